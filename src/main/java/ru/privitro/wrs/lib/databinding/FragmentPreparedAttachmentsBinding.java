/*
 * Binding for the prepared-attachments layout. It holds the root RelativeLayout (core), an
 * EmptyRecyclerView and a LocalizedTextView named emptyView. All static inflate and bind overloads
 * end in the library's inflateInternal or bind call with R.layout.fragment_prepared_attachments,
 * which returns the concrete binding built from the found views. A TaskPreparedAttachmentsFragment
 * is the single bindable variable, stored by the subclass's setViewModel and read by getViewModel.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.attachments.TaskPreparedAttachmentsFragment;
import ru.privitro.wrs.ui.view.EmptyRecyclerView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentPreparedAttachmentsBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView attachmentsList;

  @NonNull
  public final RelativeLayout core;

  @NonNull
  public final LocalizedTextView emptyView;

  /**
   * Although typed as the fragment, this is the variable set through setViewModel or setVariable.
   * The subclass stores it without rebinding any view.
   */
  @Bindable
  protected TaskPreparedAttachmentsFragment mViewModel;

  /**
   * core is the layout's root RelativeLayout, so it is the same object as the binding's root view.
   */
  protected FragmentPreparedAttachmentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyRecyclerView attachmentsList, RelativeLayout core,
      LocalizedTextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsList = attachmentsList;
    this.core = core;
    this.emptyView = emptyView;
  }

  public abstract void setViewModel(@Nullable TaskPreparedAttachmentsFragment viewModel);

  @Nullable
  public TaskPreparedAttachmentsFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPreparedAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreparedAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated tree and receives the tree when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentPreparedAttachmentsBinding>inflateInternal(inflater, R.layout.fragment_prepared_attachments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreparedAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreparedAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root's XML layout params are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<FragmentPreparedAttachmentsBinding>inflateInternal(inflater, R.layout.fragment_prepared_attachments, null, false, component);
  }

  public static FragmentPreparedAttachmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreparedAttachmentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the layout id tells the library which binding
    // to create.
    return (FragmentPreparedAttachmentsBinding)bind(component, view, R.layout.fragment_prepared_attachments);
  }
}
