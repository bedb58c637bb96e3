/*
 * Wraps the vh_item_da layout, a CardView root with four TextViews for date, document type, name
 * and status, plus two included sub-layouts. inflate creates the tree and passes the root to bind.
 * bind finds each child by ID in a fixed order, and for the included divider and status indicator
 * it wraps the found view in that class's own binding through its bind. The first child not found
 * ends the lookup with a NullPointerException naming its ID.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class VhItemDaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView appDate;

  @NonNull
  public final TextView appDocType;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appStatus;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final StatusIndicatorBinding statusIndicator;

  private VhItemDaBinding(@NonNull CardView rootView, @NonNull TextView appDate,
      @NonNull TextView appDocType, @NonNull TextView appName, @NonNull TextView appStatus,
      @NonNull DividerBinding divider, @NonNull StatusIndicatorBinding statusIndicator) {
    this.rootView = rootView;
    this.appDate = appDate;
    this.appDocType = appDocType;
    this.appName = appName;
    this.appStatus = appStatus;
    this.divider = divider;
    this.statusIndicator = statusIndicator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhItemDaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhItemDaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_item_da, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhItemDaBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error below.
    int id;
    // Order is app_date, app_doc_type, app_name, app_status, divider, status_indicator. If
    // app_name and divider were both missing, the error would name app_name, because the block
    // exits at the first null.
    missingId: {
      id = R.id.app_date;
      TextView appDate = ViewBindings.findChildViewById(rootView, id);
      if (appDate == null) {
        break missingId;
      }

      id = R.id.app_doc_type;
      TextView appDocType = ViewBindings.findChildViewById(rootView, id);
      if (appDocType == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_status;
      TextView appStatus = ViewBindings.findChildViewById(rootView, id);
      if (appStatus == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Sub-bindings are created as soon as their view is found, so DividerBinding.bind runs
      // before status_indicator is checked.
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }
      // StatusIndicatorBinding.bind uses the found view as both its root and its indicator field.
      StatusIndicatorBinding binding_statusIndicator = StatusIndicatorBinding.bind(statusIndicator);

      // The CardView cast is reached only when every child exists; a different root type throws
      // ClassCastException.
      return new VhItemDaBinding((CardView) rootView, appDate, appDocType, appName, appStatus,
          binding_divider, binding_statusIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
