/*
 * Declares the data-binding contract for the item_mt_file layout: one CardView reference, a
 * bindable MTFileViewModel slot with an abstract setter, and static factories. Each factory
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.item_mt_file, which supplies
 * the concrete subclass that implements setViewModel.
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
import ru.privitro.wrs.manualTasks.attachments.MTFileViewModel;

public abstract class ItemMtFileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * Set only through a subclass's setViewModel, and null until then.
   */
  @Bindable
  protected MTFileViewModel mViewModel;

  protected ItemMtFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    // _localFieldCount is passed unchanged to ViewDataBinding as the number of observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setViewModel(@Nullable MTFileViewModel viewModel);

  @Nullable
  public MTFileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMtFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil. The deprecated overload below takes an
    // explicit one instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMtFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMtFileBinding>inflateInternal(inflater, R.layout.item_mt_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMtFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the layout root's LayoutParams are not resolved against
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMtFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMtFileBinding>inflateInternal(inflater, R.layout.item_mt_file, null, false, component);
  }

  public static ItemMtFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMtFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. Layout id item_mt_file picks the concrete class, and
    // the result is cast back to this type.
    return (ItemMtFileBinding)bind(component, view, R.layout.item_mt_file);
  }
}
