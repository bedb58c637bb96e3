/*
 * Holds the views of the attachment banner item: a root ConstraintLayout, a divider view and a
 * title TextView. inflate builds the root from R.layout.item_banner_attachment and passes it to
 * bind. bind finds the two children by id in order and names the first missing one in a
 * NullPointerException.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class ItemBannerAttachmentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View because the code only needs its presence, not a specific widget type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAttachmentsTitle;

  private ItemBannerAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvAttachmentsTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAttachmentsTitle = tvAttachmentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps parent's layout params while returning the item root; addView then
    // attaches it if asked.
    View root = inflater.inflate(R.layout.item_banner_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out leaves it pointing at the view that was
    // not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_attachments_title;
      TextView tvAttachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new ItemBannerAttachmentBinding((ConstraintLayout) rootView, divider,
          tvAttachmentsTitle);
    }
    // The resource name gives the exception a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
