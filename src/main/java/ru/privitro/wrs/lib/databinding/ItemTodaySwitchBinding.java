/*
 * Abstract data-binding type for the item_today_switch layout that exposes its one switch as a
 * field. Each inflate overload and each bind overload passes the layout id to ViewDataBinding's
 * inflateInternal or bind. The overloads that take no component supply DataBindingUtil's default
 * component. ItemTodaySwitchBindingImpl extends this type and holds the dirty-flag logic.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedSwitch;

public abstract class ItemTodaySwitchBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedSwitch today;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable local fields it must
   * track, and the switch is kept exactly as passed.
   */
  protected ItemTodaySwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalizedSwitch today) {
    super(_bindingComponent, _root, _localFieldCount);
    this.today = today;
  }

  @NonNull
  public static ItemTodaySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodaySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the result of inflateInternal, which inflates
    // R.layout.item_today_switch under root and returns the binding for it.
    return ViewDataBinding.<ItemTodaySwitchBinding>inflateInternal(inflater, R.layout.item_today_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTodaySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodaySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no root and no attaching, so the returned view stands
    // alone.
    return ViewDataBinding.<ItemTodaySwitchBinding>inflateInternal(inflater, R.layout.item_today_switch, null, false, component);
  }

  public static ItemTodaySwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodaySwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding looked up for R.layout.item_today_switch being of this type;
    // view must already be inflated from that layout.
    return (ItemTodaySwitchBinding)bind(component, view, R.layout.item_today_switch);
  }
}
