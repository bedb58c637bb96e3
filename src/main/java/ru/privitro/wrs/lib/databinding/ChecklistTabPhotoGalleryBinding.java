/*
 * Holds references to the photo gallery tab layout, checklist_tab_photo_gallery, which consists of
 * a NoViewPager named core and its PagerTitleStrip, together with one bindable TabGalleryFragment
 * variable. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * The overloads without a component argument use DataBindingUtil.getDefaultComponent(). setView is
 * abstract, so the subclass decides what happens when the fragment is assigned, and getView
 * returns the protected mView field.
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
import ru.privitro.wrs.ui.photo.TabGalleryFragment;
import ru.privitro.wrs.util.NoViewPager;

public abstract class ChecklistTabPhotoGalleryBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setView and returned by getView; it is null until setView is called.
   */
  @Bindable
  protected TabGalleryFragment mView;

  @NonNull
  public final NoViewPager core;

  @NonNull
  public final PagerTitleStrip pagerTitleStripPhoto;

  /**
   * The constructor receives the pager and the title strip in this fixed order and stores them in
   * final fields, so the references never change after construction.
   */
  protected ChecklistTabPhotoGalleryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoViewPager core, PagerTitleStrip pagerTitleStripPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.core = core;
    this.pagerTitleStripPhoto = pagerTitleStripPhoto;
  }

  @Nullable
  public TabGalleryFragment getView() {
    return mView;
  }

  /**
   * Subclasses implement this; the accompanying implementation only stores the fragment.
   */
  public abstract void setView(@Nullable TabGalleryFragment view);

  @NonNull
  public static ChecklistTabPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so most callers never handle a component object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTabPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ChecklistTabPhotoGalleryBinding>inflateInternal(inflater, R.layout.checklist_tab_photo_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ChecklistTabPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChecklistTabPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChecklistTabPhotoGalleryBinding>inflateInternal(inflater, R.layout.checklist_tab_photo_gallery, null, false, component);
  }

  public static ChecklistTabPhotoGalleryBinding bind(@NonNull View view) {
    // Wraps a view whose hierarchy was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChecklistTabPhotoGalleryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, which is cast here to this layout's
    // type.
    return (ChecklistTabPhotoGalleryBinding)bind(component, view, R.layout.checklist_tab_photo_gallery);
  }
}
