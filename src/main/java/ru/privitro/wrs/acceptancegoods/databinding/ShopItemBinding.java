/*
 * Holds typed references to the shop_item layout: a CardView root with an image view and two text
 * views. inflate creates the layout and forwards the root to bind, which resolves the three
 * children by ID and throws for the first one absent.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptancegoods.R;

/**
 * A ViewBinding class for layout "shop_item".
 */
public final class ShopItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  private ShopItemBinding(@NonNull CardView rootView, @NonNull ImageView ivPoint,
      @NonNull TextView tvShopAddress, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the card itself comes back; a true attach flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so an early break leaves the missing ID here.
    int id;
    missingId: {
      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tvShopAddress;
      TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // All three views exist by this point; the root must be a CardView or the cast throws.
      return new ShopItemBinding((CardView) rootView, ivPoint, tvShopAddress, tvShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
