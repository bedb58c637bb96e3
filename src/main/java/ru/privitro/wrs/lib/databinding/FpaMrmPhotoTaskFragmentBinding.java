/*
 * Wraps a photo task screen: a ConstraintLayout root with add-photo and finish buttons, an overlay
 * view, a progress bar and a RecyclerView. The inflate methods create the layout and pass its root
 * to bind. bind looks up the five children in turn and returns the binding only if every one is
 * found; otherwise it throws a NullPointerException naming the first missing id.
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

public final class FpaMrmPhotoTaskFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPhotoBtn;

  @NonNull
  public final Button finishTaskBtn;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Arguments arrive in the order bind finds them: add button, finish button, overlay, progress
   * bar, recycler.
   */
  private FpaMrmPhotoTaskFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPhotoBtn, @NonNull Button finishTaskBtn, @NonNull View overlay,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addPhotoBtn = addPhotoBtn;
    this.finishTaskBtn = finishTaskBtn;
    this.overlay = overlay;
    this.pbLoading = pbLoading;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaMrmPhotoTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaMrmPhotoTaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; with true the inflater would
    // return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.fpa_mrm_photo_task_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaMrmPhotoTaskFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    missingId: {
      id = R.id.add_photo_btn;
      Button addPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoBtn == null) {
        break missingId;
      }

      id = R.id.finish_task_btn;
      Button finishTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishTaskBtn == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FpaMrmPhotoTaskFragmentBinding((ConstraintLayout) rootView, addPhotoBtn,
          finishTaskBtn, overlay, pbLoading, recycler);
    }
    // Any of the five breaks ends here. If only the recycler is missing, the four views already
    // found are discarded and the message names R.id.recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
