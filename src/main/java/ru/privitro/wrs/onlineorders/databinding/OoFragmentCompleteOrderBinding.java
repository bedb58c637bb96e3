/*
 * Binds the complete-order fragment layout, whose root is a CoordinatorLayout holding three
 * included sub-layouts. Each include is wrapped in its own nested binding. bind looks up the
 * includes by ID in a fixed order: vCodeAccepted, vConfirmSendCodeAgain, then vPinCode. It passes
 * each one to the matching binding's bind and builds the holder only when all three are found. The
 * inflate overloads just load the layout and pass its root to bind. The root object is stored
 * twice, as the private root and as clCompleteOrder.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoFragmentCompleteOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clCompleteOrder;

  /**
   * This is a nested binding rather than a View. The include's inner views are reached through
   * this object, and its root is found by the ID vCodeAccepted.
   */
  @NonNull
  public final OoViewCodeAcceptedBinding vCodeAccepted;

  @NonNull
  public final OoViewConfirmSendCodeBinding vConfirmSendCodeAgain;

  @NonNull
  public final OoViewPincodeBinding vPinCode;

  private OoFragmentCompleteOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clCompleteOrder, @NonNull OoViewCodeAcceptedBinding vCodeAccepted,
      @NonNull OoViewConfirmSendCodeBinding vConfirmSendCodeAgain,
      @NonNull OoViewPincodeBinding vPinCode) {
    this.rootView = rootView;
    this.clCompleteOrder = clCompleteOrder;
    this.vCodeAccepted = vCodeAccepted;
    this.vConfirmSendCodeAgain = vConfirmSendCodeAgain;
    this.vPinCode = vPinCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OoFragmentCompleteOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoFragmentCompleteOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view is added at most once. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.oo_fragment_complete_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoFragmentCompleteOrderBinding bind(@NonNull View rootView) {
    // There is no explicit null check here. A root that is not a CoordinatorLayout fails at this
    // cast with ClassCastException before any lookup runs.
    CoordinatorLayout clCompleteOrder = (CoordinatorLayout) rootView;

    View vCodeAccepted = ViewBindings.findChildViewById(rootView, R.id.vCodeAccepted);
    // A missing include stops bind with a NullPointerException naming the full resource name. For
    // example, a layout without vConfirmSendCodeAgain stops at the second lookup. By then the
    // first include has already been bound, and vPinCode is never searched.
    if (vCodeAccepted == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vCodeAccepted)));
    }
    // The nested bind runs straight away. Any exception it raises comes out here, before the next
    // include is looked up.
    OoViewCodeAcceptedBinding binding_vCodeAccepted = OoViewCodeAcceptedBinding.bind(vCodeAccepted);
    View vConfirmSendCodeAgain = ViewBindings.findChildViewById(rootView, R.id.vConfirmSendCodeAgain);
    if (vConfirmSendCodeAgain == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vConfirmSendCodeAgain)));
    }
    OoViewConfirmSendCodeBinding binding_vConfirmSendCodeAgain = OoViewConfirmSendCodeBinding.bind(vConfirmSendCodeAgain);
    View vPinCode = ViewBindings.findChildViewById(rootView, R.id.vPinCode);
    if (vPinCode == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vPinCode)));
    }
    OoViewPincodeBinding binding_vPinCode = OoViewPincodeBinding.bind(vPinCode);

    return new OoFragmentCompleteOrderBinding((CoordinatorLayout) rootView, clCompleteOrder,
        binding_vCodeAccepted, binding_vConfirmSendCodeAgain, binding_vPinCode);
  }
}
