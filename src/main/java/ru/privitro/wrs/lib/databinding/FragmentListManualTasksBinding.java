/*
 * Wraps the manual task list layout, whose ConstraintLayout root holds a progress bar, a task
 * RecyclerView and an error TextView. inflate creates fragment_list_manual_tasks and passes its
 * root to bind, which looks the three children up by id in a fixed order. If all three are present
 * it builds the binding; otherwise it throws a NullPointerException naming the first id not found.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FragmentListManualTasksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TextView tvError;

  private FragmentListManualTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvTasks, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvTasks = rvTasks;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListManualTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListManualTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens through addView, so bind
    // always receives the new layout root rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.fragment_list_manual_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListManualTasksBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing id. For example,
    // with progress found and rvTasks absent, the message names rvTasks and tvError is never
    // searched.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The unchecked cast to ConstraintLayout assumes the layout's top element; a different root
      // type throws ClassCastException.
      return new FragmentListManualTasksBinding((ConstraintLayout) rootView, progress, rvTasks,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
