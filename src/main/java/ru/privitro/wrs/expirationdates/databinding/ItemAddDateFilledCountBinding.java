/*
 * Wraps the item_add_date_filled_count layout, which is a single TextView, so rootView and
 * filledCount are the same view and bind performs no id lookups. Inflation goes through the same
 * detached inflate and optional addView before bind.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.expirationdates.R;

public final class ItemAddDateFilledCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView filledCount;

  private ItemAddDateFilledCountBinding(@NonNull TextView rootView,
      @NonNull TextView filledCount) {
    this.rootView = rootView;
    this.filledCount = filledCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddDateFilledCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddDateFilledCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_add_date_filled_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddDateFilledCountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed to bind is not a TextView; a null view
    // is rejected just above with a NullPointerException.
    TextView filledCount = (TextView) rootView;

    return new ItemAddDateFilledCountBinding((TextView) rootView, filledCount);
  }
}
