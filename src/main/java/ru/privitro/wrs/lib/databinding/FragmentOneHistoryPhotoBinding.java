/*
 * Gives typed access to the views of the fragment_one_history_photo layout, a RelativeLayout and
 * an ImageView, and holds a bindable HistoryPhotoViewModel. Every inflate and bind overload ends
 * in a ViewDataBinding call with that same layout resource, so the data binding library picks the
 * concrete subclass from the layout. The shorter overloads only add DataBindingUtil's default
 * component. Storing the model is left to the subclass through setViewModel.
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
import ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel;

public abstract class FragmentOneHistoryPhotoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout onePhotoCore;

  @NonNull
  public final ImageView oneTaskPhoto;

  @Bindable
  protected HistoryPhotoViewModel mViewModel;

  protected FragmentOneHistoryPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout onePhotoCore, ImageView oneTaskPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onePhotoCore = onePhotoCore;
    this.oneTaskPhoto = oneTaskPhoto;
  }

  /**
   * Abstract because setting a model must also register change observation and schedule a rebind,
   * and the subclass does both.
   */
  public abstract void setViewModel(@Nullable HistoryPhotoViewModel viewModel);

  @Nullable
  public HistoryPhotoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOneHistoryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentOneHistoryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned detached.
    return ViewDataBinding.<FragmentOneHistoryPhotoBinding>inflateInternal(inflater, R.layout.fragment_one_history_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneHistoryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentOneHistoryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOneHistoryPhotoBinding>inflateInternal(inflater, R.layout.fragment_one_history_photo, null, false, component);
  }

  public static FragmentOneHistoryPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentOneHistoryPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view that was already inflated from fragment_one_history_photo.
    // Unlike inflate, the result has no NonNull annotation.
    return (FragmentOneHistoryPhotoBinding)bind(component, view, R.layout.fragment_one_history_photo);
  }
}
