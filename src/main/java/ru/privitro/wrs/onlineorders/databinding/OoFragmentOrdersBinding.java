/*
 * Binds the orders-list fragment layout: a FrameLayout root holding a FrameLayout with the ID
 * pbLoading, a RecyclerView of orders and three included sub-layouts (toolbar, error-retry and
 * not-found). bind looks up each child in a fixed order and wraps each include in its nested
 * binding as soon as it is found. Any missing ID falls through to one shared throw. The inflate
 * overloads load the layout, optionally add it to parent, and delegate to bind.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoFragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as FrameLayout, so the view with this ID in the layout must be a FrameLayout.
   * Otherwise the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final OoViewToolbarBinding toolbar;

  @NonNull
  public final OoViewErrorRetryBinding vErrorRetry;

  @NonNull
  public final OoViewNotFoundBinding vNotFound;

  private OoFragmentOrdersBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout pbLoading,
      @NonNull RecyclerView rvOrders, @NonNull OoViewToolbarBinding toolbar,
      @NonNull OoViewErrorRetryBinding vErrorRetry, @NonNull OoViewNotFoundBinding vNotFound) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvOrders = rvOrders;
    this.toolbar = toolbar;
    this.vErrorRetry = vErrorRetry;
    this.vNotFound = vNotFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OoFragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoFragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done manually below. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.oo_fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoFragmentOrdersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw after it, with id still holding the ID
    // that was not found. Success returns from inside the block.
    missingId: {
      id = R.id.pbLoading;
      FrameLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is bound before vErrorRetry and vNotFound are searched. Any exception
      // from its nested bind is raised ahead of a missing-ID error for those later views.
      OoViewToolbarBinding binding_toolbar = OoViewToolbarBinding.bind(toolbar);

      id = R.id.vErrorRetry;
      View vErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (vErrorRetry == null) {
        break missingId;
      }
      OoViewErrorRetryBinding binding_vErrorRetry = OoViewErrorRetryBinding.bind(vErrorRetry);

      id = R.id.vNotFound;
      View vNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vNotFound == null) {
        break missingId;
      }
      OoViewNotFoundBinding binding_vNotFound = OoViewNotFoundBinding.bind(vNotFound);

      return new OoFragmentOrdersBinding((FrameLayout) rootView, pbLoading, rvOrders, binding_toolbar,
          binding_vErrorRetry, binding_vNotFound);
    }
    // Example: a layout lacking only vNotFound passes the first four lookups. id then equals
    // R.id.vNotFound, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
