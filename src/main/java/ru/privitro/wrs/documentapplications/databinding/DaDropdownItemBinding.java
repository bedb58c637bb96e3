/*
 * Binds the da_dropdown_item layout: a LinearLayoutCompat root with a single required TextView,
 * tvDropDown. Both inflate overloads funnel into bind.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class DaDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDropDown;

  private DaDropdownItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDropDown) {
    this.rootView = rootView;
    this.tvDropDown = tvDropDown;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DaDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params without attaching, so the returned view is the item
    // root. Passing attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.da_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaDropdownItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id first lets the code after the block name the missing view.
      id = R.id.tvDropDown;
      TextView tvDropDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDropDown == null) {
        break missingId;
      }

      // The root cast happens only after the TextView is found. A wrong root type therefore throws
      // ClassCastException, while a missing tvDropDown throws NullPointerException.
      return new DaDropdownItemBinding((LinearLayoutCompat) rootView, tvDropDown);
    }
    // getResourceName returns the package:type/entry form, which here ends in id/tvDropDown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
