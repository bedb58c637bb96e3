/*
 * Declares the typed binding for the fragment_tab_photo_gallery layout: a TabLayout, a ViewPager2
 * pager, and a TabPhotoGalleryFragment held as the bindable view variable. The static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id. The object they return is a concrete subclass that implements setView. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.tasks.gallery.TabPhotoGalleryFragment;

public abstract class FragmentTabPhotoGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 core;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Assigned only by a subclass's setView; getView returns null until that has been called.
   */
  @Bindable
  protected TabPhotoGalleryFragment mView;

  protected FragmentTabPhotoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 core, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.core = core;
    this.tabLayout = tabLayout;
  }

  public abstract void setView(@Nullable TabPhotoGalleryFragment view);

  @Nullable
  public TabPhotoGalleryFragment getView() {
    return mView;
  }

  @NonNull
  public static FragmentTabPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding built
    // for it. root and attachToRoot are passed through unchanged.
    return ViewDataBinding.<FragmentTabPhotoGalleryBinding>inflateInternal(inflater, R.layout.fragment_tab_photo_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is detached and its root has no container layout
    // params.
    return ViewDataBinding.<FragmentTabPhotoGalleryBinding>inflateInternal(inflater, R.layout.fragment_tab_photo_gallery, null, false, component);
  }

  public static FragmentTabPhotoGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabPhotoGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree. The layout id selects which binding class is created
    // for it, which is why the cast to this type holds.
    return (FragmentTabPhotoGalleryBinding)bind(component, view, R.layout.fragment_tab_photo_gallery);
  }
}
