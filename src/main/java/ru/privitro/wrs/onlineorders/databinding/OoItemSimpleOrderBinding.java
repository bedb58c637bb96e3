/*
 * Gives typed access to the oo_item_simple_order layout, a CardView holding five text views for
 * the customer, order date, order number, its label and the sum. Callers get an instance through
 * inflate, which builds the view tree and delegates to bind, or through bind on an existing view;
 * bind reaches the private constructor only after all five children are found.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoItemSimpleOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberLabel;

  @NonNull
  public final TextView tvSum;

  private OoItemSimpleOrderBinding(@NonNull CardView rootView, @NonNull TextView tvCustomer,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderNumberLabel, @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.tvCustomer = tvCustomer;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberLabel = tvOrderNumberLabel;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OoItemSimpleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated card receives no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoItemSimpleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the card itself rather than
    // the parent; attaching, when requested, happens through addView.
    View root = inflater.inflate(R.layout.oo_item_simple_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoItemSimpleOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // code; lookups run in the fixed order tvCustomer, tvOrderDate, tvOrderNumber,
    // tvOrderNumberLabel, tvSum, so with both tvOrderDate and tvSum absent only tvOrderDate is
    // reported.
    missingId: {
      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberLabel;
      TextView tvOrderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // A root of any class other than CardView ends in ClassCastException here.
      return new OoItemSimpleOrderBinding((CardView) rootView, tvCustomer, tvOrderDate,
          tvOrderNumber, tvOrderNumberLabel, tvSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
