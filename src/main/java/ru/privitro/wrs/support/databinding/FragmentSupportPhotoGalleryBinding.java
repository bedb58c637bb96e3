/*
 * Holds typed references into the fragment_support_photo_gallery layout: a close button, a Gallery
 * and a ViewPager2 under a FrameLayout root. The inflate overloads inflate the layout and pass its
 * root to bind, and bind can also wrap a view inflated elsewhere. Lookups run in the order
 * btnClose, gallery, viewPager, and the first one that comes back null decides which resource name
 * the exception reports.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.privitro.wrs.support.R;

public final class FragmentSupportPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final Gallery gallery;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSupportPhotoGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull Gallery gallery,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.gallery = gallery;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout params suited to that parent. The
    // attach happens below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_support_photo_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportPhotoGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.gallery;
      Gallery gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded; the root must be a FrameLayout or
      // the cast throws ClassCastException.
      return new FragmentSupportPhotoGalleryBinding((FrameLayout) rootView, btnClose, gallery,
          viewPager);
    }
    // getResourceName gives a package-qualified name in the form package:id/viewPager, which says
    // more in a crash message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
