/*
 * Holds typed references to the views of the recount-good list layout, whose root is a
 * FrameLayout. Either inflate overload loads the layout and hands its root to bind. bind looks up
 * each required child by id in a fixed order, wraps the loading view in its own binding, and
 * builds the instance only when all six children are found. The first missing child stops the
 * lookup and raises a NullPointerException naming that id.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.privitro.wrs.recountgoods.R;

public final class RgFragmentRecountGoodListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddGood;

  @NonNull
  public final LinearLayout llListContent;

  /**
   * Wraps the loading view in its own binding rather than keeping a plain view, so the views
   * inside it are reached through that binding.
   */
  @NonNull
  public final RgLayoutLoadingBinding loading;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvExpandList;

  private RgFragmentRecountGoodListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAddGood, @NonNull LinearLayout llListContent,
      @NonNull RgLayoutLoadingBinding loading, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvEmptyMessage, @NonNull TextView tvExpandList) {
    this.rootView = rootView;
    this.fabAddGood = fabAddGood;
    this.llListContent = llListContent;
    this.loading = loading;
    this.rvGoods = rvGoods;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvExpandList = tvExpandList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RgFragmentRecountGoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgFragmentRecountGoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout's own root rather than parent, while
    // passing parent still gives the root layout params suited to it; a true flag needs a non-null
    // parent for addView below.
    View root = inflater.inflate(R.layout.rg_fragment_recount_good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgFragmentRecountGoodListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block leaves it on the first missing
    // view; for example, if fabAddGood and llListContent are found but loading is not, the message
    // names R.id.loading.
    missingId: {
      id = R.id.fabAddGood;
      FloatingActionButton fabAddGood = ViewBindings.findChildViewById(rootView, id);
      if (fabAddGood == null) {
        break missingId;
      }

      id = R.id.llListContent;
      LinearLayout llListContent = ViewBindings.findChildViewById(rootView, id);
      if (llListContent == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      RgLayoutLoadingBinding binding_loading = RgLayoutLoadingBinding.bind(loading);

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvExpandList;
      TextView tvExpandList = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new RgFragmentRecountGoodListBinding((FrameLayout) rootView, fabAddGood,
          llListContent, binding_loading, rvGoods, tvEmptyMessage, tvExpandList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
