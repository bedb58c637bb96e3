/*
 * Declares the data-binding type for item_tail, whose single field core is a LinearLayout. Inflate
 * and bind overloads all reach ViewDataBinding helpers with the item_tail layout id. Overloads
 * that take no component pass DataBindingUtil's default one.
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

public abstract class ItemTailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout core;

  /**
   * The subclass passes its observed-slot count and the LinearLayout it found in the layout.
   */
  protected ItemTailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout core) {
    super(_bindingComponent, _root, _localFieldCount);
    this.core = core;
  }

  @NonNull
  public static ItemTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTailBinding>inflateInternal(inflater, R.layout.item_tail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the result stays unattached.
    return ViewDataBinding.<ItemTailBinding>inflateInternal(inflater, R.layout.item_tail, null, false, component);
  }

  public static ItemTailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemTailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_tail, because the lookup uses that layout id.
    return (ItemTailBinding)bind(component, view, R.layout.item_tail);
  }
}
