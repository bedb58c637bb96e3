/*
 * Declares the data-binding contract for the item_checklist_history layout: two views exposed as
 * fields, plus a bindable ChecklistViewModel slot whose setter a concrete subclass must supply.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout, and every bind
 * overload ends in ViewDataBinding.bind, so the binding library chooses the instance that is
 * created. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.history.models.ChecklistViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class ItemChecklistHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout cardLL;

  @NonNull
  public final LocalizedTextView fixedTitle;

  /**
   * Read by getViewModel and written by the subclass's setViewModel; it stays null until a model
   * is set, so getViewModel can return null.
   */
  @Bindable
  protected ChecklistViewModel mViewModel;

  protected ItemChecklistHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableLayout cardLL, LocalizedTextView fixedTitle) {
    // _localFieldCount tells the base class how many observable slots to reserve for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLL = cardLL;
    this.fixedTitle = fixedTitle;
  }

  public abstract void setViewModel(@Nullable ChecklistViewModel viewModel);

  @Nullable
  public ChecklistViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChecklistHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChecklistHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through to the library, which does the attaching when it is true.
    return ViewDataBinding.<ItemChecklistHistoryBinding>inflateInternal(inflater, R.layout.item_checklist_history, parent, attachToParent, component);
  }

  @NonNull
  public static ItemChecklistHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChecklistHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflated with no parent and never attached.
    return ViewDataBinding.<ItemChecklistHistoryBinding>inflateInternal(inflater, R.layout.item_checklist_history, null, false, component);
  }

  public static ItemChecklistHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChecklistHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_checklist_history, since the base bind
    // picks the binding by that layout ID.
    return (ItemChecklistHistoryBinding)bind(component, view, R.layout.item_checklist_history);
  }
}
