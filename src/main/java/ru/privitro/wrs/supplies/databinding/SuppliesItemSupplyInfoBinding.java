/*
 * Binds the supply-info item layout, a ConstraintLayout root with five TextViews for the supply's
 * numbers, provider and invoice fields. inflate creates the view tree and passes it to bind. bind
 * requires all five text views, checked in a fixed order. Only when every one is found does it
 * cast the root and build the binding. Otherwise it throws on the first missing ID.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SuppliesItemSupplyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRegistryInvoiceNumber;

  @NonNull
  public final TextView tvSupplyNumber;

  @NonNull
  public final TextView tvSupplyOrderNumber;

  @NonNull
  public final TextView tvSupplyProvider;

  @NonNull
  public final TextView tvSupplySusInvoice;

  /**
   * The constructor is private, so instances come only from bind and all five text views are
   * non-null.
   */
  private SuppliesItemSupplyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRegistryInvoiceNumber, @NonNull TextView tvSupplyNumber,
      @NonNull TextView tvSupplyOrderNumber, @NonNull TextView tvSupplyProvider,
      @NonNull TextView tvSupplySusInvoice) {
    this.rootView = rootView;
    this.tvRegistryInvoiceNumber = tvRegistryInvoiceNumber;
    this.tvSupplyNumber = tvSupplyNumber;
    this.tvSupplyOrderNumber = tvSupplyOrderNumber;
    this.tvSupplyProvider = tvSupplyProvider;
    this.tvSupplySusInvoice = tvSupplySusInvoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuppliesItemSupplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root's layout params are not taken from any
    // container; list-style hosts that need correct sizing should pass their parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuppliesItemSupplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; attaching happens through addView below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.supplies_item_supply_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuppliesItemSupplyInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported: with tvSupplyNumber and
      // tvSupplyProvider both missing, only tvSupplyNumber is named, because the block is left on
      // the first null.
      id = R.id.tvRegistryInvoiceNumber;
      TextView tvRegistryInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistryInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvSupplyNumber;
      TextView tvSupplyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyNumber == null) {
        break missingId;
      }

      id = R.id.tvSupplyOrderNumber;
      TextView tvSupplyOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvSupplyProvider;
      TextView tvSupplyProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyProvider == null) {
        break missingId;
      }

      id = R.id.tvSupplySusInvoice;
      TextView tvSupplySusInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplySusInvoice == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all five child checks and then throws
      // ClassCastException here.
      return new SuppliesItemSupplyInfoBinding((ConstraintLayout) rootView, tvRegistryInvoiceNumber,
          tvSupplyNumber, tvSupplyOrderNumber, tvSupplyProvider, tvSupplySusInvoice);
    }
    // Because id is reassigned before every lookup, it holds exactly the ID whose lookup returned
    // null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
