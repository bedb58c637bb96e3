/*
 * Binds the item_pp_print_task_item card layout, whose children are a divider, a constraint Group
 * and texts for name, local code, price type, copy count and date. bind resolves these seven
 * children in declaration order and reports the first absent id through a NullPointerException.
 * When all are found, it passes them with the card root to the private constructor. The inflate
 * overloads only create the view tree and delegate to bind.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.priceprinting.R;

public final class ItemPpPrintTaskItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes every view it
   * references, so callers can toggle the referenced views together through it.
   */
  @NonNull
  public final Group groupPriceInfo;

  @NonNull
  public final MaterialTextView tvCopyCount;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvLocalCode;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPriceType;

  /**
   * Reachable only through bind, so every field is non-null and comes from the same card root.
   */
  private ItemPpPrintTaskItemBinding(@NonNull MaterialCardView rootView, @NonNull View divider,
      @NonNull Group groupPriceInfo, @NonNull MaterialTextView tvCopyCount,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvLocalCode,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvPriceType) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupPriceInfo = groupPriceInfo;
    this.tvCopyCount = tvCopyCount;
    this.tvDate = tvDate;
    this.tvLocalCode = tvLocalCode;
    this.tvName = tvName;
    this.tvPriceType = tvPriceType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPpPrintTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is appended with addView after inflation, so parent must
   * then be non-null; with false, parent only shapes the layout parameters.
   */
  @NonNull
  public static ItemPpPrintTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pp_print_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPpPrintTaskItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The Group is looked up like any child view, so it must carry this id in the layout even
      // though it draws nothing.
      id = R.id.groupPriceInfo;
      Group groupPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupPriceInfo == null) {
        break missingId;
      }

      id = R.id.tvCopyCount;
      MaterialTextView tvCopyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLocalCode;
      MaterialTextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPriceType;
      MaterialTextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      return new ItemPpPrintTaskItemBinding((MaterialCardView) rootView, divider, groupPriceInfo,
          tvCopyCount, tvDate, tvLocalCode, tvName, tvPriceType);
    }
    // Reached only by a break, so id names the failing lookup; for a card lacking only
    // tvPriceType, the message ends with id/tvPriceType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
