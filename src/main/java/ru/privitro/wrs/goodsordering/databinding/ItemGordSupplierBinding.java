/*
 * Binds the item_gord_supplier layout by looking up its eight child views once and exposing them
 * as public final fields. The inflate overloads build the layout and hand its root to bind, and
 * bind also accepts a root inflated elsewhere. An instance is built only in bind, after every
 * lookup returned non-null, and the root must be a ConstraintLayout.
 */
package ru.privitro.wrs.goodsordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.goodsordering.R;

public final class ItemGordSupplierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Chip chipTime;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView tvDeliveryDate;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNextDeliveryDate;

  @NonNull
  public final MaterialTextView tvOrderDate;

  /**
   * Private so that only bind, after all its checks, can create an instance.
   */
  private ItemGordSupplierBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull Chip chipTime, @NonNull View divider,
      @NonNull MaterialTextView tvDeliveryDate, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNextDeliveryDate, @NonNull MaterialTextView tvOrderDate) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.chipTime = chipTime;
    this.divider = divider;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvName = tvName;
    this.tvNextDeliveryDate = tvNextDeliveryDate;
    this.tvOrderDate = tvOrderDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGordSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGordSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching waits for addView below; attachToParent true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_gord_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGordSupplierBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order and break to the throw on the first null, so only one missing id
    // is reported even when several views are absent.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.chipTime;
      // A view with this id that is not a Chip makes this assignment throw ClassCastException
      // instead of the missing-view error.
      Chip chipTime = ViewBindings.findChildViewById(rootView, id);
      if (chipTime == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDate;
      MaterialTextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNextDeliveryDate;
      MaterialTextView tvNextDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      MaterialTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout, the type getRoot later returns.
      return new ItemGordSupplierBinding((ConstraintLayout) rootView, barrier1, barrier2, chipTime,
          divider, tvDeliveryDate, tvName, tvNextDeliveryDate, tvOrderDate);
    }
    // id names the failed lookup: with only tvOrderDate absent, seven lookups pass and the message
    // names tvOrderDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
