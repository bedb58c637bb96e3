/*
 * Inflates or attaches item_gonext and returns its data binding. Every entry point funnels into
 * one of the two deprecated overloads. inflate goes through ViewDataBinding.inflateInternal with
 * the item_gonext layout id, and bind goes through the base class bind for an existing view. The
 * non-deprecated forms only add DataBindingUtil's default component.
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

/**
 * Abstract data binding for item_gonext, the trailing go-next row. It has no variables and no views besides the root.
 */
public abstract class ItemGonextBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the concrete binding watches; the
   * implementation passes 0.
   */
  protected ItemGonextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemGonextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, which is null unless one has been set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemGonextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGonextBinding>inflateInternal(inflater, R.layout.item_gonext, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGonextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemGonextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the view comes back detached.
    return ViewDataBinding.<ItemGonextBinding>inflateInternal(inflater, R.layout.item_gonext, null, false, component);
  }

  public static ItemGonextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemGonextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class builds. The cast assumes the view was
    // inflated from item_gonext.
    return (ItemGonextBinding)bind(component, view, R.layout.item_gonext);
  }
}
