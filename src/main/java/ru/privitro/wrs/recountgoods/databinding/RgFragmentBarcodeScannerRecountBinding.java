/*
 * Binds the barcode-scanner recount layout by inflating it and finding its scanner view, enter
 * button, two step text views and an included loading layout. Both inflate overloads end in bind,
 * which checks every required child before building the object. A constructed binding therefore
 * never holds a missing view; instead, bind throws with the name of the absent id.
 */
package ru.privitro.wrs.recountgoods.databinding;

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

import ru.privitro.wrs.recountgoods.R;

public final class RgFragmentBarcodeScannerRecountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final AppCompatButton enterButton;

  @NonNull
  public final RgLayoutLoadingBinding loading;

  @NonNull
  public final AppCompatTextView stepOneTextView;

  @NonNull
  public final AppCompatTextView stepTwoTextView;

  private RgFragmentBarcodeScannerRecountBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull AppCompatButton enterButton,
      @NonNull RgLayoutLoadingBinding loading, @NonNull AppCompatTextView stepOneTextView,
      @NonNull AppCompatTextView stepTwoTextView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.enterButton = enterButton;
    this.loading = loading;
    this.stepOneTextView = stepOneTextView;
    this.stepTwoTextView = stepTwoTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RgFragmentBarcodeScannerRecountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgFragmentBarcodeScannerRecountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated from it, and attaching is done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.rg_fragment_barcode_scanner_recount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgFragmentBarcodeScannerRecountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // For example, if enterButton is absent, id holds R.id.enterButton and the message reports
    // that resource name.
    missingId: {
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
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading view is an included layout, so it is wrapped by its own binding, which
      // resolves its inner views.
      RgLayoutLoadingBinding binding_loading = RgLayoutLoadingBinding.bind(loading);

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

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new RgFragmentBarcodeScannerRecountBinding((FrameLayout) rootView, barcodeView,
          enterButton, binding_loading, stepOneTextView, stepTwoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, after one required child was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
