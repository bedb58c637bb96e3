/*
 * Gives typed access to the views of the item_transaction_expand layout, following the same flow
 * as ItemTransactionBinding. inflate builds the layout, bind looks up each required view by id,
 * and the private constructor stores them in final fields. The root is again a CardView, and bind
 * checks thirty-nine views in a fixed order: thirty-seven TextViews and two ConstraintLayout
 * Groups. A missing view ends the lookups at once with a NullPointerException naming its id, so a
 * returned binding never holds null.
 */
package ru.privitro.wrs.transaction.databinding;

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

import ru.privitro.wrs.transaction.R;

/**
 * Holds no state beyond its public final view fields and the private root.
 */
public final class ItemTransactionExpandBinding implements ViewBinding {
  /**
   * Root of the layout, handed back by getRoot; the cast in bind guarantees it is a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, so the view with this id in the layout must be a TextView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView btnCollapse;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, letting
   * callers show or hide that set together. Which views those are is defined in the layout.
   */
  @NonNull
  public final Group groupCouponCode;

  @NonNull
  public final Group groupTransactionComment;

  @NonNull
  public final TextView tvAmountBonus;

  @NonNull
  public final TextView tvAmountCharge;

  @NonNull
  public final TextView tvAmountDiscount;

  @NonNull
  public final TextView tvAmountTotal;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvDateCard;

  @NonNull
  public final TextView tvFioBuyer;

  @NonNull
  public final TextView tvFioCashier;

  @NonNull
  public final TextView tvIdBuyer;

  @NonNull
  public final TextView tvIdCashier;

  @NonNull
  public final TextView tvLabelAmountBonus;

  @NonNull
  public final TextView tvLabelAmountCharge;

  @NonNull
  public final TextView tvLabelAmountDiscount;

  @NonNull
  public final TextView tvLabelAmountTotal;

  @NonNull
  public final TextView tvLabelCardNumber;

  @NonNull
  public final TextView tvLabelCouponCode;

  @NonNull
  public final TextView tvLabelCreateDate;

  @NonNull
  public final TextView tvLabelDateCard;

  @NonNull
  public final TextView tvLabelFioBuyer;

  @NonNull
  public final TextView tvLabelFioCashier;

  @NonNull
  public final TextView tvLabelIdBuyer;

  @NonNull
  public final TextView tvLabelIdCashier;

  @NonNull
  public final TextView tvLabelNameShop;

  @NonNull
  public final TextView tvLabelNumberShop;

  @NonNull
  public final TextView tvLabelSum;

  @NonNull
  public final TextView tvLabelTransactionComment;

  @NonNull
  public final TextView tvLabelTransactionNumber;

  @NonNull
  public final TextView tvLabelType;

  @NonNull
  public final TextView tvNameShop;

  @NonNull
  public final TextView tvNumberShop;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTransactionComment;

  @NonNull
  public final TextView tvTransactionNumber;

  @NonNull
  public final TextView tvType;

