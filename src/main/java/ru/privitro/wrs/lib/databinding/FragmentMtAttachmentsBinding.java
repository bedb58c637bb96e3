/*
 * Declares the data-binding base for the fragment_mt_attachments layout. It exposes the layout's
 * list, root RelativeLayout and empty-state text view, plus one bindable variable, viewModel,
 * typed as TaskAttachmentsFragment. The static inflate and bind overloads all reach the
 * ViewDataBinding helpers with R.layout.fragment_mt_attachments and cast the result back. The
 * subclass fills the view fields and stores the variable.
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
import ru.privitro.wrs.manualTasks.attachments.TaskAttachmentsFragment;
import ru.privitro.wrs.ui.view.EmptyRecyclerView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentMtAttachmentsBinding extends ViewDataBinding {
  @NonNull
  public final EmptyRecyclerView attachmentsList;

  @NonNull
  public final RelativeLayout core;

  @NonNull
  public final LocalizedTextView emptyView;

  /**
   * Marked Bindable so its generated id works with setVariable; it stays null until setViewModel
   * or setVariable assigns it.
   */
  @Bindable
  protected TaskAttachmentsFragment mViewModel;

  /**
   * _localFieldCount counts the observable fields the subclass tracks; the subclass passes 0.
   */
  protected FragmentMtAttachmentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyRecyclerView attachmentsList, RelativeLayout core,
      LocalizedTextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsList = attachmentsList;
    this.core = core;
    this.emptyView = emptyView;
  }

  /**
   * The subclass implements this; setVariable with the variable's generated id also routes here.
   */
  public abstract void setViewModel(@Nullable TaskAttachmentsFragment viewModel);

  @Nullable
  public TaskAttachmentsFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMtAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMtAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; the cast assumes the layout maps to this
    // binding class.
    return (FragmentMtAttachmentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mt_attachments, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMtAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMtAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params derived from a container.
    return (FragmentMtAttachmentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mt_attachments, null, false, component);
  }

  public static FragmentMtAttachmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMtAttachmentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMtAttachmentsBinding)bind(component, view, R.layout.fragment_mt_attachments);
  }
}
