/*
 * Abstract base that exposes the views of the fragment_child_tasks layout as public final fields:
 * a control bar, a status label, four toggle buttons in two rows, an empty message and a
 * RecyclerView. Every inflate overload ends in inflateInternal with this layout's resource ID, and
 * both bind overloads wrap a view that is already inflated. The two-argument and four-argument
 * forms pass a component explicitly; the shorter forms supply the default one. A subclass does the
 * view lookup and hands the results to the protected constructor.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;
import ru.privitro.wrs.ui.view.localization.LocalizedToggleButton;

public abstract class FragmentChildTasksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout controlLL;

  @NonNull
  public final LocalizedTextView emptyMessage;

  @NonNull
  public final LocalizedTextView executionStatusTV;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LocalizedToggleButton tagClosed;

  @NonNull
  public final LocalizedToggleButton tagInProgress;

  @NonNull
  public final LocalizedToggleButton tagMissed;

  @NonNull
  public final LocalizedToggleButton tagNew;

  @NonNull
  public final LinearLayout tagsOneRow;

  @NonNull
  public final LinearLayout tagsTwoRow;

  /**
   * Receives views already located by the subclass. Each field is assigned once here and never
   * changes, so callers can keep references for as long as the binding lives.
   */
  protected FragmentChildTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout controlLL, LocalizedTextView emptyMessage, LocalizedTextView executionStatusTV,
      RecyclerView list, LocalizedToggleButton tagClosed, LocalizedToggleButton tagInProgress,
      LocalizedToggleButton tagMissed, LocalizedToggleButton tagNew, LinearLayout tagsOneRow,
      LinearLayout tagsTwoRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlLL = controlLL;
    this.emptyMessage = emptyMessage;
    this.executionStatusTV = executionStatusTV;
    this.list = list;
    this.tagClosed = tagClosed;
    this.tagInProgress = tagInProgress;
    this.tagMissed = tagMissed;
    this.tagNew = tagNew;
    this.tagsOneRow = tagsOneRow;
    this.tagsTwoRow = tagsTwoRow;
  }

  @NonNull
  public static FragmentChildTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters, and the caller adds the view later.
    return ViewDataBinding.<FragmentChildTasksBinding>inflateInternal(inflater, R.layout.fragment_child_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false gives a root view that has no parent and no
    // container-derived layout parameters; the caller must attach it.
    return ViewDataBinding.<FragmentChildTasksBinding>inflateInternal(inflater, R.layout.fragment_child_tasks, null, false, component);
  }

  public static FragmentChildTasksBinding bind(@NonNull View view) {
    // Use this to get a binding for a view that was inflated elsewhere, for example by a fragment,
    // instead of inflating a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildTasksBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base class which binding to build for the view. The cast assumes
    // that the result belongs to fragment_child_tasks.
    return (FragmentChildTasksBinding)bind(component, view, R.layout.fragment_child_tasks);
  }
}
