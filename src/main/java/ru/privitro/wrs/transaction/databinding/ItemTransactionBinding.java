/*
 * Gives typed access to the views of the item_transaction layout, whose root is a CardView. The
 * two inflate methods build that layout and pass its root to bind. bind looks up thirteen
 * TextViews by id in a fixed order and either returns a binding holding all of them or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a returned binding always refers to the same views and none of them is null.
 */
package ru.privitro.wrs.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.transaction.R;

public final class ItemTransactionBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the view a caller places into a list or screen.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final TextView tvAmountBonus;

  @NonNull
  public final TextView tvAmountCharge;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvFioBuyer;

  @NonNull
  public final TextView tvFioCashier;

  @NonNull
  public final TextView tvLabelAmountBonus;

  @NonNull
  public final TextView tvLabelAmountCharge;

  @NonNull
  public final TextView tvLabelCreateDate;

  @NonNull
  public final TextView tvLabelFioBuyer;

  @NonNull
  public final TextView tvLabelFioCashier;

  @NonNull
  public final TextView tvLabelTransactionNumber;

  @NonNull
  public final TextView tvTransactionNumber;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private ItemTransactionBinding(@NonNull CardView rootView, @NonNull TextView btnExpand,
      @NonNull TextView tvAmountBonus, @NonNull TextView tvAmountCharge,
      @NonNull TextView tvCreateDate, @NonNull TextView tvFioBuyer, @NonNull TextView tvFioCashier,
      @NonNull TextView tvLabelAmountBonus, @NonNull TextView tvLabelAmountCharge,
      @NonNull TextView tvLabelCreateDate, @NonNull TextView tvLabelFioBuyer,
      @NonNull TextView tvLabelFioCashier, @NonNull TextView tvLabelTransactionNumber,
      @NonNull TextView tvTransactionNumber) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.tvAmountBonus = tvAmountBonus;
    this.tvAmountCharge = tvAmountCharge;
    this.tvCreateDate = tvCreateDate;
    this.tvFioBuyer = tvFioBuyer;
    this.tvFioCashier = tvFioCashier;
    this.tvLabelAmountBonus = tvLabelAmountBonus;
    this.tvLabelAmountCharge = tvLabelAmountCharge;
    this.tvLabelCreateDate = tvLabelCreateDate;
    this.tvLabelFioBuyer = tvLabelFioBuyer;
    this.tvLabelFioCashier = tvLabelFioCashier;
    this.tvLabelTransactionNumber = tvLabelTransactionNumber;
    this.tvTransactionNumber = tvTransactionNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching. The inflater still uses parent to build
    // layout params, but it returns the inflated root itself rather than parent, and bind must
    // receive that root.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception comes after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id in id.
    int id;
    // Every lookup that finds nothing breaks out of this block past the return, so the lines after
    // the block run only when some required view is absent.
    missingId: {
      id = R.id.btnExpand;
      // The result is assigned to a TextView variable, so a view with this id but another type
      // raises ClassCastException here instead of counting as missing.
      TextView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both tvAmountBonus and tvCreateDate are
      // absent, the break happens with id set to R.id.tvAmountBonus, and tvCreateDate is never
      // checked.
      id = R.id.tvAmountBonus;
      TextView tvAmountBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBonus == null) {
        break missingId;
      }

      id = R.id.tvAmountCharge;
      TextView tvAmountCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCharge == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvFioBuyer;
      TextView tvFioBuyer = ViewBindings.findChildViewById(rootView, id);
      if (tvFioBuyer == null) {
        break missingId;
      }

      id = R.id.tvFioCashier;
      TextView tvFioCashier = ViewBindings.findChildViewById(rootView, id);
      if (tvFioCashier == null) {
        break missingId;
      }

      id = R.id.tvLabelAmountBonus;
      TextView tvLabelAmountBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmountBonus == null) {
        break missingId;
      }

      id = R.id.tvLabelAmountCharge;
      TextView tvLabelAmountCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmountCharge == null) {
        break missingId;
      }

      id = R.id.tvLabelCreateDate;
      TextView tvLabelCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCreateDate == null) {
        break missingId;
      }

      id = R.id.tvLabelFioBuyer;
      TextView tvLabelFioBuyer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFioBuyer == null) {
        break missingId;
      }

      id = R.id.tvLabelFioCashier;
      TextView tvLabelFioCashier = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFioCashier == null) {
        break missingId;
      }

      id = R.id.tvLabelTransactionNumber;
      TextView tvLabelTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTransactionNumber == null) {
        break missingId;
      }

      id = R.id.tvTransactionNumber;
      TextView tvTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionNumber == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; rootView must also be a CardView, or this
      // cast throws ClassCastException.
      return new ItemTransactionBinding((CardView) rootView, btnExpand, tvAmountBonus,
          tvAmountCharge, tvCreateDate, tvFioBuyer, tvFioCashier, tvLabelAmountBonus,
          tvLabelAmountCharge, tvLabelCreateDate, tvLabelFioBuyer, tvLabelFioCashier,
          tvLabelTransactionNumber, tvTransactionNumber);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // shows a readable name such as one ending in id/tvTransactionNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
