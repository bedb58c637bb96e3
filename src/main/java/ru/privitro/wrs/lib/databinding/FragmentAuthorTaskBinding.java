/*
 * Holds the views of fragment_author_task: a RecyclerView, a Toolbar, and an included layout
 * exposed as its own FragmentManualTaskBinding. inflate always inflates detached, optionally adds
 * the root to the parent, and then hands it to bind. bind checks each id in order and throws,
 * naming the first one missing. The root must be a ConstraintLayout.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FragmentAuthorTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but a nested binding that bind builds from the included layout's root, so its views
   * are reached through manualTask's own fields.
   */
  @NonNull
  public final FragmentManualTaskBinding manualTask;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAuthorTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentManualTaskBinding manualTask, @NonNull RecyclerView rvTasks,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.manualTask = manualTask;
    this.rvTasks = rvTasks;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind gets this layout's root rather than the
    // parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_author_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.manualTask;
      View manualTask = ViewBindings.findChildViewById(rootView, id);
      if (manualTask == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before rvTasks and toolbar
      // are checked, so it is created even when a later lookup then fails.
      FragmentManualTaskBinding binding_manualTask = FragmentManualTaskBinding.bind(manualTask);

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAuthorTaskBinding((ConstraintLayout) rootView, binding_manualTask, rvTasks,
          toolbar);
    }
    // id holds the last id tried, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
