/*
 * Binds the item_image_view_pager layout, whose root is itself a PhotoView. Because there are no
 * children to look up, bind just casts the given view and stores the same object as both the root
 * and photoView.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import ru.privitro.wrs.acceptanceacts.R;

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
    // Inflates with no parent and without attaching, so the caller must attach the view and give
    // it layout params.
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
    // Rejects null explicitly, so a null view fails here with a message naming rootView and not
    // inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any type other than PhotoView fails here with a ClassCastException.
    PhotoView photoView = (PhotoView) rootView;

    return new ItemImageViewPagerBinding((PhotoView) rootView, photoView);
  }
}
