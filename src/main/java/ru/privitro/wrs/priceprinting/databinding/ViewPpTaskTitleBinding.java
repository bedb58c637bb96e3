/*
 * Binds the view_pp_task_title card layout, which holds an in-stock checkbox and texts for item
 * count, label type, status and type. Either inflate overload inflates the layout without
 * attaching it, optionally adds it to the parent, and hands the root to bind. bind resolves the
 * five children in order and returns a holder around the MaterialCardView root, or throws a
 * NullPointerException naming the first id not found.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.priceprinting.R;

public final class ViewPpTaskTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Exposed as the checkbox itself, so callers manage listeners and checked state; the holder
   * keeps no state of its own.
   */
  @NonNull
  public final MaterialCheckBox cbInStock;

  @NonNull
  public final MaterialTextView tvItemCount;

  @NonNull
  public final MaterialTextView tvLabelType;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvType;

  private ViewPpTaskTitleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCheckBox cbInStock, @NonNull MaterialTextView tvItemCount,
      @NonNull MaterialTextView tvLabelType, @NonNull MaterialTextView tvStatus,
      @NonNull MaterialTextView tvType) {
    this.rootView = rootView;
    this.cbInStock = cbInStock;
    this.tvItemCount = tvItemCount;
    this.tvLabelType = tvLabelType;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller places getRoot() itself.
   */
  @NonNull
  public static ViewPpTaskTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPpTaskTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pp_task_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPpTaskTitleBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cbInStock;
      MaterialCheckBox cbInStock = ViewBindings.findChildViewById(rootView, id);
      if (cbInStock == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      MaterialTextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvLabelType;
      MaterialTextView tvLabelType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelType == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; any other root type fails with a
      // ClassCastException after all five lookups have passed.
      return new ViewPpTaskTitleBinding((MaterialCardView) rootView, cbInStock, tvItemCount,
          tvLabelType, tvStatus, tvType);
    }
    // Worked case: with cbInStock present but tvItemCount missing, the second lookup breaks out
    // and the message ends with id/tvItemCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
