/*
 * Gives the select-supplies screen typed, non-null references to its views. Both inflate overloads
 * end in bind, and callers holding an already inflated root can call bind directly. bind finds
 * each required child by id and wraps the error-retry and not-found sub-layouts in their own
 * bindings before it builds the instance, so a built object has no missing view. A layout without
 * any required id fails with a NullPointerException that names that id.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import ru.privitro.wrs.supplies.R;

public final class SupFragmentStepSelectSuppliesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final MaterialCardView mcvTabLayout;

  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final RecyclerView rvSupplies;

  @NonNull
  public final SwipeRefreshLayout swSupplies;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final SupViewErrorRetryBinding vErrorRetry;

  @NonNull
  public final SupViewNotFoundBinding vNotFound;

  private SupFragmentStepSelectSuppliesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout clContent,
      @NonNull Guideline guidelineBottom, @NonNull MaterialCardView mcvTabLayout,
      @NonNull FrameLayout pbLoading, @NonNull RecyclerView rvSupplies,
      @NonNull SwipeRefreshLayout swSupplies, @NonNull TabLayout tabLayout,
      @NonNull TextView tvSelectAll, @NonNull SupViewErrorRetryBinding vErrorRetry,
      @NonNull SupViewNotFoundBinding vNotFound) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clContent = clContent;
    this.guidelineBottom = guidelineBottom;
    this.mcvTabLayout = mcvTabLayout;
    this.pbLoading = pbLoading;
    this.rvSupplies = rvSupplies;
    this.swSupplies = swSupplies;
    this.tabLayout = tabLayout;
    this.tvSelectAll = tvSelectAll;
    this.vErrorRetry = vErrorRetry;
    this.vNotFound = vNotFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupFragmentStepSelectSuppliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupFragmentStepSelectSuppliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attachment is
    // left false and done by hand below, so the view returned is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.sup_fragment_step_select_supplies, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupFragmentStepSelectSuppliesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id names exactly the
    // view that failed. Lookups run in field order, so only the first missing view is reported
    // even when several are absent.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.mcv_tab_layout;
      MaterialCardView mcvTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mcvTabLayout == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      FrameLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvSupplies;
      RecyclerView rvSupplies = ViewBindings.findChildViewById(rootView, id);
      if (rvSupplies == null) {
        break missingId;
      }

      id = R.id.swSupplies;
      SwipeRefreshLayout swSupplies = ViewBindings.findChildViewById(rootView, id);
      if (swSupplies == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.vErrorRetry;
      View vErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (vErrorRetry == null) {
        break missingId;
      }
      SupViewErrorRetryBinding binding_vErrorRetry = SupViewErrorRetryBinding.bind(vErrorRetry);

      id = R.id.vNotFound;
      View vNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vNotFound == null) {
        break missingId;
      }
      SupViewNotFoundBinding binding_vNotFound = SupViewNotFoundBinding.bind(vNotFound);

      // This is reached only when all eleven lookups succeeded. The cast needs the root to be a
      // FrameLayout; any other root type throws ClassCastException here.
      return new SupFragmentStepSelectSuppliesBinding((FrameLayout) rootView, btnSave, clContent,
          guidelineBottom, mcvTabLayout, pbLoading, rvSupplies, swSupplies, tabLayout, tvSelectAll,
          binding_vErrorRetry, binding_vNotFound);
    }
    // Turns the numeric id into a readable name for the message. For example, if btnSave is found
    // but cl_content is not, id still holds R.id.cl_content, and the message ends with a name of
    // the form package:id/cl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
