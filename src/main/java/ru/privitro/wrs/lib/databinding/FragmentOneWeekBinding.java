/*
 * Gives typed access to the fragment_one_week layout, whose only exposed view is the RecyclerView
 * wholeWeek. It declares no bindable variable, so callers fill the list themselves through that
 * field. The inflate and bind overloads all reach ViewDataBinding with the same layout resource,
 * and those without a component argument use DataBindingUtil's default.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.privitro.wrs.lib.R;

public abstract class FragmentOneWeekBinding extends ViewDataBinding {
  /**
   * Taken from the layout through its id. The root view is kept private in the subclass.
   */
  @NonNull
  public final RecyclerView wholeWeek;

  /**
   * Receives only the RecyclerView, so the constructor needs a single view after the field count.
   */
  protected FragmentOneWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView wholeWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wholeWeek = wholeWeek;
  }

  @NonNull
  public static FragmentOneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentOneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOneWeekBinding>inflateInternal(inflater, R.layout.fragment_one_week, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentOneWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no container layout parameters are applied to the root.
    return ViewDataBinding.<FragmentOneWeekBinding>inflateInternal(inflater, R.layout.fragment_one_week, null, false, component);
  }

  public static FragmentOneWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is deprecated, use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentOneWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_one_week inflation for the lookup to return this
    // binding type.
    return (FragmentOneWeekBinding)bind(component, view, R.layout.fragment_one_week);
  }
}
