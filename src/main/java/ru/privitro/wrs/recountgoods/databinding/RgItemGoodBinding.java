/*
 * Holds the four TextViews of a single good row laid out in a ConstraintLayout. bind fetches them
 * by id in the order count, name, local code, number. A binding exists only if every one is
 * present; otherwise the first absent id is reported through a NullPointerException. The inflate
 * overloads differ only in whether a parent sizes and receives the inflated row.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

public final class RgItemGoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodCount;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TextView localCode;

  @NonNull
  public final TextView number;

  private RgItemGoodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goodCount,
      @NonNull TextView goodName, @NonNull TextView localCode, @NonNull TextView number) {
    this.rootView = rootView;
    this.goodCount = goodCount;
    this.goodName = goodName;
    this.localCode = localCode;
    this.number = number;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RgItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rg_item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgItemGoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids here use underscores while the fields are camelCase, so goodCount maps to
      // R.id.good_count and so on; renaming an id in the layout must be matched here.
      id = R.id.good_count;
      TextView goodCount = ViewBindings.findChildViewById(rootView, id);
      if (goodCount == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.local_code;
      TextView localCode = ViewBindings.findChildViewById(rootView, id);
      if (localCode == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new RgItemGoodBinding((ConstraintLayout) rootView, goodCount, goodName, localCode,
          number);
    }
    // Reached only by a break, when id holds the first missing child; if good_count and good_name
    // exist but local_code does not, the message ends with the local_code resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
