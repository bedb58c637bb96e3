/*
 * Gives typed, non-null references to the rep_fragment_load_equipments layout: a ConstraintLayout
 * root with a retry button, a progress bar and three text views. The inflate overloads build the
 * tree and pass it to bind, which can also take a tree inflated elsewhere. bind finds all five
 * children before the private constructor runs, so no instance is ever partly filled.
 */
package ru.privitro.wrs.reporting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.reporting.R;

public final class RepFragmentLoadEquipmentsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetryLoadEquipment;

  @NonNull
  public final ProgressBar pbLoadingEquipment;

  @NonNull
  public final TextView tvEquipment;

  @NonNull
  public final TextView tvEquipmentTitle;

  @NonNull
  public final TextView tvErrorLoadEquipment;

  private RepFragmentLoadEquipmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetryLoadEquipment, @NonNull ProgressBar pbLoadingEquipment,
      @NonNull TextView tvEquipment, @NonNull TextView tvEquipmentTitle,
      @NonNull TextView tvErrorLoadEquipment) {
    this.rootView = rootView;
    this.btnRetryLoadEquipment = btnRetryLoadEquipment;
    this.pbLoadingEquipment = pbLoadingEquipment;
    this.tvEquipment = tvEquipment;
    this.tvEquipmentTitle = tvEquipmentTitle;
    this.tvErrorLoadEquipment = tvErrorLoadEquipment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepFragmentLoadEquipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepFragmentLoadEquipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is always the layout
    // root; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.rep_fragment_load_equipments, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepFragmentLoadEquipmentsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups share id, so a break from any of them leaves the failing ID for the error path
    // after the block; the checking order decides which ID is named when more than one view is
    // absent.
    missingId: {
      id = R.id.btnRetryLoadEquipment;
      Button btnRetryLoadEquipment = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryLoadEquipment == null) {
        break missingId;
      }

      id = R.id.pbLoadingEquipment;
      ProgressBar pbLoadingEquipment = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingEquipment == null) {
        break missingId;
      }

      id = R.id.tvEquipment;
      TextView tvEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipment == null) {
        break missingId;
      }

      id = R.id.tvEquipmentTitle;
      TextView tvEquipmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorLoadEquipment;
      TextView tvErrorLoadEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLoadEquipment == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException,
      // even though every child was found.
      return new RepFragmentLoadEquipmentsBinding((ConstraintLayout) rootView,
          btnRetryLoadEquipment, pbLoadingEquipment, tvEquipment, tvEquipmentTitle,
          tvErrorLoadEquipment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as an unchecked exception carrying the resource name, never as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
