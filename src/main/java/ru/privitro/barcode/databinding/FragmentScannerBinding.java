/*
 * Gives typed access to the scanner layout: the camera barcode view, the manual input button, and
 * the included loading and toolbar layouts. inflate creates the layout and bind resolves the four
 * children in order. bind wraps the loading and toolbar views in their own bindings, so their
 * contents are reached through nested holders. A missing child ends binding with a
 * NullPointerException naming its id.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import ru.privitro.barcode.R;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final ViewToolbarBinding toolbar;

  private FragmentScannerBinding(@NonNull FrameLayout rootView, @NonNull DecoratedBarcodeView barcodeView, @NonNull Button enterButton, @NonNull ViewLoadingBinding loading, @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.enterButton = enterButton;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching follows only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, breaking out reports the first child that was not
    // found.
    missingId: {
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.enterButton;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading view is wrapped without any inner lookup, because ViewLoadingBinding has no
      // child views to find.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      // This layout's root must be a FrameLayout, unlike the LinearLayout roots of the other
      // screens.
      return new FragmentScannerBinding((FrameLayout) rootView, barcodeView, enterButton, binding_loading, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
