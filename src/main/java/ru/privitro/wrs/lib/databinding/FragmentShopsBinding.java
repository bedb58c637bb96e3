/*
 * Declares the five typed view fields and the factory methods for the fragment_shops layout,
 * leaving the binding logic to a subclass. The inflate overloads that take no component use
 * DataBindingUtil's default component and then call ViewDataBinding.inflateInternal, which
 * inflates the layout and returns its binding. bind wraps a view that is already inflated. There
 * is no bindable variable here, so the view fields are the only state.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;
import ru.privitro.wrs.util.EmptyRecyclerView;

public abstract class FragmentShopsBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView emptyMessage;

  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final LocalizedTextView listEmptyText;

  @NonNull
  public final Spinner navSortOrder;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * The fields are final and assigned once here, from the views the subclass pulls out of its
   * mapped bindings array.
   */
  protected FragmentShopsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView emptyMessage, EmptyRecyclerView list, LocalizedTextView listEmptyText,
      Spinner navSortOrder, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.list = list;
    this.listEmptyText = listEmptyText;
    this.navSortOrder = navSortOrder;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopsBinding>inflateInternal(inflater, R.layout.fragment_shops, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @Deprecated
  @NonNull
  public static FragmentShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShopsBinding>inflateInternal(inflater, R.layout.fragment_shops, null, false, component);
  }

  public static FragmentShopsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_shops, since the binding is
    // looked up by that layout ID.
    return (FragmentShopsBinding)bind(component, view, R.layout.fragment_shops);
  }
}
