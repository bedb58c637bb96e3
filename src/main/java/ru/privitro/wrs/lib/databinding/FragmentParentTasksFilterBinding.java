/*
 * Holds typed references to the buttons, radio group and radio buttons of the parent-task filter
 * layout, and provides static factories that either inflate that layout or attach to an already
 * inflated view. Every factory ends in the data-binding library's inflateInternal or bind call
 * with R.layout.fragment_parent_tasks_filter. That call returns the concrete binding, whose
 * subclass finds the views and passes them into the protected constructor. The single bindable
 * variable, a FilterParentTaskFragment, is stored in mView by the subclass's setView and read back
 * through getView.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.FilterParentTaskFragment;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedRadioButton;

public abstract class FragmentParentTasksFilterBinding extends ViewDataBinding {
    @NonNull
    public final LocalizedButton applyFilterToParenBT;

    @NonNull
    public final LocalizedButton createdFromBT;

    @NonNull
    public final LocalizedButton createdToBT;

    @NonNull
    public final LocalizedButton deadlineFromBT;

    @NonNull
    public final LocalizedButton deadlineToBT;

    @NonNull
    public final LocalizedButton eraseFiltersBT;

    @NonNull
    public final LocalizedRadioButton groupedNo;

    @NonNull
    public final LocalizedRadioButton groupedNoMatter;

    @NonNull
    public final RadioGroup groupedRG;

    @NonNull
    public final LocalizedRadioButton groupedYes;

    /**
     * Set only through the abstract setView. The subclass's binding pass changes no view when it
     * is set, so it acts as a holder that callers read back with getView.
     */
    @Bindable
    protected FilterParentTaskFragment mView;

    /**
     * The subclass finds and casts the views before passing them in. _localFieldCount is the
     * number of observable fields watched, and the subclass passes 0.
     */
    protected FragmentParentTasksFilterBinding(Object _bindingComponent, View _root,
          int _localFieldCount, LocalizedButton applyFilterToParenBT,
          LocalizedButton createdFromBT, LocalizedButton createdToBT,
          LocalizedButton deadlineFromBT, LocalizedButton deadlineToBT,
          LocalizedButton eraseFiltersBT, LocalizedRadioButton groupedNo,
          LocalizedRadioButton groupedNoMatter, RadioGroup groupedRG,
          LocalizedRadioButton groupedYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyFilterToParenBT = applyFilterToParenBT;
        this.createdFromBT = createdFromBT;
        this.createdToBT = createdToBT;
        this.deadlineFromBT = deadlineFromBT;
        this.deadlineToBT = deadlineToBT;
        this.eraseFiltersBT = eraseFiltersBT;
        this.groupedNo = groupedNo;
        this.groupedNoMatter = groupedNoMatter;
        this.groupedRG = groupedRG;
        this.groupedYes = groupedYes;
    }

    /**
     * Also reached from setVariable when the library applies the variable by id.
     */
    public abstract void setView(@Nullable FilterParentTaskFragment view);

    @Nullable
    public FilterParentTaskFragment getView() {
        return mView;
    }

    @NonNull
    public static FragmentParentTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, which is null unless the app installed one
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentParentTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the inflated tree, and when attachToRoot is true the
        // tree is also added to root.
        return ViewDataBinding.<FragmentParentTasksFilterBinding>inflateInternal(inflater, R.layout.fragment_parent_tasks_filter, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentParentTasksFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentParentTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the layout params written on the XML root are not applied until the
        // caller adds the view to a container.
        return ViewDataBinding.<FragmentParentTasksFilterBinding>inflateInternal(inflater, R.layout.fragment_parent_tasks_filter, null, false, component);
    }

    public static FragmentParentTasksFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentParentTasksFilterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, and the layout id tells the library which
        // binding to create for it.
        return (FragmentParentTasksFilterBinding)bind(component, view, R.layout.fragment_parent_tasks_filter);
    }
}
