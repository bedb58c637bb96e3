/*
 * Binds a fragment layout rooted in a ConstraintLayout to its Button, ProgressBar and
 * RecyclerView. Callers get an instance only from inflate or bind. Both inflate overloads funnel
 * into bind, which checks each child and throws on the first one absent, so the public fields are
 * never null.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FpaPhotoTaskFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button finishTask;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView questionsRv;

  /**
   * Private, so every instance comes from bind after all three children have been checked for
   * null.
   */
  private FpaPhotoTaskFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button finishTask, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView questionsRv) {
    this.rootView = rootView;
    this.finishTask = finishTask;
    this.progressBar = progressBar;
    this.questionsRv = questionsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaPhotoTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaPhotoTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, the view is
    // added by hand right after, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fpa_photo_task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaPhotoTaskFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Checked in the order finishTask, progress_bar, questions_rv. A layout lacking both the
    // button and the list reports only R.id.finishTask, because the block is left at the first
    // null.
    missingId: {
      id = R.id.finishTask;
      Button finishTask = ViewBindings.findChildViewById(rootView, id);
      if (finishTask == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questions_rv;
      RecyclerView questionsRv = ViewBindings.findChildViewById(rootView, id);
      if (questionsRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other view type.
      return new FpaPhotoTaskFragmentBinding((ConstraintLayout) rootView, finishTask, progressBar,
          questionsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
