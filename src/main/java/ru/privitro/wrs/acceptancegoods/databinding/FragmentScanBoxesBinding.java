/*
 * Binds the fragment_scan_boxes layout, rooted in a ConstraintLayout, to typed fields: a
 * BarcodeView, a ViewfinderView, an ImageView, a TextView, a plain View and a nested
 * ToolbarBinding for an included toolbar. Each inflate overload inflates the layout detached,
 * optionally adds it to a parent, and hands the root to bind. bind resolves the six ids in a fixed
 * order and wraps the toolbar view in its own binding. It returns an instance only when every
 * lookup succeeded; otherwise it throws naming the first missing id.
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

public final class FragmentScanBoxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarcodeView bvScanBox;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * A binding rather than a View, so the toolbar's children are reached through its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvScanBoxTitle;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vCameraCenter;

  @NonNull
  public final ViewfinderView viewFinder;

  private FragmentScanBoxesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarcodeView bvScanBox, @NonNull ImageView ivSuccess, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvScanBoxTitle, @NonNull View vCameraCenter,
      @NonNull ViewfinderView viewFinder) {
    this.rootView = rootView;
    this.bvScanBox = bvScanBox;
    this.ivSuccess = ivSuccess;
    this.toolbar = toolbar;
    this.tvScanBoxTitle = tvScanBoxTitle;
    this.vCameraCenter = vCameraCenter;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBoxesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBoxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; a non-null parent only supplies layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_scan_boxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBoxesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.bvScanBox;
      BarcodeView bvScanBox = ViewBindings.findChildViewById(rootView, id);
      if (bvScanBox == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and converted with ToolbarBinding.bind only after the null check, so
      // an absent toolbar is reported by this class's message with the toolbar id.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvScanBoxTitle;
      TextView tvScanBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanBoxTitle == null) {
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

      // Cast to ConstraintLayout; a different root type fails with ClassCastException rather than
      // the missing-view message.
      return new FragmentScanBoxesBinding((ConstraintLayout) rootView, bvScanBox, ivSuccess,
          binding_toolbar, tvScanBoxTitle, vCameraCenter, viewFinder);
    }
    // With bvScanBox present but ivSuccess absent, the break leaves id at R.id.ivSuccess and the
    // message names ivSuccess.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
