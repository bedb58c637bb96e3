/*
 * Holds typed references to the views of the fragment_pp_scanner layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind finds each required child by id, binds the nested app bar through
 * ViewPpAppBarBinding, and returns one holder with final fields; a missing child ends in a
 * NullPointerException naming its id. getRoot returns the CoordinatorLayout that bind was given.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import ru.privitro.wrs.priceprinting.R;

public final class FragmentPpScannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the included app bar as its own holder rather than a raw view, so the toolbar inside is
   * reached as appBar.materialToolbar.
   */
  @NonNull
  public final ViewPpAppBarBinding appBar;

  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final MaterialButton btnManualInput;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvManualInput;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCameraCenter;

  @NonNull
  public final ViewfinderView viewFinder;

  /**
   * Private, so every instance comes from bind, which has already found each argument in the
   * layout.
   */
  private FragmentPpScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPpAppBarBinding appBar, @NonNull BarcodeView barcodeView,
      @NonNull MaterialButton btnManualInput, @NonNull LinearLayout llBottom,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDescription,
      @NonNull TextView tvManualInput, @NonNull TextView tvTitle, @NonNull View vCameraCenter,
      @NonNull ViewfinderView viewFinder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barcodeView = barcodeView;
    this.btnManualInput = btnManualInput;
    this.llBottom = llBottom;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvManualInput = tvManualInput;
    this.tvTitle = tvTitle;
    this.vCameraCenter = vCameraCenter;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is not attached;
   * the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentPpScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, so parent only
   * supplies layout parameters; passing attachToParent true with a null parent fails at addView
   * with a NullPointerException.
   */
  @NonNull
  public static FragmentPpScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pp_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPpScannerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the declared order, so when several views are absent the error names only the
    // first; a layout without both appBar and tvTitle reports appBar.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // This nested bind can itself throw, naming materialToolbar, if the view found under appBar
      // lacks that child.
      ViewPpAppBarBinding binding_appBar = ViewPpAppBarBinding.bind(appBar);

      id = R.id.barcodeView;
      BarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.btnManualInput;
      MaterialButton btnManualInput = ViewBindings.findChildViewById(rootView, id);
      if (btnManualInput == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvManualInput;
      TextView tvManualInput = ViewBindings.findChildViewById(rootView, id);
      if (tvManualInput == null) {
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
      ViewfinderView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentPpScannerBinding((CoordinatorLayout) rootView, binding_appBar, barcodeView,
          btnManualInput, llBottom, progressBar, tvDescription, tvManualInput, tvTitle,
          vCameraCenter, viewFinder);
    }
    // id still holds the id whose lookup failed, so getResourceName gives its full name in the
    // form package:id/entry, for example ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
