/*
 * Declares the data-binding base for the fragment_manual_tasks layout. It exposes final references
 * to the layout's seven views, one of them the FiltersLayoutMtBinding of an included layout, along
 * with static factories. Every inflate and bind overload goes through the ViewDataBinding helpers
 * with R.layout.fragment_manual_tasks and casts the object they return back to this type.
 * FragmentManualTasksBindingImpl extends this class and fills the fields.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.EditCommentView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentManualTasksBinding extends ViewDataBinding {
  @NonNull
  public final EditCommentView editCommentLayout;

  @NonNull
  public final LocalizedTextView emptyMessage;

  /**
   * A binding for an included layout, not a plain view; the subclass builds it from the include's
   * root.
   */
  @NonNull
  public final FiltersLayoutMtBinding filtersLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * The subclass fills this from slot 0 of its mapped array, which is the layout root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View shadowView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected FragmentManualTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditCommentView editCommentLayout, LocalizedTextView emptyMessage,
      FiltersLayoutMtBinding filtersLayout, RecyclerView list, ProgressBar progressIndicator,
      FrameLayout rootView, View shadowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCommentLayout = editCommentLayout;
    this.emptyMessage = emptyMessage;
    this.filtersLayout = filtersLayout;
    this.list = list;
    this.progressIndicator = progressIndicator;
    this.rootView = rootView;
    this.shadowView = shadowView;
  }

  @NonNull
  public static FragmentManualTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManualTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // binds the result; the cast relies on the layout mapping to this binding class.
    return (FragmentManualTasksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_manual_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManualTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManualTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return (FragmentManualTasksBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_manual_tasks, null, false, component);
  }

  public static FragmentManualTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManualTasksBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_manual_tasks, instead of inflating a
    // new one.
    return (FragmentManualTasksBinding)bind(component, view, R.layout.fragment_manual_tasks);
  }
}
