/*
 * Declares the binding type for the item_mt_image layout. It exposes the root CardView and the
 * photo ImageView, holds the MTPhotoViewModel currently bound, and leaves setViewModel to a
 * subclass that updates the views. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an already inflated view. Each
 * overload without a component argument delegates to the one that takes
 * DataBindingUtil.getDefaultComponent().
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel;

public abstract class ItemMtImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView photo;

  @Bindable
  protected MTPhotoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed objects the subclass registers. The views arrive
   * already found and cast by the subclass.
   */
  protected ItemMtImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.photo = photo;
  }

  public abstract void setViewModel(@Nullable MTPhotoViewModel viewModel);

  @Nullable
  public MTPhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMtImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMtImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMtImageBinding>inflateInternal(inflater, R.layout.item_mt_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMtImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMtImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated without layout parameters
    // from a parent and is not attached anywhere.
    return ViewDataBinding.<ItemMtImageBinding>inflateInternal(inflater, R.layout.item_mt_image, null, false, component);
  }

  public static ItemMtImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMtImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMtImageBinding)bind(component, view, R.layout.item_mt_image);
  }
}
