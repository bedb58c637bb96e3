/*
 * Gives typed access to a product attribute row, which holds an attribute name text and a spinner
 * of its parameter values. inflate creates the row, usually inside a list's parent, and bind finds
 * the spinner first and then the name text. If either is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a holder with a null
 * field.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.barcode.R;

public final class ItemProductAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner parametersSpinner;

  @NonNull
  public final TextView tvAttrName;

  private ItemProductAttributeBinding(@NonNull LinearLayout rootView, @NonNull Spinner parametersSpinner, @NonNull TextView tvAttrName) {
    this.rootView = rootView;
    this.parametersSpinner = parametersSpinner;
    this.tvAttrName = tvAttrName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, which a list row needs to size itself.
    // attachToParent decides whether the row is also added.
    View root = inflater.inflate(R.layout.item_product_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductAttributeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so the break leaves the failing id for the message below
    // the block.
    missingId: {
      id = R.id.parameters_spinner;
      Spinner parametersSpinner = ViewBindings.findChildViewById(rootView, id);
      if (parametersSpinner == null) {
        break missingId;
      }

      id = R.id.tv_attr_name;
      TextView tvAttrName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttrName == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout for this cast.
      return new ItemProductAttributeBinding((LinearLayout) rootView, parametersSpinner, tvAttrName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
