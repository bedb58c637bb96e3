/*
 * Binds the order-selection layout. inflate builds the view tree from its layout resource and
 * passes the root to bind. bind looks up five required child views in a fixed order and wraps the
 * toolbar, error-retry and not-found includes in their own binding classes. The resulting object
 * holds the FrameLayout root and final references to each view, so callers reach views through
 * fields instead of repeating lookups.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptancegoods.R;

public final class AgFragmentSelectOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewErrorRetryBinding vErrorRetry;

  @NonNull
  public final ViewNotFoundBinding vNotFound;

  private AgFragmentSelectOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pbLoading, @NonNull RecyclerView rvOrders,
      @NonNull ToolbarBinding toolbar, @NonNull ViewErrorRetryBinding vErrorRetry,
      @NonNull ViewNotFoundBinding vNotFound) {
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
  public static AgFragmentSelectOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgFragmentSelectOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_fragment_select_order, parent, false);
    // The view is inflated unattached, with parent supplying layout parameters, then added here so
    // that bind receives the inflated root rather than the parent. attachToParent true with a null
    // parent throws on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgFragmentSelectOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in 'id'.
    int id;
    missingId: {
      id = R.id.pbLoading;
      // Lookups run in field order and stop at the first absent view, so only that ID is reported
      // even if later views are missing too.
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
      // The include's root is bound through its own binding class, and that object, not the raw
      // View, is what the toolbar field holds.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.vErrorRetry;
      View vErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (vErrorRetry == null) {
        break missingId;
      }
      ViewErrorRetryBinding binding_vErrorRetry = ViewErrorRetryBinding.bind(vErrorRetry);

      id = R.id.vNotFound;
      View vNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vNotFound == null) {
        break missingId;
      }
      ViewNotFoundBinding binding_vNotFound = ViewNotFoundBinding.bind(vNotFound);

      return new AgFragmentSelectOrderBinding((FrameLayout) rootView, pbLoading, rvOrders,
          binding_toolbar, binding_vErrorRetry, binding_vNotFound);
    }
    // For example, if pbLoading is found but rvOrders is absent, id still holds R.id.rvOrders
    // here, and the exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
