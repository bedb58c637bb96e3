/*
 * Declares the views and the Shop2ViewModel variable of layout item_shop_3, and offers static ways
 * to inflate it or attach it to an existing view. Every factory ends in ViewDataBinding with
 * R.layout.item_shop_3, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import ru.privitro.wrs.ui.plan.Shop2ViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;
import ru.privitro.wrs.ui.view.localization.LocalizedToggleButton;

public abstract class ItemShop3Binding extends ViewDataBinding {
  @NonNull
  public final LocalizedToggleButton pb;

  @NonNull
  public final LocalizedTextView shopAddress;

  @NonNull
  public final LocalizedTextView shopName;

  /**
   * Holds the model last passed to setViewModel in the subclass; getViewModel returns null until
   * then.
   */
  @Bindable
  protected Shop2ViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass registers.
   */
  protected ItemShop3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalizedToggleButton pb, LocalizedTextView shopAddress, LocalizedTextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pb = pb;
    this.shopAddress = shopAddress;
    this.shopName = shopName;
  }

  public abstract void setViewModel(@Nullable Shop2ViewModel viewModel);

  @Nullable
  public Shop2ViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemShop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShop3Binding>inflateInternal(inflater, R.layout.item_shop_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ItemShop3Binding>inflateInternal(inflater, R.layout.item_shop_3, null, false, component);
  }

  public static ItemShop3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShop3Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_shop_3; the cast assumes that layout.
    return (ItemShop3Binding)bind(component, view, R.layout.item_shop_3);
  }
}
