/*
 * Holds typed references to the item_shop layout: a root LinearLayout with TextViews for a shop
 * name, a shop address and a number of goods. Both inflate overloads return bind on the inflated
 * root. bind checks tvNumberOfGoods, tvShopAddress and tvShopName in that order. When several of
 * them are absent, the error names only the first one missing in that order.
 */
package ru.privitro.goodinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.goodinfo.R;

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNumberOfGoods;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  /**
   * Private; callers get an instance only through bind or inflate.
   */
  private ItemShopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumberOfGoods, @NonNull TextView tvShopAddress, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.tvNumberOfGoods = tvNumberOfGoods;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only shapes layout params; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out here, leaving id at the view that failed for the message below.
    missingId: {
      id = R.id.tvNumberOfGoods;
      TextView tvNumberOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfGoods == null) {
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

      return new ItemShopBinding((LinearLayout) rootView, tvNumberOfGoods, tvShopAddress, tvShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time makes a layout that lacks one of these ids fail on the first bind, not
    // later when a null field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
