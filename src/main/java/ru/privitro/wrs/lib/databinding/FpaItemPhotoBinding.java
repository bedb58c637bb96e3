/*
 * Wraps the fpa_item_photo layout, whose root is itself an ImageView with no children. rootView
 * and imageView therefore refer to the same object. bind does no id lookup; it only checks for
 * null and casts.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;

public final class FpaItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private FpaItemPhotoBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false; addView attaches instead. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fpa_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaItemPhotoBinding bind(@NonNull View rootView) {
    // The explicit check reports a null argument as NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the image itself, so no child lookup is made. A root of any other type
    // throws ClassCastException here.
    ImageView imageView = (ImageView) rootView;

    return new FpaItemPhotoBinding((ImageView) rootView, imageView);
  }
}
