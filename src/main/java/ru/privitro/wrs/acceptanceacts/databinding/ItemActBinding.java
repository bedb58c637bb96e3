/*
 * Holds the views of one item_act row: four text views, a status chip, a content LinearLayout and
 * a loading FrameLayout, all under a FrameLayout root. inflate creates the tree and passes its
 * root to bind, which resolves each child by id in a fixed order and constructs the holder once
 * all are found. The root is stored twice: once as the private rootView returned by getRoot, and
 * once as the public rootLayout. Both refer to the same object.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.privitro.wrs.acceptanceacts.R;

public final class ItemActBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView shopSap;

  @NonNull
  public final Chip status;

  private ItemActBinding(@NonNull FrameLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout contentLayout, @NonNull TextView date, @NonNull FrameLayout loading,
      @NonNull TextView name, @NonNull FrameLayout rootLayout, @NonNull TextView shopSap,
      @NonNull Chip status) {
    this.rootView = rootView;
    this.address = address;
    this.contentLayout = contentLayout;
    this.date = date;
    this.loading = loading;
    this.name = name;
    this.rootLayout = rootLayout;
    this.shopSap = shopSap;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can apply that parent's layout params to the root without adding
   * it. addView then attaches only on request, which requires parent to be non-null.
   */
  @NonNull
  public static ItemActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it is taken by cast instead of a child lookup and
      // cannot be reported missing. A root that is not a FrameLayout fails here with a
      // ClassCastException once the first five lookups have passed.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.shopSap;
      TextView shopSap = ViewBindings.findChildViewById(rootView, id);
      if (shopSap == null) {
        break missingId;
      }

      id = R.id.status;
      Chip status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemActBinding((FrameLayout) rootView, address, contentLayout, date, loading, name,
          rootLayout, shopSap, status);
    }
    // Reached only by a break, so id holds the last id tried. For instance, if address and name
    // are both absent, address is checked first and the message ends with id/address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
