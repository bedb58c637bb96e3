/*
 * Binds a date-entry view made of a date text field inside a LinearLayout. Its content is inflated
 * into a parent the caller supplies, and that parent serves as the binding's root. bind finds both
 * children under the parent and throws with the missing id's resource name if either is absent.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.expirationdates.R;

public final class SelectDateViewBinding implements ViewBinding {
  /**
   * rootView is the host parent rather than a view from the layout file, so it stays a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText dateField;

  @NonNull
  public final LinearLayout selectDateLayout;

  private SelectDateViewBinding(@NonNull View rootView, @NonNull EditText dateField,
      @NonNull LinearLayout selectDateLayout) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.selectDateLayout = selectDateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it receives the content and is then passed to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent directly, so bind below can find the
    // children under it.
    inflater.inflate(R.layout.select_date_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectDateViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // dateField is checked before selectDateLayout, so when both are absent dateField is the one
    // reported.
    missingId: {
      id = R.id.dateField;
      EditText dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.selectDateLayout;
      LinearLayout selectDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDateLayout == null) {
        break missingId;
      }

      return new SelectDateViewBinding(rootView, dateField, selectDateLayout);
    }
    // id holds whichever lookup failed, and its full resource name is put in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
