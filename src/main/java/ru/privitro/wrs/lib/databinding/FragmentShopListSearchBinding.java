/*
 * Declares the typed view fields and the factory methods for the fragment_shop_list_search layout,
 * leaving the binding logic to a subclass. The inflate overloads that take no component fall back
 * to DataBindingUtil's default component and then call ViewDataBinding.inflateInternal, which
 * inflates the layout and returns its binding. bind does the same for a view that is already
 * inflated. The three view fields are fixed at construction, while the CreateFragment variable
 * lives in mView.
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
import androidx.recyclerview.widget.RecyclerView;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.plan.CreateFragment;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentShopListSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LocalizedTextView notFoundMessage;

  @NonNull
  public final LocalizedEditText searchString;

  /**
   * Holds the value last passed to setView and is null until then; getView returns it as is.
   */
  @Bindable
  protected CreateFragment mView;

  protected FragmentShopListSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, LocalizedTextView notFoundMessage, LocalizedEditText searchString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.notFoundMessage = notFoundMessage;
    this.searchString = searchString;
  }

  /**
   * Abstract, so the subclass decides what happens on assignment besides storing the value.
   */
  public abstract void setView(@Nullable CreateFragment view);

  @Nullable
  public CreateFragment getView() {
    return mView;
  }

  @NonNull
  public static FragmentShopListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopListSearchBinding>inflateInternal(inflater, R.layout.fragment_shop_list_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShopListSearchBinding>inflateInternal(inflater, R.layout.fragment_shop_list_search, null, false, component);
  }

  public static FragmentShopListSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopListSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_shop_list_search, since the
    // binding is looked up by that layout ID.
    return (FragmentShopListSearchBinding)bind(component, view, R.layout.fragment_shop_list_search);
  }
}
