/*
 * Declares the views and view model field shared by bindings for the item_shop_2 layout: a card, a
 * toggle button pb, a plain button pbStub and text views for the shop's name and address. The
 * static inflate and bind methods fill in a binding component, defaulting to DataBindingUtil's,
 * and pass the layout id to ViewDataBinding, which creates the concrete subclass. That subclass
 * supplies setViewModel.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.plan.ShopViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;
import ru.privitro.wrs.ui.view.localization.LocalizedToggleButton;

public abstract class ItemShop2Binding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final LocalizedToggleButton pb;

  @NonNull
  public final LocalizedButton pbStub;

  @NonNull
  public final LocalizedTextView shopAddress;

  @NonNull
  public final LocalizedTextView shopName;

  @Bindable
  protected ShopViewModel mViewModel;

  protected ItemShop2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LocalizedToggleButton pb, LocalizedButton pbStub,
      LocalizedTextView shopAddress, LocalizedTextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.pb = pb;
    this.pbStub = pbStub;
    this.shopAddress = shopAddress;
    this.shopName = shopName;
  }

  public abstract void setViewModel(@Nullable ShopViewModel viewModel);

  @Nullable
  public ShopViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike a plain view binding, root and attachToRoot go straight to inflateInternal, which
    // does the attaching itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_shop_2 through DataBindingUtil and casts the result
    // to ItemShop2Binding.
    return ViewDataBinding.<ItemShop2Binding>inflateInternal(inflater, R.layout.item_shop_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShop2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root later.
    return ViewDataBinding.<ItemShop2Binding>inflateInternal(inflater, R.layout.item_shop_2, null, false, component);
  }

  public static ItemShop2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShop2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, passing R.layout.item_shop_2 so the base class picks the
    // binding for that layout.
    return (ItemShop2Binding)bind(component, view, R.layout.item_shop_2);
  }
}
