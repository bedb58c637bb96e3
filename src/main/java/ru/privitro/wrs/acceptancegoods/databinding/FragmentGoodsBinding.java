/*
 * Binds the goods list layout, a FrameLayout holding btnAction, the FrameLayout pbLoading, the
 * rvGoods RecyclerView, and three included layouts for the toolbar, an error-retry view and a
 * not-found view. inflate builds the tree and passes the root to bind. bind finds each required
 * child in order and wraps each include root in its own binding class before it constructs the
 * holder.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptancegoods.R;

public final class FragmentGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewErrorRetryBinding vErrorRetry;

  @NonNull
  public final ViewNotFoundBinding vNotFound;

  private FragmentGoodsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnAction,
      @NonNull FrameLayout pbLoading, @NonNull RecyclerView rvGoods,
      @NonNull ToolbarBinding toolbar, @NonNull ViewErrorRetryBinding vErrorRetry,
      @NonNull ViewNotFoundBinding vNotFound) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.pbLoading = pbLoading;
    this.rvGoods = rvGoods;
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
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goods, parent, false);
    // Inflation uses parent only for layout parameters; adding the root here lets bind receive the
    // inflated view instead of the parent. attachToParent true with a null parent throws on this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in 'id'.
    int id;
    missingId: {
      id = R.id.btnAction;
      // The button is checked first, so when several views are absent, btnAction's ID is the one
      // reported.
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      FrameLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.vErrorRetry;
      View vErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (vErrorRetry == null) {
        break missingId;
      }
      // vErrorRetry is found as a plain View and then bound through ViewErrorRetryBinding, so the
      // field holds that binding object rather than the include root.
      ViewErrorRetryBinding binding_vErrorRetry = ViewErrorRetryBinding.bind(vErrorRetry);

      id = R.id.vNotFound;
      View vNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vNotFound == null) {
        break missingId;
      }
      ViewNotFoundBinding binding_vNotFound = ViewNotFoundBinding.bind(vNotFound);

      // Reached only when all six lookups succeed; a root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new FragmentGoodsBinding((FrameLayout) rootView, btnAction, pbLoading, rvGoods,
          binding_toolbar, binding_vErrorRetry, binding_vNotFound);
    }
    // Example: if only vNotFound is absent, the five earlier lookups and two include bindings
    // succeed, id holds R.id.vNotFound, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
