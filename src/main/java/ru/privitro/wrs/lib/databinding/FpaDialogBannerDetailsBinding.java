/*
 * Binds the fpa_dialog_banner_details layout. inflate builds the tree under a ConstraintLayout
 * root, and bind fetches ten required children by id before calling the private constructor. Those
 * children are two buttons, a content container, an attachment list, a shimmer container and five
 * text views. A missing child stops the lookups and is reported by its resource name; otherwise
 * every public field holds a non-null view for the life of the binding.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.privitro.wrs.lib.R;

public final class FpaDialogBannerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnFollowLink;

  /**
   * The content container and the shimmer container are separate required views; nothing here
   * decides which of them is visible.
   */
  @NonNull
  public final LinearLayout llContent;

  /**
   * Only the RecyclerView reference is kept; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  /**
   * Typed as ShimmerFrameLayout, so the view with this id must be of that class, or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvAttachmentsTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkTitle;

  /**
   * Argument order matches field order and the final call in bind. Adding a view means changing
   * the fields, this constructor and that call together.
   */
  private FpaDialogBannerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnFollowLink, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvAttachments, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull TextView tvAttachmentsTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvLink,
      @NonNull TextView tvLinkTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFollowLink = btnFollowLink;
    this.llContent = llContent;
    this.rvAttachments = rvAttachments;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAttachmentsTitle = tvAttachmentsTitle;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvLink = tvLink;
    this.tvLinkTitle = tvLinkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaDialogBannerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaDialogBannerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the new root is returned. Attaching is done below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fpa_dialog_banner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaDialogBannerDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are underscore names mapped to camel-case fields, such as btn_close to btnClose. The
      // first failure wins: with both tv_link and tv_link_title missing, the message names
      // tv_link.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_follow_link;
      Button btnFollowLink = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowLink == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_attachments_title;
      TextView tvAttachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_link_title;
      TextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      // The root is cast last, after all ten children were found.
      return new FpaDialogBannerDetailsBinding((ConstraintLayout) rootView, btnClose, btnFollowLink,
          llContent, rvAttachments, shimmerViewContainer, tvAttachmentsTitle, tvDescription,
          tvDescriptionTitle, tvLink, tvLinkTitle);
    }
    // Resolves the id held at the break into its resource name. For example, it gives
    // package:id/rv_attachments when the attachment list is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
