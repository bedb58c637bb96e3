/*
 * Holds typed references to the back button and the full-screen image of the photo viewer layout.
 * Inflation goes through bind, which looks up both children by id beneath the root. If one is
 * absent, bind fails with a NullPointerException naming the resource of the first one not found;
 * the root must be a LinearLayout.
 */
package ru.privitro.wrs.unsoldgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.unsoldgoods.R;

/**
 * Binds the ug_fragment_photo_viewer layout: the back button and the full-screen photo.
 */
public final class UgFragmentPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivPhotoFullscreen;

  private UgFragmentPhotoViewerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack,
      @NonNull ImageView ivPhotoFullscreen) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivPhotoFullscreen = ivPhotoFullscreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgFragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgFragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still lets the inflater build layout params for the
    // root. The root is added just below, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ug_fragment_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgFragmentPhotoViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The back button is checked before the image, so when both are absent the error names
    // btnBack's id.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_photo_fullscreen;
      ImageView ivPhotoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoFullscreen == null) {
        break missingId;
      }

      return new UgFragmentPhotoViewerBinding((LinearLayout) rootView, btnBack, ivPhotoFullscreen);
    }
    // getResourceName gives the package:type/name form of the id that was under lookup when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
