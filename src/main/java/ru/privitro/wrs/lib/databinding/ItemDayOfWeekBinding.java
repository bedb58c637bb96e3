/*
 * Declares the binding type for item_day_of_week, exposing five views as public final fields set
 * once through the constructor. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the item_day_of_week layout, and both bind overloads end in ViewDataBinding.bind with the
 * same layout. Those library calls produce the concrete subclass. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public abstract class ItemDayOfWeekBinding extends ViewDataBinding {

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView dayChecklists;

  @NonNull
  public final LinearLayout dayGroup;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView dayName;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView dayNum;

  @NonNull
  public final LinearLayout label;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0 because the layout observes nothing.
   */
  protected ItemDayOfWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ru.privitro.wrs.ui.view.localization.LocalizedTextView dayChecklists,
      LinearLayout dayGroup, ru.privitro.wrs.ui.view.localization.LocalizedTextView dayName,
      ru.privitro.wrs.ui.view.localization.LocalizedTextView dayNum,
      LinearLayout label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayChecklists = dayChecklists;
    this.dayGroup = dayGroup;
    this.dayName = dayName;
    this.dayNum = dayNum;
    this.label = label;
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library unchanged, so it decides whether the inflated view is
    // added to root.
    return ViewDataBinding.<ItemDayOfWeekBinding>inflateInternal(inflater, R.layout.item_day_of_week, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDayOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and the caller must add it to a
    // hierarchy itself.
    return ViewDataBinding.<ItemDayOfWeekBinding>inflateInternal(inflater, R.layout.item_day_of_week, null, false, component);
  }

  public static ItemDayOfWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayOfWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what lets the library choose the matching implementation; a view from a
    // different layout makes this cast fail.
    return (ItemDayOfWeekBinding)bind(component, view, R.layout.item_day_of_week);
  }
}
