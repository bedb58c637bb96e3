/*
 * Declares the data-binding contract for the item_message layout: four view references fixed at
 * construction, a bindable MessageViewModel slot and a set of static factories. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with R.layout.item_message, which
 * builds the concrete subclass. setViewModel is abstract, and that subclass implements it to push
 * the model into the views.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.checklist.MessageViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;

public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commentBlock;

  @NonNull
  public final LocalizedEditText commentTv;

  @NonNull
  public final CardView core;

  @NonNull
  public final LocalizedButton saveBt;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel. It is null before any
   * model is set.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
   * ViewDataBinding.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commentBlock, LocalizedEditText commentTv, CardView core, LocalizedButton saveBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentBlock = commentBlock;
    this.commentTv = commentTv;
    this.core = core;
    this.saveBt = saveBt;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was installed.
   */
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the result of inflateInternal be returned without a cast.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the same as the four-argument form called with
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
  }

  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists. Layout id item_message selects the concrete class,
    // and the result is cast back to this type.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }
}
