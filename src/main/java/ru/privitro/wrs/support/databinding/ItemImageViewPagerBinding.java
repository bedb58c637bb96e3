/*
 * Wraps the item_image_view_pager layout, whose root is itself a PhotoView, so bind looks nothing
 * up by id. bind casts the given view and stores it twice, as the root and as photoView, and both
 * fields point to the same object.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import ru.privitro.wrs.support.R;

public final class ItemImageViewPagerBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photoView;

  private ItemImageViewPagerBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageViewPagerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this runtime check is what turns a null argument into an
    // immediate NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a PhotoView throws ClassCastException here.
    PhotoView photoView = (PhotoView) rootView;

    return new ItemImageViewPagerBinding((PhotoView) rootView, photoView);
  }
}
