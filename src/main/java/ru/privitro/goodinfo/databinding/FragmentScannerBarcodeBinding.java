/*
 * Binds the barcode-scanner layout: a FrameLayout root holding a DecoratedBarcodeView from the
 * journeyapps barcode library, a button, two step captions, and the included loading screen and
 * toolbar. bind checks six required ids in a fixed order and wraps the loading and toolbar views
 * in their own bindings. It throws NullPointerException naming the first missing id, so returned
 * instances have every field set.
 */
package ru.privitro.goodinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ru.privitro.goodinfo.R;

public final class FragmentScannerBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This binding only holds the reference and calls no methods on the scanner view.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final AppCompatButton enterButton;

  @NonNull
  public final ViewLoadingScreenBinding loading;

  @NonNull
  public final AppCompatTextView stepOneTextView;

  @NonNull
  public final AppCompatTextView stepTwoTextView;

  @NonNull
  public final ViewMaterialToolbarBinding toolbar;

  private FragmentScannerBarcodeBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull AppCompatButton enterButton,
      @NonNull ViewLoadingScreenBinding loading, @NonNull AppCompatTextView stepOneTextView,
      @NonNull AppCompatTextView stepTwoTextView, @NonNull ViewMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.enterButton = enterButton;
    this.loading = loading;
    this.stepOneTextView = stepOneTextView;
    this.stepTwoTextView = stepTwoTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only lends layout parameters. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scanner_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the failed view. A view under
      // barcodeView that is not a DecoratedBarcodeView throws ClassCastException on this
      // assignment.
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.enterButton;
      AppCompatButton enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.loading;
      // Included layouts are found as plain Views, checked for null, then passed to their
      // binding's bind. An exception from that call skips the missing-id report.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ViewLoadingScreenBinding binding_loading = ViewLoadingScreenBinding.bind(loading);

      id = R.id.stepOneTextView;
      AppCompatTextView stepOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTextView == null) {
        break missingId;
      }

      id = R.id.stepTwoTextView;
      AppCompatTextView stepTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last, so a missing toolbar is reported only after the scanner view,
      // button, loading screen and both captions were found.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewMaterialToolbarBinding binding_toolbar = ViewMaterialToolbarBinding.bind(toolbar);

      // This line is reached only when all six lookups succeed. The root is cast to FrameLayout
      // here, and a root of another type throws ClassCastException.
      return new FragmentScannerBarcodeBinding((FrameLayout) rootView, barcodeView, enterButton,
          binding_loading, stepOneTextView, stepTwoTextView, binding_toolbar);
    }
    // For example, with enterButton absent but barcodeView present, id is R.id.enterButton and the
    // message ends in ':id/enterButton'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
