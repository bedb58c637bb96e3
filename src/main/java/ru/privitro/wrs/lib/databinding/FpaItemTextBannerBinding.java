/*
 * Wraps a text banner card: a MaterialCardView root holding a preview image, a shimmer container
 * and a text view, each exposed as a public final field. Both inflate methods lead into bind. bind
 * resolves the three children in a fixed order, stops at the first missing one and reports its
 * resource name in a NullPointerException.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.lib.R;

public final class FpaItemTextBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgSkeletonLessonPreview;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView textView;

  /**
   * Arguments are taken in the order bind finds them: image, shimmer container, then text.
   */
  private FpaItemTextBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgSkeletonLessonPreview,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imgSkeletonLessonPreview = imgSkeletonLessonPreview;
    this.shimmerViewContainer = shimmerViewContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaItemTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaItemTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, using parent only for layout params; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.fpa_item_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaItemTextBannerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    missingId: {
      id = R.id.img_skeleton_lesson_preview;
      ImageView imgSkeletonLessonPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgSkeletonLessonPreview == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      // findChildViewById returns the type expected by the assignment, so a view with this id that
      // is not a ShimmerFrameLayout fails here with ClassCastException rather than returning null.
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FpaItemTextBannerBinding((MaterialCardView) rootView,
          imgSkeletonLessonPreview, shimmerViewContainer, textView);
    }
    // Each break arrives with id set to the failed lookup. If the image was found but the shimmer
    // container was not, the message names R.id.shimmer_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
