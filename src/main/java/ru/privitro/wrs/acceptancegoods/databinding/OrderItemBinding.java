/*
 * Holds typed references to the views of the order_item layout: a CardView root, a divider, a
 * status image and ten text views. Both inflate methods end in bind, and bind can also be called
 * on a root inflated elsewhere. bind checks the twelve children one by one in a fixed order and
 * throws for the first ID not found. Only then does it call the private constructor, so a holder
 * never has a null field.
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
 * A ViewBinding class for layout "order_item".
 */
public final class OrderItemBinding implements ViewBinding {
  /**
   * The card that getRoot returns; kept private so callers reach the children through the public
   * fields.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvInvoiceNumberTitle;

  @NonNull
  public final TextView tvInvoiceNumberValue;

  @NonNull
  public final TextView tvLocalCodeCountTitle;

  @NonNull
  public final TextView tvLocalCodeCountValue;

  /**
   * Unlike the other title/value text pairs, this one has no matching title view in this holder.
   */
  @NonNull
  public final TextView tvNextOrderDate;

  @NonNull
  public final TextView tvOrderNumberTitle;

  @NonNull
  public final TextView tvOrderNumberValue;

  @NonNull
  public final TextView tvProviderCodeTitle;

  @NonNull
  public final TextView tvProviderCodeValue;

  @NonNull
  public final TextView tvStatus;

  private OrderItemBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView ivStatus, @NonNull TextView tvInvoiceNumberTitle,
      @NonNull TextView tvInvoiceNumberValue, @NonNull TextView tvLocalCodeCountTitle,
      @NonNull TextView tvLocalCodeCountValue, @NonNull TextView tvNextOrderDate,
      @NonNull TextView tvOrderNumberTitle, @NonNull TextView tvOrderNumberValue,
      @NonNull TextView tvProviderCodeTitle, @NonNull TextView tvProviderCodeValue,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivStatus = ivStatus;
    this.tvInvoiceNumberTitle = tvInvoiceNumberTitle;
    this.tvInvoiceNumberValue = tvInvoiceNumberValue;
    this.tvLocalCodeCountTitle = tvLocalCodeCountTitle;
    this.tvLocalCodeCountValue = tvLocalCodeCountValue;
    this.tvNextOrderDate = tvNextOrderDate;
    this.tvOrderNumberTitle = tvOrderNumberTitle;
    this.tvOrderNumberValue = tvOrderNumberValue;
    this.tvProviderCodeTitle = tvProviderCodeTitle;
    this.tvProviderCodeValue = tvProviderCodeValue;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the card itself rather than the parent; a given
    // parent only shapes the card's layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; a break from the labelled block leaves it holding the first
    // missing ID, and the message below is built from it.
    int id;
    missingId: {
      id = R.id.divider;
      // The search covers descendants of rootView, not the root itself; the first null result
      // stops all remaining lookups.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumberTitle;
      TextView tvInvoiceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumberValue;
      TextView tvInvoiceNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumberValue == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeCountTitle;
      TextView tvLocalCodeCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeCountTitle == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeCountValue;
      TextView tvLocalCodeCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeCountValue == null) {
        break missingId;
      }

      id = R.id.tvNextOrderDate;
      TextView tvNextOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberTitle;
      TextView tvOrderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberValue;
      TextView tvOrderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberValue == null) {
        break missingId;
      }

      id = R.id.tvProviderCodeTitle;
      TextView tvProviderCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvProviderCodeValue;
      TextView tvProviderCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderCodeValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only after all twelve views were found; the cast needs the layout root to be a
      // CardView.
      return new OrderItemBinding((CardView) rootView, divider, ivStatus, tvInvoiceNumberTitle,
          tvInvoiceNumberValue, tvLocalCodeCountTitle, tvLocalCodeCountValue, tvNextOrderDate,
          tvOrderNumberTitle, tvOrderNumberValue, tvProviderCodeTitle, tvProviderCodeValue,
          tvStatus);
    }
    // For a missing order number value, the message ends with a name like id/tvOrderNumberValue
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