  private ItemTransactionExpandBinding(@NonNull CardView rootView, @NonNull TextView btnCollapse,
      @NonNull Group groupCouponCode, @NonNull Group groupTransactionComment,
      @NonNull TextView tvAmountBonus, @NonNull TextView tvAmountCharge,
      @NonNull TextView tvAmountDiscount, @NonNull TextView tvAmountTotal,
      @NonNull TextView tvCardNumber, @NonNull TextView tvCouponCode,
      @NonNull TextView tvCreateDate, @NonNull TextView tvDateCard, @NonNull TextView tvFioBuyer,
      @NonNull TextView tvFioCashier, @NonNull TextView tvIdBuyer, @NonNull TextView tvIdCashier,
      @NonNull TextView tvLabelAmountBonus, @NonNull TextView tvLabelAmountCharge,
      @NonNull TextView tvLabelAmountDiscount, @NonNull TextView tvLabelAmountTotal,
      @NonNull TextView tvLabelCardNumber, @NonNull TextView tvLabelCouponCode,
      @NonNull TextView tvLabelCreateDate, @NonNull TextView tvLabelDateCard,
      @NonNull TextView tvLabelFioBuyer, @NonNull TextView tvLabelFioCashier,
      @NonNull TextView tvLabelIdBuyer, @NonNull TextView tvLabelIdCashier,
      @NonNull TextView tvLabelNameShop, @NonNull TextView tvLabelNumberShop,
      @NonNull TextView tvLabelSum, @NonNull TextView tvLabelTransactionComment,
      @NonNull TextView tvLabelTransactionNumber, @NonNull TextView tvLabelType,
      @NonNull TextView tvNameShop, @NonNull TextView tvNumberShop, @NonNull TextView tvSum,
      @NonNull TextView tvTransactionComment, @NonNull TextView tvTransactionNumber,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnCollapse = btnCollapse;
    this.groupCouponCode = groupCouponCode;
    this.groupTransactionComment = groupTransactionComment;
    this.tvAmountBonus = tvAmountBonus;
    this.tvAmountCharge = tvAmountCharge;
    this.tvAmountDiscount = tvAmountDiscount;
    this.tvAmountTotal = tvAmountTotal;
    this.tvCardNumber = tvCardNumber;
    this.tvCouponCode = tvCouponCode;
    this.tvCreateDate = tvCreateDate;
    this.tvDateCard = tvDateCard;
    this.tvFioBuyer = tvFioBuyer;
    this.tvFioCashier = tvFioCashier;
    this.tvIdBuyer = tvIdBuyer;
    this.tvIdCashier = tvIdCashier;
    this.tvLabelAmountBonus = tvLabelAmountBonus;
    this.tvLabelAmountCharge = tvLabelAmountCharge;
    this.tvLabelAmountDiscount = tvLabelAmountDiscount;
    this.tvLabelAmountTotal = tvLabelAmountTotal;
    this.tvLabelCardNumber = tvLabelCardNumber;
    this.tvLabelCouponCode = tvLabelCouponCode;
    this.tvLabelCreateDate = tvLabelCreateDate;
    this.tvLabelDateCard = tvLabelDateCard;
    this.tvLabelFioBuyer = tvLabelFioBuyer;
    this.tvLabelFioCashier = tvLabelFioCashier;
    this.tvLabelIdBuyer = tvLabelIdBuyer;
    this.tvLabelIdCashier = tvLabelIdCashier;
    this.tvLabelNameShop = tvLabelNameShop;
    this.tvLabelNumberShop = tvLabelNumberShop;
    this.tvLabelSum = tvLabelSum;
    this.tvLabelTransactionComment = tvLabelTransactionComment;
    this.tvLabelTransactionNumber = tvLabelTransactionNumber;
    this.tvLabelType = tvLabelType;
    this.tvNameShop = tvNameShop;
    this.tvNumberShop = tvNumberShop;
    this.tvSum = tvSum;
    this.tvTransactionComment = tvTransactionComment;
    this.tvTransactionNumber = tvTransactionNumber;
    this.tvType = tvType;
  }

