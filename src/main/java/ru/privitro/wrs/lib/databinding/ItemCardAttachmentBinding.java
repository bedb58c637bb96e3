/*
 * Holds the views of the attachment card item: a root CardView, also exposed as card, and two
 * ImageViews. inflate builds it from R.layout.item_card_attachment and hands it to bind. bind uses
 * the root as the card and looks up file and image by id. If either is absent, it throws with that
 * view's resource name.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class ItemCardAttachmentBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView file;

  @NonNull
  public final ImageView image;

  private ItemCardAttachmentBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView file, @NonNull ImageView image) {
    this.rootView = rootView;
    this.card = card;
    this.file = file;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached to keep the returned root and parent's layout params, then attaches by
    // hand; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_card_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardAttachmentBinding bind(@NonNull View rootView) {
    // The card is the root itself, so the cast throws ClassCastException if the layout root is not
    // a CardView.
    CardView card = (CardView) rootView;

    int id;
    // id is updated before each search, so on a break it holds the id of the missing ImageView.
    missingId: {
      id = R.id.file;
      ImageView file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemCardAttachmentBinding((CardView) rootView, card, file, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view rather than its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
