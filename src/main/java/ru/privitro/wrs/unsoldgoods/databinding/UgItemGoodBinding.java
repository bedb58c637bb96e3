/*
 * Binds the ug_item_good layout, a ConstraintLayout root with four required TextViews: good_count,
 * good_name, local_code and number. inflate builds the tree and defers to bind. bind looks up the
 * children in that order and either returns a binding holding all four or throws for the first one
 * it cannot find.
 */
package ru.privitro.wrs.unsoldgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.unsoldgoods.R;

public final class UgItemGoodBinding implements ViewBinding {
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

  private UgItemGoodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goodCount,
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
  public static UgItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the row. When attachToParent is true, the explicit
    // addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ug_item_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgItemGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing the result. A break out of this block therefore
    // leaves id set to the first missing view, and the code after the block reports that view.
    missingId: {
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

      // Reached only when all four lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new UgItemGoodBinding((ConstraintLayout) rootView, goodCount, goodName, localCode,
          number);
    }
    // For example, if good_count and good_name are found but local_code is not, id holds
    // R.id.local_code and the message names that resource. number is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
