/*
 * Binds a supply-info row: a LinearLayout root holding one text view for a supply date and one for
 * a supply number. Callers either inflate the row, optionally adding it to a parent, or pass an
 * already inflated row to bind. Both paths end in bind, which looks up each child by id and fails
 * with the missing id's resource name if one is absent.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.expirationdates.R;

public final class ItemAddDateSupplyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView supplyDate;

  @NonNull
  public final TextView supplyNumber;

  private ItemAddDateSupplyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView supplyDate, @NonNull TextView supplyNumber) {
    this.rootView = rootView;
    this.supplyDate = supplyDate;
    this.supplyNumber = supplyNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDateSupplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddDateSupplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the row gets that parent's layout
    // parameters while adding it stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.item_add_date_supply_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddDateSupplyInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.supplyDate;
      TextView supplyDate = ViewBindings.findChildViewById(rootView, id);
      if (supplyDate == null) {
        break missingId;
      }

      id = R.id.supplyNumber;
      TextView supplyNumber = ViewBindings.findChildViewById(rootView, id);
      if (supplyNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must receive the row's own root; a view of
      // another type throws ClassCastException here.
      return new ItemAddDateSupplyInfoBinding((LinearLayout) rootView, supplyDate, supplyNumber);
    }
    // Reached only when a lookup returned null. For example, if supplyDate was found but
    // supplyNumber was not, id holds R.id.supplyNumber, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
