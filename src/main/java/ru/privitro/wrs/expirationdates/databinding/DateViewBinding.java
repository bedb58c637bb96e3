/*
 * Binds the date_view layout, a date text field and a picker icon, to a parent the caller
 * supplies. Unlike the fragment bindings, inflate attaches the layout's views straight into parent
 * and then binds parent itself. As a result getRoot returns that parent rather than a view owned
 * by this layout.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.expirationdates.R;

public final class DateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateField;

  @NonNull
  public final ImageView openPicker;

  private DateViewBinding(@NonNull View rootView, @NonNull TextView dateField,
      @NonNull ImageView openPicker) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.openPicker = openPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which is why bind is
    // handed parent and not the returned view.
    inflater.inflate(R.layout.date_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dateField;
      TextView dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.openPicker;
      ImageView openPicker = ViewBindings.findChildViewById(rootView, id);
      if (openPicker == null) {
        break missingId;
      }

      return new DateViewBinding(rootView, dateField, openPicker);
    }
    // Example: if dateField is found but openPicker is not, id still holds R.id.openPicker here,
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
