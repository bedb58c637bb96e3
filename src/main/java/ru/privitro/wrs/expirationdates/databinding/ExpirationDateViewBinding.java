/*
 * Binds the expiration_date_view layout, which holds a single text view, into a parent the caller
 * supplies. inflate adds the layout's views under parent and then binds parent itself. getRoot is
 * therefore that parent, and expirationDateTv is looked up beneath it.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.expirationdates.R;

public final class ExpirationDateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView expirationDateTv;

  private ExpirationDateViewBinding(@NonNull View rootView, @NonNull TextView expirationDateTv) {
    this.rootView = rootView;
    this.expirationDateTv = expirationDateTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpirationDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Requires a non-null parent, checked just above, because the views are attached to it and it
    // becomes the binding's root.
    inflater.inflate(R.layout.expiration_date_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpirationDateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expirationDateTv;
      TextView expirationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTv == null) {
        break missingId;
      }

      return new ExpirationDateViewBinding(rootView, expirationDateTv);
    }
    // Only one lookup can fail, so id here is always R.id.expirationDateTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
