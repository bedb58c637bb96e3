/*
 * Wraps the views of ip_input_data_sap_layout, a CardView holding five TextViews and a
 * ConstraintLayout Group, in one object with a field per view. inflate creates the layout and
 * delegates to bind, while an enclosing binding can call bind directly on an included copy of the
 * layout. Both routes check the six ids in turn and throw on the first one that is absent.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.inventory.R;

public final class IpInputDataSapLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, and getRoot hands it back with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ipInputDataSapBoxMultiplicity;

  @NonNull
  public final TextView ipInputDataSapBoxMultiplicityLabel;

  @NonNull
  public final TextView ipInputDataSapInShop;

  @NonNull
  public final TextView ipInputDataSapInShopLabel;

  @NonNull
  public final TextView ipInputDataSapTitle;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references.
   */
  @NonNull
  public final Group ipInputDataSapViewGroup;

  /**
   * Reached only from bind, after all six children have been found, so no field is ever null.
   */
  private IpInputDataSapLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView ipInputDataSapBoxMultiplicity,
      @NonNull TextView ipInputDataSapBoxMultiplicityLabel,
      @NonNull TextView ipInputDataSapInShop, @NonNull TextView ipInputDataSapInShopLabel,
      @NonNull TextView ipInputDataSapTitle, @NonNull Group ipInputDataSapViewGroup) {
    this.rootView = rootView;
    this.ipInputDataSapBoxMultiplicity = ipInputDataSapBoxMultiplicity;
    this.ipInputDataSapBoxMultiplicityLabel = ipInputDataSapBoxMultiplicityLabel;
    this.ipInputDataSapInShop = ipInputDataSapInShop;
    this.ipInputDataSapInShopLabel = ipInputDataSapInShopLabel;
    this.ipInputDataSapTitle = ipInputDataSapTitle;
    this.ipInputDataSapViewGroup = ipInputDataSapViewGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpInputDataSapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's XML layout parameters unresolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpInputDataSapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's own CardView root. Attaching afterwards
    // with addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ip_input_data_sap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpInputDataSapLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order, so if both the in-shop label and the title are missing, the label's
      // id is the one reported.
      id = R.id.ip_input_data_sap_box_multiplicity;
      TextView ipInputDataSapBoxMultiplicity = ViewBindings.findChildViewById(rootView, id);
      if (ipInputDataSapBoxMultiplicity == null) {
        break missingId;
      }

      id = R.id.ip_input_data_sap_box_multiplicity_label;
      TextView ipInputDataSapBoxMultiplicityLabel = ViewBindings.findChildViewById(rootView, id);
      if (ipInputDataSapBoxMultiplicityLabel == null) {
        break missingId;
      }

      id = R.id.ip_input_data_sap_in_shop;
      TextView ipInputDataSapInShop = ViewBindings.findChildViewById(rootView, id);
      if (ipInputDataSapInShop == null) {
        break missingId;
      }

      id = R.id.ip_input_data_sap_in_shop_label;
      TextView ipInputDataSapInShopLabel = ViewBindings.findChildViewById(rootView, id);
      if (ipInputDataSapInShopLabel == null) {
        break missingId;
      }

      id = R.id.ip_input_data_sap_title;
      TextView ipInputDataSapTitle = ViewBindings.findChildViewById(rootView, id);
      if (ipInputDataSapTitle == null) {
        break missingId;
      }

      id = R.id.ip_input_data_sap_view_group;
      // Group is a View subclass, so findChildViewById returns it the same way as the text views.
      Group ipInputDataSapViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (ipInputDataSapViewGroup == null) {
        break missingId;
      }

      // All six lookups succeeded, so the cast of the root is the only step left that can fail.
      return new IpInputDataSapLayoutBinding((CardView) rootView, ipInputDataSapBoxMultiplicity,
          ipInputDataSapBoxMultiplicityLabel, ipInputDataSapInShop, ipInputDataSapInShopLabel,
          ipInputDataSapTitle, ipInputDataSapViewGroup);
    }
    // id holds the value assigned just before the break, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
