/*
 * Wraps the item_photo_question_prev layout, whose root is itself the ImageView, so rootView and
 * image refer to the same view.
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

public final class ItemPhotoQuestionPrevBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private ItemPhotoQuestionPrevBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoQuestionPrevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoQuestionPrevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the root is returned. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_photo_question_prev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoQuestionPrevBinding bind(@NonNull View rootView) {
    // A null root fails at once with an exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is cast to ImageView, and a root of any other type throws
    // ClassCastException.
    ImageView image = (ImageView) rootView;

    return new ItemPhotoQuestionPrevBinding((ImageView) rootView, image);
  }
}
