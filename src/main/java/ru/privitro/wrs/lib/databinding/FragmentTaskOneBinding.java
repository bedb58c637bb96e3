/*
 * Declares the typed binding for the fragment_task_one layout: two LocalizedTextView fields and a
 * LinearLayout, plus a TaskViewModel held as the bindable viewModel variable. The static inflate
 * and bind overloads all route into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's id. The object they return is a concrete subclass that implements setViewModel.
 * Component-less overloads pass DataBindingUtil's default component.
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
import ru.privitro.wrs.tasks.TaskViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentTaskOneBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedTextView author;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LocalizedTextView taskResponsable;

  /**
   * Set only by a subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected TaskViewModel mViewModel;

  protected FragmentTaskOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalizedTextView author, LinearLayout linearLayout, LocalizedTextView taskResponsable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.linearLayout = linearLayout;
    this.taskResponsable = taskResponsable;
  }

  /**
   * Subclasses decide how assigning the model affects pending bindings; this class only exposes
   * the stored value.
   */
  public abstract void setViewModel(@Nullable TaskViewModel viewModel);

  @Nullable
  public TaskViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTaskOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it, passing root and attachToRoot through.
    return ViewDataBinding.<FragmentTaskOneBinding>inflateInternal(inflater, R.layout.fragment_task_one, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaskOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaskOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned view tree is detached.
    return ViewDataBinding.<FragmentTaskOneBinding>inflateInternal(inflater, R.layout.fragment_task_one, null, false, component);
  }

  public static FragmentTaskOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaskOneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree; the layout id picks the binding class, which is why the
    // cast holds.
    return (FragmentTaskOneBinding)bind(component, view, R.layout.fragment_task_one);
  }
}
