/*
 * Binds a date-entry row with a date text field, a picker icon, a remove button and a surrounding
 * LinearLayout. Unlike the card bindings, the layout's content is inflated into a caller-supplied
 * parent, and that parent becomes the binding's root. inflate attaches the content and then binds
 * the parent, and bind finds each child under it by id.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.expirationdates.R;

public final class SelectAdditionalDateViewBinding implements ViewBinding {
  /**
   * rootView is the parent that received the inflated content, kept as a plain View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText dateField;

  @NonNull
  public final ImageView openPicker;

  @NonNull
  public final ImageButton removeDate;

  @NonNull
  public final LinearLayout selectDateLayout;

  private SelectAdditionalDateViewBinding(@NonNull View rootView, @NonNull EditText dateField,
      @NonNull ImageView openPicker, @NonNull ImageButton removeDate,
      @NonNull LinearLayout selectDateLayout) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.openPicker = openPicker;
    this.removeDate = removeDate;
    this.selectDateLayout = selectDateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAdditionalDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it both receives the inflated content and is the view bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent itself, so no separate addView is
    // needed.
    inflater.inflate(R.layout.select_additional_date_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectAdditionalDateViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Lookups go dateField, openPicker, removeDate, selectDateLayout; the first missing one ends
    // the block and is the only one reported.
    missingId: {
      id = R.id.dateField;
      EditText dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.openPicker;
      ImageView openPicker = ViewBindings.findChildViewById(rootView, id);
      if (openPicker == null) {
        break missingId;
      }

      id = R.id.removeDate;
      ImageButton removeDate = ViewBindings.findChildViewById(rootView, id);
      if (removeDate == null) {
        break missingId;
      }

      id = R.id.selectDateLayout;
      LinearLayout selectDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDateLayout == null) {
        break missingId;
      }

      // The root is stored uncast, so any host view type works as long as it contains the four
      // ids.
      return new SelectAdditionalDateViewBinding(rootView, dateField, openPicker, removeDate,
          selectDateLayout);
    }
    // For example, if removeDate is absent, id holds R.id.removeDate and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
