/*
 * Binds the content of a layout for selecting expiration dates: a LinearLayout holding dates and
 * an addMore LinearLayout. inflate places the content inside a caller-supplied parent and binds
 * that parent as the root. bind then resolves both children by id or throws naming the first one
 * missing.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.expirationdates.R;

public final class SelectExpirationDatesLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * addMore and dates are both LinearLayouts; a view of another type under either id fails with a
   * cast error at its lookup.
   */
  @NonNull
  public final LinearLayout addMore;

  @NonNull
  public final LinearLayout dates;

  private SelectExpirationDatesLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout addMore, @NonNull LinearLayout dates) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.dates = dates;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectExpirationDatesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it receives the content and becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the content to parent, so no explicit attach step follows.
    inflater.inflate(R.layout.select_expiration_dates_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectExpirationDatesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // addMore is looked up before dates, so when both are missing only addMore is named.
    missingId: {
      id = R.id.addMore;
      LinearLayout addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      return new SelectExpirationDatesLayoutBinding(rootView, addMore, dates);
    }
    // id holds the failed lookup, for example R.id.dates when only dates is missing, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
