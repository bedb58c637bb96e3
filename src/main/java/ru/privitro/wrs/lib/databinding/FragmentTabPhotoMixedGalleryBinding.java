/*
 * Declares the typed binding for the fragment_tab_photo_mixed_gallery layout: a NoViewPager pager,
 * a PagerTitleStrip, and a TabPhotoMixedGalleryFragment kept as the bindable view variable. Every
 * static inflate and bind overload funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. The object they return is a concrete subclass that
 * supplies setView. Overloads without a component use DataBindingUtil's default component. Fields
 * are fixed at construction, and only mView changes afterwards.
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
import androidx.viewpager.widget.PagerTitleStrip;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.photo.mixedGallery.TabPhotoMixedGalleryFragment;
import ru.privitro.wrs.util.NoViewPager;

public abstract class FragmentTabPhotoMixedGalleryBinding extends ViewDataBinding {
  @NonNull
  public final NoViewPager core;

  @NonNull
  public final PagerTitleStrip pagerTitleStripPhoto;

  /**
   * Written only by a subclass's setView; getView returns null before that.
   */
  @Bindable
  protected TabPhotoMixedGalleryFragment mView;

  protected FragmentTabPhotoMixedGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoViewPager core, PagerTitleStrip pagerTitleStripPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.core = core;
    this.pagerTitleStripPhoto = pagerTitleStripPhoto;
  }

  public abstract void setView(@Nullable TabPhotoMixedGalleryFragment view);

  @Nullable
  public TabPhotoMixedGalleryFragment getView() {
    return mView;
  }

  @NonNull
  public static FragmentTabPhotoMixedGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form, adding DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabPhotoMixedGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns its binding. root
    // and attachToRoot are forwarded as given.
    return ViewDataBinding.<FragmentTabPhotoMixedGalleryBinding>inflateInternal(inflater, R.layout.fragment_tab_photo_mixed_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabPhotoMixedGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabPhotoMixedGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent supplying layout params.
    return ViewDataBinding.<FragmentTabPhotoMixedGalleryBinding>inflateInternal(inflater, R.layout.fragment_tab_photo_mixed_gallery, null, false, component);
  }

  public static FragmentTabPhotoMixedGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabPhotoMixedGalleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree; the layout id decides which binding class is created, so the
    // cast matches.
    return (FragmentTabPhotoMixedGalleryBinding)bind(component, view, R.layout.fragment_tab_photo_mixed_gallery);
  }
}
