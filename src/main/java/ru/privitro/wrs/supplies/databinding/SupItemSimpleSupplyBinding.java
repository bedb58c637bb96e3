/*
 * Binds the views of the sup_item_simple_supply layout, whose root is a CardView, to typed final
 * fields so callers can read and fill them without repeated id lookups. Both inflate methods
 * inflate the layout unattached, optionally add it to a parent, and then pass it to bind. bind
 * resolves every required child by id and hands them to the private constructor. Construction
 * fails with a NullPointerException that names the first child id not found.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

/**
 * Each field is set once in the constructor and never reassigned, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class SupItemSimpleSupplyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardNeedSes;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final View divider;

  /**
   * Changing the visibility of a ConstraintLayout Group applies that visibility to every view the
   * layout lists as a member, so the four Group fields show or hide their related views together.
   */
  @NonNull
  public final Group groupCar;

  @NonNull
  public final Group groupOrderNumber;

  @NonNull
  public final Group groupProvider;

  @NonNull
  public final Group groupRegistryInvoiceNumber;

  @NonNull
  public final TextView tvAttachedToCar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvInvoiceNumberLabel;

  @NonNull
  public final TextView tvNeedSes;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvProvider;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final TextView tvRegistryInvoiceNumber;

  @NonNull
  public final TextView tvRegistryInvoiceNumberLabel;

  @NonNull
  public final TextView tvSupplyNumber;

  @NonNull
  public final TextView tvSupplyNumberLabel;

  @NonNull
  public final TextView tvTypeFlow;

  /**
   * Private, so instances come only from bind after every view has been found; the arguments
   * follow field order and are stored without checks.
   */
  private SupItemSimpleSupplyBinding(@NonNull CardView rootView, @NonNull CardView cardNeedSes,
      @NonNull CheckBox cbSelect, @NonNull View divider, @NonNull Group groupCar,
      @NonNull Group groupOrderNumber, @NonNull Group groupProvider,
      @NonNull Group groupRegistryInvoiceNumber, @NonNull TextView tvAttachedToCar,
      @NonNull TextView tvDate, @NonNull TextView tvDateLabel, @NonNull TextView tvInvoiceNumber,
      @NonNull TextView tvInvoiceNumberLabel, @NonNull TextView tvNeedSes,
      @NonNull TextView tvNumber, @NonNull TextView tvOrderNumber, @NonNull TextView tvProvider,
      @NonNull TextView tvProviderName, @NonNull TextView tvRegistryInvoiceNumber,
      @NonNull TextView tvRegistryInvoiceNumberLabel, @NonNull TextView tvSupplyNumber,
      @NonNull TextView tvSupplyNumberLabel, @NonNull TextView tvTypeFlow) {
    this.rootView = rootView;
    this.cardNeedSes = cardNeedSes;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.groupCar = groupCar;
    this.groupOrderNumber = groupOrderNumber;
    this.groupProvider = groupProvider;
    this.groupRegistryInvoiceNumber = groupRegistryInvoiceNumber;
    this.tvAttachedToCar = tvAttachedToCar;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvInvoiceNumberLabel = tvInvoiceNumberLabel;
    this.tvNeedSes = tvNeedSes;
    this.tvNumber = tvNumber;
    this.tvOrderNumber = tvOrderNumber;
    this.tvProvider = tvProvider;
    this.tvProviderName = tvProviderName;
    this.tvRegistryInvoiceNumber = tvRegistryInvoiceNumber;
    this.tvRegistryInvoiceNumberLabel = tvRegistryInvoiceNumberLabel;
    this.tvSupplyNumber = tvSupplyNumber;
    this.tvSupplyNumberLabel = tvSupplyNumberLabel;
    this.tvTypeFlow = tvTypeFlow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes and nothing is attached, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SupItemSimpleSupplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupItemSimpleSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while the fixed
    // false leaves the root unattached, so attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.sup_item_simple_supply, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException; the root is added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all twenty-two child views beneath rootView in field order and returns a binding only
   * when every one of them is found.
   */
  @NonNull
  public static SupItemSimpleSupplyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is declared outside the labeled block so that it still holds the last id tried after a
    // break. Lookups stop at the first miss: if tvDate and tvTypeFlow were both absent, the block
    // exits with id equal to R.id.tvDate, and only tvDate is reported.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself; the result is cast
      // to the variable's type, so a child of another class throws ClassCastException.
      id = R.id.cardNeedSes;
      CardView cardNeedSes = ViewBindings.findChildViewById(rootView, id);
      if (cardNeedSes == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupCar;
      Group groupCar = ViewBindings.findChildViewById(rootView, id);
      if (groupCar == null) {
        break missingId;
      }

      id = R.id.groupOrderNumber;
      Group groupOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderNumber == null) {
        break missingId;
      }

      id = R.id.groupProvider;
      Group groupProvider = ViewBindings.findChildViewById(rootView, id);
      if (groupProvider == null) {
        break missingId;
      }

      id = R.id.groupRegistryInvoiceNumber;
      Group groupRegistryInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupRegistryInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvAttachedToCar;
      TextView tvAttachedToCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachedToCar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumber;
      TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumberLabel;
      TextView tvInvoiceNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvNeedSes;
      TextView tvNeedSes = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedSes == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      TextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      TextView tvProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderName == null) {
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

      id = R.id.tvSupplyNumber;
      TextView tvSupplyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyNumber == null) {
        break missingId;
      }

      id = R.id.tvSupplyNumberLabel;
      TextView tvSupplyNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvTypeFlow;
      TextView tvTypeFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeFlow == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root to be a
      // CardView and throws ClassCastException otherwise.
      return new SupItemSimpleSupplyBinding((CardView) rootView, cardNeedSes, cbSelect, divider,
          groupCar, groupOrderNumber, groupProvider, groupRegistryInvoiceNumber, tvAttachedToCar,
          tvDate, tvDateLabel, tvInvoiceNumber, tvInvoiceNumberLabel, tvNeedSes, tvNumber,
          tvOrderNumber, tvProvider, tvProviderName, tvRegistryInvoiceNumber,
          tvRegistryInvoiceNumberLabel, tvSupplyNumber, tvSupplyNumberLabel, tvTypeFlow);
    }
    // Reached only through a break; getResourceName gives the id in its package:id/name form, so a
    // missing tvDate is reported by a name ending in id/tvDate rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
