/*
 * Abstract base for the fragment_child_tasks_filter layout. It exposes four buttons as final
 * fields and holds one bindable variable that refers to the owning FilterChildTaskFragment.
 * Inflate and bind overloads all pass this layout's resource ID to the base class. The subclass
 * decides how setView stores the fragment, and getView returns whatever was stored last.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.FilterChildTaskFragment;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;

public abstract class FragmentChildTasksFilterBinding extends ViewDataBinding {
  @NonNull
  public final LocalizedButton applyFilterToChildrenBT;

  @NonNull
  public final LocalizedButton closedFromBT;

  @NonNull
  public final LocalizedButton closedToBT;

  @NonNull
  public final LocalizedButton eraseFiltersBT;

  /**
   * Written only through the subclass's setView. It stays null until a fragment is set.
   */
  @Bindable
  protected FilterChildTaskFragment mView;

  /**
   * Each button is assigned exactly once from views that the subclass has already found. The four
   * references then stay fixed.
   */
  protected FragmentChildTasksFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalizedButton applyFilterToChildrenBT, LocalizedButton closedFromBT,
      LocalizedButton closedToBT, LocalizedButton eraseFiltersBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyFilterToChildrenBT = applyFilterToChildrenBT;
    this.closedFromBT = closedFromBT;
    this.closedToBT = closedToBT;
    this.eraseFiltersBT = eraseFiltersBT;
  }

  /**
   * Subclasses must store the value so that getView returns it. Null is accepted.
   */
  public abstract void setView(@Nullable FilterChildTaskFragment view);

  @Nullable
  public FilterChildTaskFragment getView() {
    // Returns null before any setView call or after setView(null).
    return mView;
  }

  @NonNull
  public static FragmentChildTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller attaches the
    // view.
    return ViewDataBinding.<FragmentChildTasksFilterBinding>inflateInternal(inflater, R.layout.fragment_child_tasks_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChildTasksFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChildTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no container-derived layout parameters.
    return ViewDataBinding.<FragmentChildTasksFilterBinding>inflateInternal(inflater, R.layout.fragment_child_tasks_filter, null, false, component);
  }

  public static FragmentChildTasksFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChildTasksFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding around a view that already exists instead of inflating a new one. The cast
    // assumes that the view came from fragment_child_tasks_filter.
    return (FragmentChildTasksFilterBinding)bind(component, view, R.layout.fragment_child_tasks_filter);
  }
}
