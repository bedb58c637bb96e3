/*
 * Binds a good selection card: a CardView root with a name text and a local code text. bind casts
 * the root before any lookup, then finds the two texts by id and throws a NullPointerException
 * naming the first one that is missing.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

public final class RgItemGoodSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, exposing the root under a public name.
   */
  @NonNull
  public final CardView cardGood;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvLocalCode;

  private RgItemGoodSelectBinding(@NonNull CardView rootView, @NonNull CardView cardGood,
      @NonNull TextView tvGoodName, @NonNull TextView tvLocalCode) {
    this.rootView = rootView;
    this.cardGood = cardGood;
    this.tvGoodName = tvGoodName;
    this.tvLocalCode = tvLocalCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RgItemGoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgItemGoodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated card root, never parent, because the flag passed to the inflater is
    // always false.
    View root = inflater.inflate(R.layout.rg_item_good_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgItemGoodSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so no id check is done for it; a root that is not a CardView
      // fails here with ClassCastException before any id is looked up.
      CardView cardGood = (CardView) rootView;

      id = R.id.tvGoodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvLocalCode;
      TextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      return new RgItemGoodSelectBinding((CardView) rootView, cardGood, tvGoodName, tvLocalCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
