/*
 * Wraps an inflated fpa_item_banner layout, whose root is a MaterialCardView, and holds typed
 * references to its image, inner card, attachment-count row, attachment icon and quantity text.
 * Both inflate overloads funnel into bind. bind looks up each child by id once and throws if any
 * is absent, so every public field is non-null once an instance exists. The root card is exposed
 * twice, through getRoot and through the root field.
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

import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.lib.R;

public final class FpaItemBannerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialCardView internalCv;

  @NonNull
  public final LinearLayout llAttCount;

  /**
   * Same object as rootView, because bind casts the passed view once for each field.
   */
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ImageView taskAttachments;

  @NonNull
  public final TextView tvAttachmentsQty;

  private FpaItemBannerBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imageView,
      @NonNull MaterialCardView internalCv, @NonNull LinearLayout llAttCount,
      @NonNull MaterialCardView root, @NonNull ImageView taskAttachments,
      @NonNull TextView tvAttachmentsQty) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.internalCv = internalCv;
    this.llAttCount = llAttCount;
    this.root = root;
    this.taskAttachments = taskAttachments;
    this.tvAttachmentsQty = tvAttachmentsQty;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the view is created detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and attaching
    // happens separately below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fpa_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so after a break id names the first missing
    // view. For example, if ll_att_count is absent, image_view and internal_cv were found and the
    // message reports ll_att_count.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // The root itself is not looked up by id. bind requires the passed view to be a
      // MaterialCardView, and any other type throws ClassCastException here.
      MaterialCardView root = (MaterialCardView) rootView;

      id = R.id.task_attachments;
      ImageView taskAttachments = ViewBindings.findChildViewById(rootView, id);
      if (taskAttachments == null) {
        break missingId;
      }

      id = R.id.tv_attachments_qty;
      TextView tvAttachmentsQty = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsQty == null) {
        break missingId;
      }

      return new FpaItemBannerBinding((MaterialCardView) rootView, imageView, internalCv,
          llAttCount, root, taskAttachments, tvAttachmentsQty);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
