/*
 * Binds the fragment_scan_items layout, rooted in a ConstraintLayout, to eleven typed fields: a
 * BarcodeView with a ViewfinderView, two ImageViews, five TextViews, a plain View and a nested
 * ToolbarBinding. The inflate overloads produce a detached root, attach it on request, then hand
 * it to bind. bind checks every id in a fixed order and converts the toolbar view through
 * ToolbarBinding.bind. It either constructs the instance through the private constructor or throws
 * naming the first missing id, so a returned binding never has an unresolved field.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import ru.privitro.wrs.acceptancegoods.R;

public final class FragmentScanItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView; the lookup assigns to a TextView, so any TextView subclass under this id
   * satisfies it, while another view class fails with ClassCastException.
   */
  @NonNull
  public final TextView btnReject;

  @NonNull
  public final BarcodeView bvScanBox;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * A binding over the included toolbar, not a View; its children are reached through
   * ToolbarBinding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCheckedLabel;

  @NonNull
  public final TextView tvScanTitle;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvVerifiedCount;

  /**
   * Plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vCameraCenter;

  @NonNull
  public final ViewfinderView viewFinder;

  private FragmentScanItemsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnReject,
      @NonNull BarcodeView bvScanBox, @NonNull ImageView ivStep, @NonNull ImageView ivSuccess,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCheckedLabel,
      @NonNull TextView tvScanTitle, @NonNull TextView tvStepCount,
      @NonNull TextView tvVerifiedCount, @NonNull View vCameraCenter,
      @NonNull ViewfinderView viewFinder) {
    this.rootView = rootView;
    this.btnReject = btnReject;
    this.bvScanBox = bvScanBox;
    this.ivStep = ivStep;
    this.ivSuccess = ivSuccess;
    this.toolbar = toolbar;
    this.tvCheckedLabel = tvCheckedLabel;
    this.tvScanTitle = tvScanTitle;
    this.tvStepCount = tvStepCount;
    this.tvVerifiedCount = tvVerifiedCount;
    this.vCameraCenter = vCameraCenter;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the parent, if any, only informs layout params, and a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_scan_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical id order and the first failure decides the message: with
      // btnReject and bvScanBox present and ivStep absent, ivStep is reported even if later ids
      // are also absent.
      id = R.id.btnReject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.bvScanBox;
      BarcodeView bvScanBox = ViewBindings.findChildViewById(rootView, id);
      if (bvScanBox == null) {
        break missingId;
      }

      id = R.id.ivStep;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because ToolbarBinding wraps it; the wrapping happens only after
      // the null check.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvCheckedLabel;
      TextView tvCheckedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedLabel == null) {
        break missingId;
      }

      id = R.id.tvScanTitle;
      TextView tvScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTitle == null) {
        break missingId;
      }

      id = R.id.tvStepCount;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tvVerifiedCount;
      TextView tvVerifiedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedCount == null) {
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

      // Reached only when all eleven ids were found; the root cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new FragmentScanItemsBinding((ConstraintLayout) rootView, btnReject, bvScanBox, ivStep,
          ivSuccess, binding_toolbar, tvCheckedLabel, tvScanTitle, tvStepCount, tvVerifiedCount,
          vCameraCenter, viewFinder);
    }
    // Converts the id kept from the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
