/*
 * Wraps the item_gord_goods layout in an object whose public final fields hold its eighteen child
 * views, so callers reach them without repeated id lookups. The inflate overloads build the view
 * tree and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * resolves every id in a fixed order and only then runs the private constructor, so an instance
 * never exists with a null field. The root must be a ConstraintLayout because bind casts it to
 * one.
 */
package ru.privitro.wrs.goodsordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.goodsordering.R;

public final class ItemGordGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final Barrier barrierDivider;

  @NonNull
  public final MaterialButton btnMinus;

  @NonNull
  public final MaterialButton btnPlus;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final View divider;

  /**
   * The view found under this id must really be an EditText; otherwise the assignment in bind
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EditText etCount;

  @NonNull
  public final MaterialTextView tvAvgSells;

  @NonNull
  public final MaterialTextView tvBoxLabel;

  @NonNull
  public final MaterialTextView tvItemCount;

  @NonNull
  public final MaterialTextView tvLeftOver;

  @NonNull
  public final MaterialTextView tvLocalCode;

  @NonNull
  public final MaterialTextView tvMaxCount;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvQuantity;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check; it
   * just stores the references.
   */
  private ItemGordGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull Barrier barrier4,
      @NonNull Barrier barrierDivider, @NonNull MaterialButton btnMinus,
      @NonNull MaterialButton btnPlus, @NonNull ImageView btnRemove, @NonNull View divider,
      @NonNull EditText etCount, @NonNull MaterialTextView tvAvgSells,
      @NonNull MaterialTextView tvBoxLabel, @NonNull MaterialTextView tvItemCount,
      @NonNull MaterialTextView tvLeftOver, @NonNull MaterialTextView tvLocalCode,
      @NonNull MaterialTextView tvMaxCount, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvQuantity) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.barrierDivider = barrierDivider;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnRemove = btnRemove;
    this.divider = divider;
    this.etCount = etCount;
    this.tvAvgSells = tvAvgSells;
    this.tvBoxLabel = tvBoxLabel;
    this.tvItemCount = tvItemCount;
    this.tvLeftOver = tvLeftOver;
    this.tvLocalCode = tvLocalCode;
    this.tvMaxCount = tvMaxCount;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGordGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGordGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without adding
    // the view; attaching happens just below, only on request, and then parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_gord_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemGordGoodsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below and skips the constructor,
    // while success leaves through the return at its end.
    missingId: {
      id = R.id.barrier1;
      // findChildViewById returns null when no view under rootView carries this id, which each
      // null check turns into a break.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.barrierDivider;
      Barrier barrierDivider = ViewBindings.findChildViewById(rootView, id);
      if (barrierDivider == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      MaterialButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      MaterialButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.tvAvgSells;
      MaterialTextView tvAvgSells = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSells == null) {
        break missingId;
      }

      id = R.id.tvBoxLabel;
      MaterialTextView tvBoxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxLabel == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      MaterialTextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvLeftOver;
      MaterialTextView tvLeftOver = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftOver == null) {
        break missingId;
      }

      id = R.id.tvLocalCode;
      MaterialTextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      id = R.id.tvMaxCount;
      MaterialTextView tvMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      MaterialTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemGordGoodsBinding((ConstraintLayout) rootView, barrier1, barrier2, barrier3,
          barrier4, barrierDivider, btnMinus, btnPlus, btnRemove, divider, etCount, tvAvgSells,
          tvBoxLabel, tvItemCount, tvLeftOver, tvLocalCode, tvMaxCount, tvName, tvQuantity);
    }
    // id still holds the lookup that failed; if only tvName is absent, the sixteen earlier lookups
    // pass and the message carries tvName's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never get a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
