/*
 * Binds the confirm-send recount layout: a ConstraintLayout with an actions row holding cancel and
 * send buttons, an info row, a content group, a progress bar and a goods RecyclerView. Both
 * inflate overloads end in bind. bind finds all seven children in a fixed order and either returns
 * a fully filled binding or throws, naming the first id it could not find.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

public final class RgFragmentConfirmSendRecountGoodsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * A ConstraintLayout Group only references views by id, so changing its visibility applies to
   * those views rather than containing them.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerGoods;

  private RgFragmentConfirmSendRecountGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSend, @NonNull Group contentGroup,
      @NonNull LinearLayout infoLayout, @NonNull ProgressBar loadingIndicator,
      @NonNull RecyclerView recyclerGoods) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.contentGroup = contentGroup;
    this.infoLayout = infoLayout;
    this.loadingIndicator = loadingIndicator;
    this.recyclerGoods = recyclerGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RgFragmentConfirmSendRecountGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates the view tree detached, with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgFragmentConfirmSendRecountGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and handled below, so root is always the
    // inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.rg_fragment_confirm_send_recount_goods, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgFragmentConfirmSendRecountGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: actions_layout, btn_cancel, btn_send, content_group, info_layout,
    // loading_indicator, recycler_goods. The first null stops the search, so if both btn_send and
    // info_layout are absent, only btn_send is reported.
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_goods;
      RecyclerView recyclerGoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGoods == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new RgFragmentConfirmSendRecountGoodsBinding((ConstraintLayout) rootView, actionsLayout,
          btnCancel, btnSend, contentGroup, infoLayout, loadingIndicator, recyclerGoods);
    }
    // id still holds the value assigned just before the failed lookup, and it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
