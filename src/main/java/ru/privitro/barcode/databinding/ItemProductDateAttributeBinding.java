/*
 * Gives typed access to a date attribute row, which holds an attribute name text and a text for
 * the date value. It uses the same tv_attr_name id as the plain attribute row, so code may bind
 * either row type through its own holder with a matching field name. bind finds the name first and
 * then the date text, and throws a NullPointerException for the first one missing.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.barcode.R;

public final class ItemProductDateAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAttrName;

  @NonNull
  public final TextView tvDateValue;

  private ItemProductDateAttributeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAttrName, @NonNull TextView tvDateValue) {
    this.rootView = rootView;
    this.tvAttrName = tvAttrName;
    this.tvDateValue = tvDateValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDateAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDateAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params, and the row is attached further down only on
    // request.
    View root = inflater.inflate(R.layout.item_product_date_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDateAttributeBinding bind(@NonNull View rootView) {
    int id;
    // The id set before each search is the one reported if that search finds nothing.
    missingId: {
      id = R.id.tv_attr_name;
      TextView tvAttrName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrName == null) {
        break missingId;
      }

      id = R.id.tv_date_value;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the row's root is not a LinearLayout.
      return new ItemProductDateAttributeBinding((LinearLayout) rootView, tvAttrName, tvDateValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
