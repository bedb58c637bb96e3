/*
 * Declares the data-binding type for the manual-task layout, holding seven child views and a
 * bindable ManualTaskViewModel. The static inflate and bind methods hand work to the data binding
 * library for R.layout.fpa_fragment_manual_task_one, and overloads without a component pass the
 * default one. After obtaining a binding, the caller supplies a model through setViewModel, which
 * the concrete subclass implements. getViewModel returns the mViewModel field, which stays null
 * until a subclass assigns it.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FpaFragmentManualTaskOneBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedTextView author;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LocalizedButton moveDeadlineBtn;

  @NonNull
  public final LocalizedButton removeTaskBtn;

  @NonNull
  public final LocalizedTextView stopdateTv;

  @NonNull
  public final LocalizedTextView taskResponsable;

  @NonNull
  public final LocalizedTextView tscheduleTv;

  @Bindable
  protected ManualTaskViewModel mViewModel;

  /**
   * _localFieldCount is handed to the base class, which uses it to size its tracking of observable
   * fields.
   */
  protected FpaFragmentManualTaskOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalizedTextView author, LinearLayout linearLayout,
      LocalizedButton moveDeadlineBtn, LocalizedButton removeTaskBtn, LocalizedTextView stopdateTv,
      LocalizedTextView taskResponsable, LocalizedTextView tscheduleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.linearLayout = linearLayout;
    this.moveDeadlineBtn = moveDeadlineBtn;
    this.removeTaskBtn = removeTaskBtn;
    this.stopdateTv = stopdateTv;
    this.taskResponsable = taskResponsable;
    this.tscheduleTv = tscheduleTv;
  }

  /**
   * Abstract, so storing the model and scheduling a rebind are up to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable ManualTaskViewModel viewModel);

  @Nullable
  public ManualTaskViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FpaFragmentManualTaskOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FpaFragmentManualTaskOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated layout is added to root.
    return ViewDataBinding.<FpaFragmentManualTaskOneBinding>inflateInternal(inflater, R.layout.fpa_fragment_manual_task_one, root, attachToRoot, component);
  }

  @NonNull
  public static FpaFragmentManualTaskOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached binding that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FpaFragmentManualTaskOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout attributes on the root are not applied until the caller adds
    // it to a container.
    return ViewDataBinding.<FpaFragmentManualTaskOneBinding>inflateInternal(inflater, R.layout.fpa_fragment_manual_task_one, null, false, component);
  }

  public static FpaFragmentManualTaskOneBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FpaFragmentManualTaskOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding for this layout ID.
    return (FpaFragmentManualTaskOneBinding)bind(component, view, R.layout.fpa_fragment_manual_task_one);
  }
}
