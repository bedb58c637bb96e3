/*
 * Binds the views of the fragment_invoice layout to typed fields: one AppCompatButton, one
 * Toolbar, a FrameLayout, a RecyclerView, six TextViews and two nested bindings for included
 * sub-layouts. Either inflate overload inflates the layout, optionally attaches it, and hands the
 * root to bind. bind looks up every required id below the root in a fixed order and builds the
 * single instance through the private constructor. If any id is absent it throws instead of
 * returning a partly filled binding, so every public field of a returned instance refers to a view
 * that was found.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptancegoods.R;

public final class FragmentInvoiceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to FrameLayout, so a layout with
   * a different root class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnFinishAcceptance;

  @NonNull
  public final Toolbar materialToolbar;

  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvOrderNumberTitle;

  @NonNull
  public final TextView tvOrderNumberValue;

  @NonNull
  public final TextView tvProviderCodeTitle;

  @NonNull
  public final TextView tvProviderCodeValue;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvStatusValue;

  /**
   * Holds a binding over the included sub-layout rather than a bare View, so its children are
   * reached through that binding's own fields.
   */
  @NonNull
  public final ViewErrorRetryBinding vErrorRetry;

  @NonNull
  public final ViewNotFoundBinding vNotFound;

  /**
   * Private, so instances come only from bind, called directly or through inflate; each reference
   * is stored as passed and never reassigned.
   */
  private FragmentInvoiceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnFinishAcceptance, @NonNull Toolbar materialToolbar,
      @NonNull FrameLayout pbLoading, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvOrderNumberTitle, @NonNull TextView tvOrderNumberValue,
      @NonNull TextView tvProviderCodeTitle, @NonNull TextView tvProviderCodeValue,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvStatusValue,
      @NonNull ViewErrorRetryBinding vErrorRetry, @NonNull ViewNotFoundBinding vNotFound) {
    this.rootView = rootView;
    this.btnFinishAcceptance = btnFinishAcceptance;
    this.materialToolbar = materialToolbar;
    this.pbLoading = pbLoading;
    this.rvGoods = rvGoods;
    this.tvOrderNumberTitle = tvOrderNumberTitle;
    this.tvOrderNumberValue = tvOrderNumberValue;
    this.tvProviderCodeTitle = tvProviderCodeTitle;
    this.tvProviderCodeValue = tvProviderCodeValue;
    this.tvStatusTitle = tvStatusTitle;
    this.tvStatusValue = tvStatusValue;
    this.vErrorRetry = vErrorRetry;
    this.vNotFound = vNotFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and the
    // explicit addView below does the attaching, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, the root is already inside parent by the time
    // the ids are checked.
    return bind(root);
  }

  /**
   * Works on any already inflated fragment_invoice tree; rootView must be that layout's root,
   * since the lookups search below it and the root is cast to FrameLayout.
   */
  @NonNull
  public static FragmentInvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup in a fixed order, so if rvGoods and tvStatusValue were
      // both absent the message would name rvGoods, the earlier one.
      id = R.id.btnFinishAcceptance;
      AppCompatButton btnFinishAcceptance = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishAcceptance == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      Toolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      FrameLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberTitle;
      TextView tvOrderNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderNumberValue;
      TextView tvOrderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberValue == null) {
        break missingId;
      }

      id = R.id.tvProviderCodeTitle;
      TextView tvProviderCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvProviderCodeValue;
      TextView tvProviderCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderCodeValue == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvStatusValue;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.vErrorRetry;
      // Looked up as a plain View because the id marks an included sub-layout; it is handed to
      // ViewErrorRetryBinding.bind only after the null check.
      View vErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (vErrorRetry == null) {
        break missingId;
      }
      ViewErrorRetryBinding binding_vErrorRetry = ViewErrorRetryBinding.bind(vErrorRetry);

      id = R.id.vNotFound;
      View vNotFound = ViewBindings.findChildViewById(rootView, id);
      if (vNotFound == null) {
        break missingId;
      }
      ViewNotFoundBinding binding_vNotFound = ViewNotFoundBinding.bind(vNotFound);

      // Reached only when all twelve lookups succeeded.
      return new FragmentInvoiceBinding((FrameLayout) rootView, btnFinishAcceptance, materialToolbar,
          pbLoading, rvGoods, tvOrderNumberTitle, tvOrderNumberValue, tvProviderCodeTitle,
          tvProviderCodeValue, tvStatusTitle, tvStatusValue, binding_vErrorRetry, binding_vNotFound);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name so
    // the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get no binding at all in this case, never one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
