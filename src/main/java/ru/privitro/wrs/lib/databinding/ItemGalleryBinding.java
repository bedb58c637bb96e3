/*
 * Declares the binding type for item_gallery, with three public views and one bindable
 * TaskPhotoViewModel variable. Inflate overloads go through ViewDataBinding.inflateInternal with
 * the item_gallery layout, and bind overloads go through ViewDataBinding.bind; both produce the
 * concrete subclass. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * Storing the model is left to the subclass through setViewModel, and getViewModel reads the
 * shared field.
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
import ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel;

public abstract class ItemGalleryBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView name;

  @NonNull
  public final ImageView photo;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected TaskPhotoViewModel mViewModel;

  /**
   * _localFieldCount is passed to the base class as the number of observable fields it tracks for
   * this layout.
   */
  protected ItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ru.privitro.wrs.ui.view.localization.LocalizedTextView name,
      ImageView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.name = name;
    this.photo = photo;
  }

  /**
   * Abstract so that the implementation can both store the model and schedule a rebind of the
   * views.
   */
  public abstract void setViewModel(@Nullable TaskPhotoViewModel viewModel);

  @Nullable
  public TaskPhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library decides whether to attach to root based on attachToRoot.
    return ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.item_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root that the caller must add to a hierarchy.
    return ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.item_gallery, null, false, component);
  }

  public static ItemGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The item_gallery layout id selects the implementation; a view from another layout makes this
    // cast fail.
    return (ItemGalleryBinding)bind(component, view, R.layout.item_gallery);
  }
}
