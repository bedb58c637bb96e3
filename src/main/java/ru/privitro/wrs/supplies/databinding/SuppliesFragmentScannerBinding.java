/*
 * Binds the scanner layout: a ConstraintLayout root with a BarcodeView, a ViewfinderView, two
 * TextViews, a plain View and an included loading layout. inflate builds the tree and calls bind.
 * bind checks the six children in order and returns a binding only when all are present. The
 * loading child is wrapped in its own SupLayoutLoadingBinding during this pass, so callers reach
 * its inner views through that nested object rather than through a bare View.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import ru.privitro.wrs.supplies.R;

public final class SuppliesFragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarcodeView barcodeView;

  /**
   * This field holds a nested binding, not a view; the included layout's root is reached through
   * it.
   */
  @NonNull
  public final SupLayoutLoadingBinding loading;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCameraCenter;

  @NonNull
  public final ViewfinderView viewFinder;

  private SuppliesFragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarcodeView barcodeView, @NonNull SupLayoutLoadingBinding loading,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vCameraCenter,
      @NonNull ViewfinderView viewFinder) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.loading = loading;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vCameraCenter = vCameraCenter;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuppliesFragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuppliesFragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container without attaching it;
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.supplies_fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuppliesFragmentScannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.barcodeView;
      BarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.loading;
      // The included layout is first found as a plain View, because its type is known only to its
      // own binding class.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // tvDescription, tvTitle, vCameraCenter or viewFinder are checked.
      SupLayoutLoadingBinding binding_loading = SupLayoutLoadingBinding.bind(loading);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCameraCenter;
      View vCameraCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCameraCenter == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // viewFinder is checked last; if it is the only missing child, the nested loading binding
      // has already been built and is then discarded.
      ViewfinderView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child, including the nested binding,
      // has been resolved.
      return new SuppliesFragmentScannerBinding((ConstraintLayout) rootView, barcodeView,
          binding_loading, tvDescription, tvTitle, vCameraCenter, viewFinder);
    }
    // id names the first child whose lookup returned null; failures inside the nested bind do not
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
