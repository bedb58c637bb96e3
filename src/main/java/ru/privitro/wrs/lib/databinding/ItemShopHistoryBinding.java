/*
 * Declares the three text views and the ShopViewModel variable of layout item_shop_history, and
 * offers static ways to inflate it or attach it to an existing view. This ShopViewModel comes from
 * the history models package, not the plan package used by the shop item bindings. Every factory
 * ends in ViewDataBinding with R.layout.item_shop_history, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.history.models.ShopViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class ItemShopHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedTextView shopAddress;

  @NonNull
  public final LocalizedTextView shopDistance;

  @NonNull
  public final LocalizedTextView shopName;

  /**
   * Set by the setViewModel of the subclass; null until then.
   */
  @Bindable
  protected ShopViewModel mViewModel;

  protected ItemShopHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalizedTextView shopAddress, LocalizedTextView shopDistance, LocalizedTextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopAddress = shopAddress;
    this.shopDistance = shopDistance;
    this.shopName = shopName;
  }

  public abstract void setViewModel(@Nullable ShopViewModel viewModel);

  @Nullable
  public ShopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemShopHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopHistoryBinding>inflateInternal(inflater, R.layout.item_shop_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShopHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShopHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<ItemShopHistoryBinding>inflateInternal(inflater, R.layout.item_shop_history, null, false, component);
  }

  public static ItemShopHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_shop_history; the cast assumes that layout.
    return (ItemShopHistoryBinding)bind(component, view, R.layout.item_shop_history);
  }
}
