/*
 * Binds marker_checklist_shop, a LinearLayout root with one LocalizedTextView for the shop name.
 * Both inflate overloads end in bind, which looks up shop_name_text_view by id. If that view is
 * missing, bind throws a NullPointerException whose message carries the resource name, so a built
 * binding never holds a null text view.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MarkerChecklistShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalizedTextView shopNameTextView;

  private MarkerChecklistShopBinding(@NonNull LinearLayout rootView,
      @NonNull LocalizedTextView shopNameTextView) {
    this.rootView = rootView;
    this.shopNameTextView = shopNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerChecklistShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerChecklistShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the code below so that bind receives the inflated root rather than the
    // parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.marker_checklist_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerChecklistShopBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // The single id is set before the search, so a miss exits the block with id still equal to
    // R.id.shop_name_text_view.
    missingId: {
      id = R.id.shop_name_text_view;
      LocalizedTextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new MarkerChecklistShopBinding((LinearLayout) rootView, shopNameTextView);
    }
    // The resource name is resolved only when the view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