  /**
   * Overrides the ViewBinding root accessor with the narrower CardView type, so callers get
   * CardView methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is not attached and gets no parent-built layout params, so
    // the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. parent only supplies layout params, and any attaching happens
    // below, so the inflater returns the inflated root that bind needs rather than parent.
    View root = inflater.inflate(R.layout.item_transaction_expand, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemTransactionExpandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id in id.
    int id;
    // Each failed lookup breaks out of this block past the return, so the lines after the block
    // run only when a required view is absent.
    missingId: {
      id = R.id.btnCollapse;
      // Assigning to a TextView makes a view with this id but another type fail with
      // ClassCastException at this line rather than count as missing.
      TextView btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.groupCouponCode;
      // Groups are found by the same call. A Group is a View, so the null check works the same,
      // and the Group variable makes the result be cast to Group.
      Group groupCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCouponCode == null) {
        break missingId;
      }

      id = R.id.groupTransactionComment;
      Group groupTransactionComment = ViewBindings.findChildViewById(rootView, id);
      if (groupTransactionComment == null) {
        break missingId;
      }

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

      id = R.id.tvAmountDiscount;
      TextView tvAmountDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDiscount == null) {
        break missingId;
      }

      id = R.id.tvAmountTotal;
      TextView tvAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTotal == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // Hiding a Group only changes visibility and removes nothing, so tvCouponCode must be
      // present in the layout whatever state groupCouponCode is later given.
      id = R.id.tvCouponCode;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvDateCard;
      TextView tvDateCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCard == null) {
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

      id = R.id.tvIdBuyer;
      TextView tvIdBuyer = ViewBindings.findChildViewById(rootView, id);
      if (tvIdBuyer == null) {
        break missingId;
      }

      id = R.id.tvIdCashier;
      TextView tvIdCashier = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCashier == null) {
        break missingId;
      }

      // Order decides the reported id: with tvLabelAmountBonus and tvLabelType both absent, the
      // break happens here with id set to R.id.tvLabelAmountBonus, and the lookups after it are
      // skipped.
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

      id = R.id.tvLabelAmountDiscount;
      TextView tvLabelAmountDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmountDiscount == null) {
        break missingId;
      }

      id = R.id.tvLabelAmountTotal;
      TextView tvLabelAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmountTotal == null) {
        break missingId;
      }

      id = R.id.tvLabelCardNumber;
      TextView tvLabelCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCardNumber == null) {
        break missingId;
      }

      id = R.id.tvLabelCouponCode;
      TextView tvLabelCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCouponCode == null) {
        break missingId;
      }

      id = R.id.tvLabelCreateDate;
      TextView tvLabelCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCreateDate == null) {
        break missingId;
      }

      id = R.id.tvLabelDateCard;
      TextView tvLabelDateCard = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDateCard == null) {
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

      id = R.id.tvLabelIdBuyer;
      TextView tvLabelIdBuyer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelIdBuyer == null) {
        break missingId;
      }

      id = R.id.tvLabelIdCashier;
      TextView tvLabelIdCashier = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelIdCashier == null) {
        break missingId;
      }

      id = R.id.tvLabelNameShop;
      TextView tvLabelNameShop = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNameShop == null) {
        break missingId;
      }

      id = R.id.tvLabelNumberShop;
      TextView tvLabelNumberShop = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNumberShop == null) {
        break missingId;
      }

      id = R.id.tvLabelSum;
      TextView tvLabelSum = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSum == null) {
        break missingId;
      }

      // Required like the rest: no lookup in this method is optional, so any view left out of the
      // layout makes every call to bind throw.
      id = R.id.tvLabelTransactionComment;
      TextView tvLabelTransactionComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTransactionComment == null) {
        break missingId;
      }

      id = R.id.tvLabelTransactionNumber;
      TextView tvLabelTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTransactionNumber == null) {
        break missingId;
      }

      id = R.id.tvLabelType;
      TextView tvLabelType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelType == null) {
        break missingId;
      }

      id = R.id.tvNameShop;
      TextView tvNameShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameShop == null) {
        break missingId;
      }

      id = R.id.tvNumberShop;
      TextView tvNumberShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberShop == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // Required even though groupTransactionComment can hide it, for the same reason as
      // tvCouponCode.
      id = R.id.tvTransactionComment;
      TextView tvTransactionComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionComment == null) {
        break missingId;
      }

      id = R.id.tvTransactionNumber;
      TextView tvTransactionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionNumber == null) {
        break missingId;
      }

      // The thirty-ninth and last check; passing it means every field of the new binding will be
      // non-null.
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The CardView cast runs only after all lookups succeed, so a root of another type with
      // every child present still fails, with ClassCastException.
      return new ItemTransactionExpandBinding((CardView) rootView, btnCollapse, groupCouponCode,
          groupTransactionComment, tvAmountBonus, tvAmountCharge, tvAmountDiscount, tvAmountTotal,
          tvCardNumber, tvCouponCode, tvCreateDate, tvDateCard, tvFioBuyer, tvFioCashier, tvIdBuyer,
          tvIdCashier, tvLabelAmountBonus, tvLabelAmountCharge, tvLabelAmountDiscount,
          tvLabelAmountTotal, tvLabelCardNumber, tvLabelCouponCode, tvLabelCreateDate,
          tvLabelDateCard, tvLabelFioBuyer, tvLabelFioCashier, tvLabelIdBuyer, tvLabelIdCashier,
          tvLabelNameShop, tvLabelNumberShop, tvLabelSum, tvLabelTransactionComment,
          tvLabelTransactionNumber, tvLabelType, tvNameShop, tvNumberShop, tvSum,
          tvTransactionComment, tvTransactionNumber, tvType);
    }
    // Converts the id held at the break into a name of the form package:id/entry for the message;
    // if tvType were the missing view, the name would end in id/tvType.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so a layout missing any of
    // the thirty-nine views fails at bind time, not on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
