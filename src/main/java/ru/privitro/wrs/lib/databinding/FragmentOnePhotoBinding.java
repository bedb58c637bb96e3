/*
 * Gives typed access to the fragment_one_photo layout: a RelativeLayout core, an ImageView
 * countryPhoto, and two LocalizedTextView fields, name and time. It also holds a bindable
 * PhotoViewModel. The inflate and bind overloads all reach ViewDataBinding with that layout
 * resource. The ones without a component argument pass DataBindingUtil's default component, so
 * callers get the concrete binding the library chooses for the layout.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.photo.PhotoViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentOnePhotoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout core;

  @NonNull
  public final ImageView countryPhoto;

  @NonNull
  public final LocalizedTextView name;

  @NonNull
  public final LocalizedTextView time;

  @Bindable
  protected PhotoViewModel mViewModel;

  /**
   * Arguments after the field count must follow the declared order. The subclass passes the views
   * in this order from its mapped array, whose indices do not follow this order.
   */
  protected FragmentOnePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout core, ImageView countryPhoto, LocalizedTextView name, LocalizedTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.core = core;
    this.countryPhoto = countryPhoto;
    this.name = name;
    this.time = time;
  }

  /**
   * The subclass implements this to observe the model and to request that the name, time and image
   * be rebound.
   */
  public abstract void setViewModel(@Nullable PhotoViewModel viewModel);

  @Nullable
  public PhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. The binding still wraps the layout's
    // own root view.
    return ViewDataBinding.<FragmentOnePhotoBinding>inflateInternal(inflater, R.layout.fragment_one_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters from a container are not applied.
    return ViewDataBinding.<FragmentOnePhotoBinding>inflateInternal(inflater, R.layout.fragment_one_photo, null, false, component);
  }

  public static FragmentOnePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentOnePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_one_photo inflation for the lookup to find this
    // binding type.
    return (FragmentOnePhotoBinding)bind(component, view, R.layout.fragment_one_photo);
  }
}
