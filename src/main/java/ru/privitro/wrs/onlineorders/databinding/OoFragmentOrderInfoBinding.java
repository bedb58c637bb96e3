/*
 * Binds the order-info fragment layout: a FrameLayout root holding a toolbar, a progress bar, a
 * goods list, the order's labelled text fields, three dividers, a complete-order button and an
 * included error-retry sub-layout. bind looks up every child by ID in a fixed order, each as its
 * exact widget class. Only after all of them are found does it build the holder. The included view
 * is wrapped in its own nested binding. A missing ID ends in a single shared throw that names the
 * first ID not found. The inflate overloads only load the layout and pass its root to bind.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoFragmentOrderInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCompleteOrder;

  @NonNull
  public final CoordinatorLayout clData;

  @NonNull
  public final View dividerCustomer;

  @NonNull
  public final View dividerDate;

  @NonNull
  public final View dividerPhone;

  @NonNull
  public final Toolbar materialToolbar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentLabel;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneLabel;

  @NonNull
  public final TextView tvSum;

  /**
   * Nested binding for the included error-retry layout. Its inner views are reached through this
   * object, not through this class's fields.
   */
  @NonNull
  public final OoViewErrorRetryBinding vErrorRetry;

  /**
   * The constructor is private, so instances come only from bind. By then every field has passed a
   * non-null lookup.
   */
  private OoFragmentOrderInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCompleteOrder, @NonNull CoordinatorLayout clData,
      @NonNull View dividerCustomer, @NonNull View dividerDate, @NonNull View dividerPhone,
      @NonNull Toolbar materialToolbar, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvGoods, @NonNull TextView tvComment, @NonNull TextView tvCommentLabel,
      @NonNull TextView tvCustomer, @NonNull TextView tvCustomerLabel, @NonNull TextView tvDate,
      @NonNull TextView tvDateLabel, @NonNull TextView tvGoodsCount, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneLabel, @NonNull TextView tvSum,
      @NonNull OoViewErrorRetryBinding vErrorRetry) {
    this.rootView = rootView;
    this.btnCompleteOrder = btnCompleteOrder;
    this.clData = clData;
    this.dividerCustomer = dividerCustomer;
    this.dividerDate = dividerDate;
    this.dividerPhone = dividerPhone;
    this.materialToolbar = materialToolbar;
    this.pbLoading = pbLoading;
    this.rvGoods = rvGoods;
    this.tvComment = tvComment;
    this.tvCommentLabel = tvCommentLabel;
    this.tvCustomer = tvCustomer;
    this.tvCustomerLabel = tvCustomerLabel;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvGoodsCount = tvGoodsCount;
    this.tvPhone = tvPhone;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvSum = tvSum;
    this.vErrorRetry = vErrorRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OoFragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoFragmentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false. If attachToParent is true, parent must be
    // non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.oo_fragment_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoFragmentOrderInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break, it names exactly the view that was
    // missing.
    int id;
    // A labelled block lets every failed lookup jump to the one throw after the block instead of
    // repeating the error code. The success path returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.btnCompleteOrder;
      // findChildViewById is generic, so the result is cast to the declared type when assigned. A
      // view that has this ID but a different class throws ClassCastException here, not the
      // missing-ID error.
      AppCompatButton btnCompleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteOrder == null) {
        break missingId;
      }

      id = R.id.clData;
      CoordinatorLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      // The three dividers are typed as plain View. Any view class with these IDs therefore
      // passes, and only their presence is checked.
      id = R.id.dividerCustomer;
      View dividerCustomer = ViewBindings.findChildViewById(rootView, id);
      if (dividerCustomer == null) {
        break missingId;
      }

      id = R.id.dividerDate;
      View dividerDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerDate == null) {
        break missingId;
      }

      id = R.id.dividerPhone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      Toolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentLabel;
      TextView tvCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvCustomerLabel;
      TextView tvCustomerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvGoodsCount;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.vErrorRetry;
      // The include is first found as a plain View. The missing-ID check applies to the include's
      // root, and its inner views are left to the nested bind on the next line.
      View vErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (vErrorRetry == null) {
        break missingId;
      }
      OoViewErrorRetryBinding binding_vErrorRetry = OoViewErrorRetryBinding.bind(vErrorRetry);

      // The root is cast only here, after every lookup has passed. A root that is not a
      // FrameLayout throws ClassCastException even when all children exist.
      return new OoFragmentOrderInfoBinding((FrameLayout) rootView, btnCompleteOrder, clData,
          dividerCustomer, dividerDate, dividerPhone, materialToolbar, pbLoading, rvGoods, tvComment,
          tvCommentLabel, tvCustomer, tvCustomerLabel, tvDate, tvDateLabel, tvGoodsCount, tvPhone,
          tvPhoneLabel, tvSum, binding_vErrorRetry);
    }
    // Worked case: if only tvSum is absent, every earlier lookup succeeds and id was last set to
    // R.id.tvSum. The message is then "Missing required view with ID: " followed by the full
    // resource name, which ends in id/tvSum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
