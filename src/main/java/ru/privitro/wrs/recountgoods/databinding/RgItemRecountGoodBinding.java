/*
 * Binds a recount good card: the CardView root, a delete ImageButton, and a text for local code
 * and name. bind treats the root as the card itself, then finds the button and the text by id. It
 * stops at the first missing one with a NullPointerException that names it. The card field and
 * getRoot return the same view.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

public final class RgItemRecountGoodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardRecountGood;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final TextView tvLocalCodeAndName;

  private RgItemRecountGoodBinding(@NonNull CardView rootView, @NonNull CardView cardRecountGood,
      @NonNull ImageButton ivDelete, @NonNull TextView tvLocalCodeAndName) {
    this.rootView = rootView;
    this.cardRecountGood = cardRecountGood;
    this.ivDelete = ivDelete;
    this.tvLocalCodeAndName = tvLocalCodeAndName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RgItemRecountGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgItemRecountGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card root whatever attachToParent is; the flag is applied afterwards by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.rg_item_recount_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgItemRecountGoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the id lookups, so a root that is not a CardView throws
      // ClassCastException rather than the missing-view error.
      CardView cardRecountGood = (CardView) rootView;

      id = R.id.ivDelete;
      // Searched for beneath the card, not as the card itself; if it is absent, id still equals
      // R.id.ivDelete at the break and that name is reported.
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeAndName;
      TextView tvLocalCodeAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeAndName == null) {
        break missingId;
      }

      return new RgItemRecountGoodBinding((CardView) rootView, cardRecountGood, ivDelete,
          tvLocalCodeAndName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
