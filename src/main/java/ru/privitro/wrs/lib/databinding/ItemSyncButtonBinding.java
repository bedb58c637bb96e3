/*
 * Declares the data-binding type for item_sync_button together with its two ImageView fields.
 * Every inflate and bind overload ends in a ViewDataBinding helper called with this layout id. The
 * overloads without a component pass DataBindingUtil's default component. The data-binding mapper
 * then builds the concrete subclass that fills the fields.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public abstract class ItemSyncButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView progressIndicator;

  @NonNull
  public final ImageView syncIndicator;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views arrive
   * already located in the inflated layout.
   */
  protected ItemSyncButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView progressIndicator, ImageView syncIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.syncIndicator = syncIndicator;
  }

  @NonNull
  public static ItemSyncButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the outcome matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemSyncButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSyncButtonBinding>inflateInternal(inflater, R.layout.item_sync_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSyncButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemSyncButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is never attached to a parent.
    return ViewDataBinding.<ItemSyncButtonBinding>inflateInternal(inflater, R.layout.item_sync_button, null, false, component);
  }

  public static ItemSyncButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemSyncButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_sync_button, since the lookup is
    // keyed on that layout id.
    return (ItemSyncButtonBinding)bind(component, view, R.layout.item_sync_button);
  }
}
