/*
 * Concrete binding for fragment_child_tasks_filter. It maps four button IDs to slots, scans the
 * RelativeLayout root once and passes the buttons to the base class. setVariable routes only one
 * ID to setView. setView just stores the fragment, and executeBindings only clears the dirty flag,
 * so binding a fragment changes no view by itself.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public class FragmentChildTasksFilterBindingImpl extends FragmentChildTasksFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the buttons, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closedFromBT, 1);
        sViewsWithIds.put(R.id.closedToBT, 2);
        sViewsWithIds.put(R.id.eraseFiltersBT, 3);
        sViewsWithIds.put(R.id.applyFilterToChildrenBT, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentChildTasksFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the root plus the four mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChildTasksFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's first parameter, applyFilterToChildrenBT, comes from slot 4 and
        // not slot 1. Each cast must match the index that the static map assigns to that view.
        super(bindingComponent, root, 0
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[2]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[3]
            );
        // The root is kept only to clear its layout tag after mapping.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 where the other bindings use 0x1. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 105 is the id of the "view" binding variable
        if (105 == variableId) {
            // Null passes the cast. Any object that is not a FilterChildTaskFragment throws
            // ClassCastException here.
            setView((ru.privitro.wrs.manualTasks.FilterChildTaskFragment) variable);
        }
        else {
            // Any other ID is reported as not handled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable ru.privitro.wrs.manualTasks.FilterChildTaskFragment view) {
        // Stores the fragment without setting a dirty bit or calling requestRebind, so no rebind
        // is scheduled by this call.
        this.mView = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this step does; no button is updated from mView.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
