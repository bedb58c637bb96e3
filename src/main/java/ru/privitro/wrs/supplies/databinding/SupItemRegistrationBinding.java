/*
 * Binds one registration list item, held in a CardView, to typed fields for its text values, their
 * labels, a divider and a ConstraintLayout group. Unlike the step screens, it has no nested
 * bindings, so bind only finds views directly under the root and passes them to the private
 * constructor. Inflation goes through the same path as the other bindings. A layout lacking any
 * required id throws a NullPointerException naming the first one it misses.
 */
package ru.privitro.wrs.supplies.databinding;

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

import ru.privitro.wrs.supplies.R;

public final class SupItemRegistrationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View because only generic view operations are needed on the divider.
   */
  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group is looked up by id like any other view, and it must be present or
   * bind fails.
   */
  @NonNull
  public final Group groupRegistryInvoiceNumber;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarNumberLabel;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverNameLabel;

  @NonNull
  public final TextView tvRegistryInvoiceNumber;

  @NonNull
  public final TextView tvRegistryInvoiceNumberLabel;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvSupplyNumbers;

  @NonNull
  public final TextView tvSupplyNumbersLabel;

  private SupItemRegistrationBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull Group groupRegistryInvoiceNumber, @NonNull TextView tvCarNumber,
      @NonNull TextView tvCarNumberLabel, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverNameLabel, @NonNull TextView tvRegistryInvoiceNumber,
      @NonNull TextView tvRegistryInvoiceNumberLabel, @NonNull TextView tvStartDate,
      @NonNull TextView tvSupplyNumbers, @NonNull TextView tvSupplyNumbersLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupRegistryInvoiceNumber = groupRegistryInvoiceNumber;
    this.tvCarNumber = tvCarNumber;
    this.tvCarNumberLabel = tvCarNumberLabel;
    this.tvDriverName = tvDriverName;
    this.tvDriverNameLabel = tvDriverNameLabel;
    this.tvRegistryInvoiceNumber = tvRegistryInvoiceNumber;
    this.tvRegistryInvoiceNumberLabel = tvRegistryInvoiceNumberLabel;
    this.tvStartDate = tvStartDate;
    this.tvSupplyNumbers = tvSupplyNumbers;
    this.tvSupplyNumbersLabel = tvSupplyNumbersLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupItemRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupItemRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done separately below, so the
    // returned view is always the item's own root.
    View root = inflater.inflate(R.layout.sup_item_registration, parent, false);
    // With attachToParent true, parent must be non-null or addView fails. A list item is usually
    // inflated with false and added by its container instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupItemRegistrationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Leaving the block by break skips the return, so control reaches the error path with id set
    // to the lookup that returned null.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupRegistryInvoiceNumber;
      Group groupRegistryInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupRegistryInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvCarNumberLabel;
      TextView tvCarNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDriverNameLabel;
      TextView tvDriverNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNameLabel == null) {
        break missingId;
      }

      id = R.id.tvRegistryInvoiceNumber;
      TextView tvRegistryInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistryInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvRegistryInvoiceNumberLabel;
      TextView tvRegistryInvoiceNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistryInvoiceNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvSupplyNumbers;
      TextView tvSupplyNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyNumbers == null) {
        break missingId;
      }

      id = R.id.tvSupplyNumbersLabel;
      TextView tvSupplyNumbersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyNumbersLabel == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed. Passing a root that is not a
      // CardView throws ClassCastException at this cast.
      return new SupItemRegistrationBinding((CardView) rootView, divider,
          groupRegistryInvoiceNumber, tvCarNumber, tvCarNumberLabel, tvDriverName,
          tvDriverNameLabel, tvRegistryInvoiceNumber, tvRegistryInvoiceNumberLabel, tvStartDate,
          tvSupplyNumbers, tvSupplyNumbersLabel);
    }
    // Builds the message from the resource name of the failed id. For example, if every view up to
    // tvStartDate is found but tvSupplyNumbers is not, id holds R.id.tvSupplyNumbers, and the
    // message ends with a name of the form package:id/tvSupplyNumbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
