/*
 * Binds the item_filter_text_chip layout, a CardView root containing a layout, an image button and
 * a text view. inflate inflates detached, optionally adds the view to the parent and calls bind.
 * bind finds the three children by id, reuses the root as rootLayout, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class ItemFilterTextChipBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageButton ibCansel;

  /**
   * Holds the same CardView object as rootView.
   */
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final TextView tvFilter;

  private ItemFilterTextChipBinding(@NonNull CardView rootView, @NonNull ConstraintLayout card,
      @NonNull ImageButton ibCansel, @NonNull CardView rootLayout, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.card = card;
    this.ibCansel = ibCansel;
    this.rootLayout = rootLayout;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterTextChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterTextChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so root is the card and not the parent.
    View root = inflater.inflate(R.layout.item_filter_text_chip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterTextChipBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the error below can name the missing view.
    int id;
    // Reaching the return leaves the method; any break falls through to the throw.
    missingId: {
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ibCansel;
      ImageButton ibCansel = ViewBindings.findChildViewById(rootView, id);
      if (ibCansel == null) {
        break missingId;
      }

      // The root is reused as rootLayout without a lookup; a root that is not a CardView throws
      // ClassCastException.
      CardView rootLayout = (CardView) rootView;

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      return new ItemFilterTextChipBinding((CardView) rootView, card, ibCansel, rootLayout,
          tvFilter);
    }
    // For example, a missing tvFilter leaves id at R.id.tvFilter, and its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
