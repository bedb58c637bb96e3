/*
 * Binds the goods list-item layout, a CardView root holding a constraint Barrier and seven
 * TextViews for a good's name, local code, quantity-price, sum and comment. bind checks the eight
 * children in a fixed order, each as its exact class. It builds the holder only when all are
 * present; otherwise it throws once, naming the first missing ID. The inflate overloads load the
 * layout, optionally add it to parent, and pass the root to bind.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoItemGoodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Barrier is a helper object in the constraint layout, yet it is still looked up by ID and
   * required like the visible text fields.
   */
  @NonNull
  public final Barrier barSum;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentLabel;

  @NonNull
  public final TextView tvCountPrice;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvLocalCode;

  @NonNull
  public final TextView tvLocalCodeLabel;

  @NonNull
  public final TextView tvSum;

  /**
   * The constructor is private, so only bind creates instances, and every field is non-null by
   * construction.
   */
  private OoItemGoodBinding(@NonNull CardView rootView, @NonNull Barrier barSum,
      @NonNull TextView tvComment, @NonNull TextView tvCommentLabel,
      @NonNull TextView tvCountPrice, @NonNull TextView tvGoodName,
      @NonNull TextView tvLocalCode, @NonNull TextView tvLocalCodeLabel,
      @NonNull TextView tvSum) {
    this.rootView = rootView;
    this.barSum = barSum;
    this.tvComment = tvComment;
    this.tvCommentLabel = tvCommentLabel;
    this.tvCountPrice = tvCountPrice;
    this.tvGoodName = tvGoodName;
    this.tvLocalCode = tvLocalCode;
    this.tvLocalCodeLabel = tvLocalCodeLabel;
    this.tvSum = tvSum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OoItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the view is added to parent by
    // hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.oo_item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoItemGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, keeping id as the ID that was not found.
    // Success returns from inside the block, so the throw below runs only on failure.
    missingId: {
      id = R.id.barSum;
      // The typed lookup casts to Barrier when assigned. A view with this ID but a different class
      // throws ClassCastException instead of the missing-ID error.
      Barrier barSum = ViewBindings.findChildViewById(rootView, id);
      if (barSum == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentLabel;
      TextView tvCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLabel == null) {
        break missingId;
      }

      id = R.id.tvCountPrice;
      TextView tvCountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCountPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvLocalCode;
      TextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeLabel;
      TextView tvLocalCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeLabel == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eight lookups pass. A different root class
      // fails here even when every child exists.
      return new OoItemGoodBinding((CardView) rootView, barSum, tvComment, tvCommentLabel,
          tvCountPrice, tvGoodName, tvLocalCode, tvLocalCodeLabel, tvSum);
    }
    // Example: if tvGoodName is absent, the first four lookups pass and id holds R.id.tvGoodName.
    // The exception message then ends with that full resource name, and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
