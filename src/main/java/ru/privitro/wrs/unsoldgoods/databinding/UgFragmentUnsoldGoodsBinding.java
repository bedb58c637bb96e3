/*
 * Holds typed references to the root and eight child views of the unsold goods layout: the list,
 * the send button, tvFilledCount and the loading, retry, progress and error views. Both inflate
 * overloads hand the root to bind, which finds the eight children by id in a fixed order. bind
 * stops at the first one absent with a NullPointerException naming its resource; otherwise it
 * casts the root to LinearLayout and builds the binding.
 */
package ru.privitro.wrs.unsoldgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.unsoldgoods.R;

/**
 * Binds the ug_fragment_unsold_goods layout: the goods list, the send button and the loading and online-load views.
 */
public final class UgFragmentUnsoldGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUnsoldGoods;

  @NonNull
  public final Button btnSendToSap;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View vLoading;

  @NonNull
  public final Button btnRetryLoadOnlineGoods;

  /**
   * Also a plain View; the progress bar, error text and retry button for online loading are bound
   * as separate fields beside it.
   */
  @NonNull
  public final View vLoadOnlineGoods;

  @NonNull
  public final ProgressBar pbLoadingOnlineGoods;

  @NonNull
  public final TextView tvErrorLoadOnlineGoods;

  @NonNull
  public final TextView tvFilledCount;

  /**
   * Private, so a binding exists only after bind has found every one of the eight children.
   */
  private UgFragmentUnsoldGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUnsoldGoods,
      @NonNull Button btnSendToSap,
      @NonNull View vLoading,
      @NonNull Button btnRetryLoadOnlineGoods,
      @NonNull View vLoadOnlineGoods,
      @NonNull ProgressBar pbLoadingOnlineGoods,
      @NonNull TextView tvErrorLoadOnlineGoods,
      @NonNull TextView tvFilledCount) {
    this.rootView = rootView;
    this.rvUnsoldGoods = rvUnsoldGoods;
    this.btnSendToSap = btnSendToSap;
    this.vLoading = vLoading;
    this.btnRetryLoadOnlineGoods = btnRetryLoadOnlineGoods;
    this.vLoadOnlineGoods = vLoadOnlineGoods;
    this.pbLoadingOnlineGoods = pbLoadingOnlineGoods;
    this.tvErrorLoadOnlineGoods = tvErrorLoadOnlineGoods;
    this.tvFilledCount = tvFilledCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgFragmentUnsoldGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are ignored and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgFragmentUnsoldGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.ug_fragment_unsold_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgFragmentUnsoldGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so when a check breaks out, id names that view. With both
    // the list and tvFilledCount absent, the error reports the list, which is checked first.
    missingId: {
      id = R.id.rv_unsold_goods;
      RecyclerView rvUnsoldGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvUnsoldGoods == null) {
        break missingId;
      }

      id = R.id.btnSendToSap;
      // If the view under this id is not a Button, the assignment fails with ClassCastException
      // rather than with the missing-view error.
      Button btnSendToSap = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToSap == null) {
        break missingId;
      }

      id = R.id.vLoading;
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.btn_retry_load_online_goods;
      Button btnRetryLoadOnlineGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryLoadOnlineGoods == null) {
        break missingId;
      }

      id = R.id.v_load_online_goods;
      View vLoadOnlineGoods = ViewBindings.findChildViewById(rootView, id);
      if (vLoadOnlineGoods == null) {
        break missingId;
      }

      id = R.id.pb_loading_online_goods;
      ProgressBar pbLoadingOnlineGoods = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingOnlineGoods == null) {
        break missingId;
      }

      id = R.id.tv_error_load_online_goods;
      TextView tvErrorLoadOnlineGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLoadOnlineGoods == null) {
        break missingId;
      }

      id = R.id.tvFilledCount;
      TextView tvFilledCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilledCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The argument order must match the
      // constructor's parameter order, since several parameters share a type.
      return new UgFragmentUnsoldGoodsBinding((LinearLayout) rootView, rvUnsoldGoods, btnSendToSap, vLoading, btnRetryLoadOnlineGoods, vLoadOnlineGoods, pbLoadingOnlineGoods, tvErrorLoadOnlineGoods, tvFilledCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
