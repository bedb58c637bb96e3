/*
 * Binds the item_executor_task card layout, exposing seventeen views as public fields. The inflate
 * overloads inflate the layout detached and optionally add it to a parent, then call bind. bind
 * looks up sixteen children by id inside a labeled block and uses the CardView root itself as
 * cardTask. The first lookup that returns null breaks out of the block to a NullPointerException
 * naming that id, so the binding is only built once every view is present.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.view.ExpandableDescriptionView;

public final class ItemExecutorTaskBinding implements ViewBinding {

  /**
   * Holds the same CardView object as cardTask.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout arrows;

  @NonNull
  public final TextView cardImages;

  @NonNull
  public final CardView cardTask;

  @NonNull
  public final ExpandableDescriptionView descriptionView;

  @NonNull
  public final LinearLayout descriptionViewAndReturn;

  @NonNull
  public final ImageView ivUnwrap;

  @NonNull
  public final ImageView ivWrap;

  @NonNull
  public final ExpandableDescriptionView reasonView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvReasonVideoMonitoring;

  @NonNull
  public final TextView tvReturnTask;

  @NonNull
  public final TextView tvSalesDepartment;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopGroup;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView tvStatusImage;

  private ItemExecutorTaskBinding(@NonNull CardView rootView, @NonNull LinearLayout arrows,
      @NonNull TextView cardImages, @NonNull CardView cardTask,
      @NonNull ExpandableDescriptionView descriptionView,
      @NonNull LinearLayout descriptionViewAndReturn, @NonNull ImageView ivUnwrap,
      @NonNull ImageView ivWrap, @NonNull ExpandableDescriptionView reasonView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvId,
      @NonNull TextView tvReasonVideoMonitoring, @NonNull TextView tvReturnTask,
      @NonNull TextView tvSalesDepartment, @NonNull TextView tvShop,
      @NonNull TextView tvShopGroup, @NonNull TextView tvStatus, @NonNull ImageView tvStatusImage) {
    this.rootView = rootView;
    this.arrows = arrows;
    this.cardImages = cardImages;
    this.cardTask = cardTask;
    this.descriptionView = descriptionView;
    this.descriptionViewAndReturn = descriptionViewAndReturn;
    this.ivUnwrap = ivUnwrap;
    this.ivWrap = ivWrap;
    this.reasonView = reasonView;
    this.recyclerView = recyclerView;
    this.tvId = tvId;
    this.tvReasonVideoMonitoring = tvReasonVideoMonitoring;
    this.tvReturnTask = tvReturnTask;
    this.tvSalesDepartment = tvSalesDepartment;
    this.tvShop = tvShop;
    this.tvShopGroup = tvShopGroup;
    this.tvStatus = tvStatus;
    this.tvStatusImage = tvStatusImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExecutorTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExecutorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the card itself; attachment, if requested, happens
    // next.
    View root = inflater.inflate(R.layout.item_executor_task, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExecutorTaskBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break the error message names
    // exactly the view that was missing.
    int id;
    // Completing every lookup returns from inside this block; any break skips the return and
    // reaches the throw below.
    missingId: {
      id = R.id.arrows;
      // findChildViewById searches the root's descendants by id and yields null when none match;
      // its generic result is assigned to the declared type, so a view of the wrong class fails
      // with ClassCastException.
      LinearLayout arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.cardImages;
      TextView cardImages = ViewBindings.findChildViewById(rootView, id);
      if (cardImages == null) {
        break missingId;
      }

      // The root is the card, so cardTask needs no lookup and id is left unchanged; a non-CardView
      // root throws ClassCastException.
      CardView cardTask = (CardView) rootView;

      id = R.id.descriptionView;
      ExpandableDescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.descriptionViewAndReturn;
      LinearLayout descriptionViewAndReturn = ViewBindings.findChildViewById(rootView, id);
      if (descriptionViewAndReturn == null) {
        break missingId;
      }

      id = R.id.ivUnwrap;
      ImageView ivUnwrap = ViewBindings.findChildViewById(rootView, id);
      if (ivUnwrap == null) {
        break missingId;
      }

      id = R.id.ivWrap;
      ImageView ivWrap = ViewBindings.findChildViewById(rootView, id);
      if (ivWrap == null) {
        break missingId;
      }

      id = R.id.reasonView;
      ExpandableDescriptionView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvReasonVideoMonitoring;
      TextView tvReasonVideoMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonVideoMonitoring == null) {
        break missingId;
      }

      id = R.id.tvReturnTask;
      TextView tvReturnTask = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTask == null) {
        break missingId;
      }

      id = R.id.tvSalesDepartment;
      TextView tvSalesDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesDepartment == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tvShopGroup;
      TextView tvShopGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvShopGroup == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusImage;
      ImageView tvStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusImage == null) {
        break missingId;
      }

      // Argument order must match the private constructor, which takes the root first and then the
      // sixteen views alphabetically with cardTask in between.
      return new ItemExecutorTaskBinding((CardView) rootView, arrows, cardImages, cardTask,
          descriptionView, descriptionViewAndReturn, ivUnwrap, ivWrap, reasonView, recyclerView,
          tvId, tvReasonVideoMonitoring, tvReturnTask, tvSalesDepartment, tvShop, tvShopGroup,
          tvStatus, tvStatusImage);
    }
    // Example: if tvShop is absent, every earlier lookup passes, id still holds R.id.tvShop, and
    // the message is the prefix followed by the full resource name in package:id/tvShop form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
