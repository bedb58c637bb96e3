/*
 * Wraps the vh_item_filter_status layout, a LinearLayout row with a CheckBox, a status name
 * TextView and an included status indicator. inflate creates the row and passes it to bind, which
 * finds each child in the order status_check, status_indicator, status_name. bind wraps the
 * indicator view in a StatusIndicatorBinding. The first child not found ends the lookup with a
 * NullPointerException naming its ID.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class VhItemFilterStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox statusCheck;

  @NonNull
  public final StatusIndicatorBinding statusIndicator;

  @NonNull
  public final TextView statusName;

  private VhItemFilterStatusBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox statusCheck, @NonNull StatusIndicatorBinding statusIndicator,
      @NonNull TextView statusName) {
    this.rootView = rootView;
    this.statusCheck = statusCheck;
    this.statusIndicator = statusIndicator;
    this.statusName = statusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhItemFilterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhItemFilterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the inflater uses the parent only for layout
    // params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_item_filter_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhItemFilterStatusBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error below.
    int id;
    missingId: {
      id = R.id.status_check;
      CheckBox statusCheck = ViewBindings.findChildViewById(rootView, id);
      if (statusCheck == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }
      // The indicator binding is created right after its view is found, before status_name is
      // checked. It holds the found view as both its root and its indicator field.
      StatusIndicatorBinding binding_statusIndicator = StatusIndicatorBinding.bind(statusIndicator);

      id = R.id.status_name;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all three children exist; another root type throws
      // ClassCastException.
      return new VhItemFilterStatusBinding((LinearLayout) rootView, statusCheck,
          binding_statusIndicator, statusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
