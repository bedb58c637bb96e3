/*
 * Binds the recount data-entry layout, a FrameLayout holding an OK button and four included
 * sub-layouts: SAP balance, barcodes, balance input and loading. bind looks up each child by id.
 * For each included child, it hands the found view to that sub-layout's own binding, so the result
 * nests four bindings under one root. Any absent child ends the lookup, and bind throws with that
 * child's resource name.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

public final class RgFragmentInputDataRecountGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Each nested binding gives typed access to its included layout's inner views through this
   * single field.
   */
  @NonNull
  public final RgLayoutBalanceSapBinding layoutBalanceSap;

  @NonNull
  public final RgLayoutBarcodesBinding layoutBarcodes;

  @NonNull
  public final RgLayoutInputBalanceBinding layoutInputBalance;

  @NonNull
  public final RgLayoutLoadingBinding loading;

  private RgFragmentInputDataRecountGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnOk, @NonNull RgLayoutBalanceSapBinding layoutBalanceSap,
      @NonNull RgLayoutBarcodesBinding layoutBarcodes,
      @NonNull RgLayoutInputBalanceBinding layoutInputBalance,
      @NonNull RgLayoutLoadingBinding loading) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutBalanceSap = layoutBalanceSap;
    this.layoutBarcodes = layoutBarcodes;
    this.layoutInputBalance = layoutInputBalance;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RgFragmentInputDataRecountGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgFragmentInputDataRecountGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching is left to the check below,
    // so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.rg_fragment_input_data_recount_goods, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgFragmentInputDataRecountGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The order matters only for reporting: btnOk is checked first, then each include, then
    // loading. After a break, id holds the first one that was not found.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_balance_sap;
      // Found as a plain View because only the include's root is needed here; its children are
      // resolved by the nested bind call.
      View layoutBalanceSap = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalanceSap == null) {
        break missingId;
      }
      RgLayoutBalanceSapBinding binding_layoutBalanceSap = RgLayoutBalanceSapBinding.bind(layoutBalanceSap);

      id = R.id.layout_barcodes;
      View layoutBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcodes == null) {
        break missingId;
      }
      RgLayoutBarcodesBinding binding_layoutBarcodes = RgLayoutBarcodesBinding.bind(layoutBarcodes);

      id = R.id.layout_input_balance;
      View layoutInputBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputBalance == null) {
        break missingId;
      }
      RgLayoutInputBalanceBinding binding_layoutInputBalance = RgLayoutInputBalanceBinding.bind(layoutInputBalance);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      RgLayoutLoadingBinding binding_loading = RgLayoutLoadingBinding.bind(loading);

      // The cast assumes the layout's top element is a FrameLayout.
      return new RgFragmentInputDataRecountGoodsBinding((FrameLayout) rootView, btnOk,
          binding_layoutBalanceSap, binding_layoutBarcodes, binding_layoutInputBalance,
          binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown during inflate or bind, so a binding with a missing view is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
