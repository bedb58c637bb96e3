/*
 * Wraps the fpa_item_fast_link layout, whose root is a MaterialCardView, in an object that exposes
 * six child views as public fields. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and throws as soon as one is absent, so an instance exists only when
 * every view was found. getRoot returns the card the object was built from.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.lib.R;

/**
 * Instances are immutable: every field is final and set once in the private constructor.
 */
public final class FpaItemFastLinkBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgSkeletonLessonPreview;

  @NonNull
  public final MaterialCardView internalCv;

  @NonNull
  public final LinearLayout llAttCount;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvAttachmentsQty;

  /**
   * Private, so bind is the only way to create an instance and its id checks always run first.
   */
  private FpaItemFastLinkBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgSkeletonLessonPreview, @NonNull MaterialCardView internalCv,
      @NonNull LinearLayout llAttCount, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView tvAttachmentsQty) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgSkeletonLessonPreview = imgSkeletonLessonPreview;
    this.internalCv = internalCv;
    this.llAttCount = llAttCount;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAttachmentsQty = tvAttachmentsQty;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaItemFastLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaItemFastLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false; attaching happens through addView
    // below. When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fpa_item_fast_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaItemFastLinkBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that was not found.
    // Only the fully successful path returns from inside it.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_skeleton_lesson_preview;
      ImageView imgSkeletonLessonPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgSkeletonLessonPreview == null) {
        break missingId;
      }

      id = R.id.internal_cv;
      MaterialCardView internalCv = ViewBindings.findChildViewById(rootView, id);
      if (internalCv == null) {
        break missingId;
      }

      id = R.id.ll_att_count;
      LinearLayout llAttCount = ViewBindings.findChildViewById(rootView, id);
      if (llAttCount == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_attachments_qty;
      TextView tvAttachmentsQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsQty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new FpaItemFastLinkBinding((MaterialCardView) rootView, imageView,
          imgSkeletonLessonPreview, internalCv, llAttCount, shimmerViewContainer, tvAttachmentsQty);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // ll_att_count is absent, the message names ll_att_count, and shimmer_view_container and
    // tv_attachments_qty are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
