/*
 * Binds the loc_conf_marker_checklist_shop layout, whose LinearLayout root holds a single shop
 * name text view. inflate creates the view unattached, adds it to parent only when asked, and
 * passes the root to bind, which throws if the text view is missing.
 */
package ru.privitro.wrs.locationConfirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.locationConfirmation.R;

public final class LocConfMarkerChecklistShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView shopNameTextView;

  private LocConfMarkerChecklistShopBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView shopNameTextView) {
    this.rootView = rootView;
    this.shopNameTextView = shopNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocConfMarkerChecklistShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocConfMarkerChecklistShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.loc_conf_marker_checklist_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocConfMarkerChecklistShopBinding bind(@NonNull View rootView) {
    // Only one required child, so a plain null check takes the place of a labeled block.
    MaterialTextView shopNameTextView = ViewBindings.findChildViewById(rootView, R.id.shop_name_text_view);
    if (shopNameTextView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.shop_name_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout.
    return new LocConfMarkerChecklistShopBinding((LinearLayout) rootView, shopNameTextView);
  }
}
