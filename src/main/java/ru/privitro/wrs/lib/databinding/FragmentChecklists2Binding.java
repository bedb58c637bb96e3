/*
 * Declares the typed fields of the fragment_checklists_2 data-binding layout: an
 * EmptyRecyclerView, a ScrollView held as listEmptyText, and a SwipeRefreshLayout. Calls without a
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads, which pass
 * the layout id to ViewDataBinding. The concrete class chosen for that layout then calls the
 * protected constructor with the resolved views.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.util.EmptyRecyclerView;

public abstract class FragmentChecklists2Binding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView list;

  /**
   * Typed as ScrollView, so code written against the LocalizedTextView field of the same name in
   * FragmentCategoryBinding does not carry over.
   */
  @NonNull
  public final ScrollView listEmptyText;

  @NonNull
  public final SwipeRefreshLayout refresh;

  protected FragmentChecklists2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyRecyclerView list, ScrollView listEmptyText, SwipeRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.listEmptyText = listEmptyText;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentChecklists2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChecklists2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent and attach flag; when attaching, the returned binding is
    // still for the inflated layout, not for the parent.
    return ViewDataBinding.<FragmentChecklists2Binding>inflateInternal(inflater, R.layout.fragment_checklists_2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChecklists2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChecklists2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChecklists2Binding>inflateInternal(inflater, R.layout.fragment_checklists_2, null, false, component);
  }

  public static FragmentChecklists2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChecklists2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_checklists_2 hierarchy, since the result is cast to
    // this type.
    return (FragmentChecklists2Binding)bind(component, view, R.layout.fragment_checklists_2);
  }
}
