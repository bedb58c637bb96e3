/*
 * Binds the item_support_attachment layout, a MaterialCardView root holding a remove button, an
 * image and two text views, to typed fields. The inflate overloads inflate the layout and pass its
 * root to bind, which may also wrap an existing view. bind looks up the four children by id and
 * throws, naming the first one missing, so a returned holder has every field set. cardView is not
 * looked up: it is the root itself, so cardView and getRoot() return the same object.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class ItemSupportAttachmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaterialTextView tvExtension;

  @NonNull
  public final MaterialTextView tvName;

  private ItemSupportAttachmentBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView btnRemove, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView ivImage, @NonNull MaterialTextView tvExtension,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.tvExtension = tvExtension;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the manual attach below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_support_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRemove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The root doubles as cardView, so no id lookup is needed. A root that is not a
      // MaterialCardView throws ClassCastException here, after btnRemove has already been found.
      MaterialCardView cardView = (MaterialCardView) rootView;
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvExtension;
      MaterialTextView tvExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvExtension == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSupportAttachmentBinding((MaterialCardView) rootView, btnRemove, cardView,
          ivImage, tvExtension, tvName);
    }
    // This is reached only by leaving the block. id then holds btnRemove, ivImage, tvExtension or
    // tvName, whichever one was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
