/*
 * Concrete binding for the parent-task filter layout. The public constructor walks the inflated
 * tree once with mapBindings, and the private constructor casts each array slot to its view type
 * and hands the views to the abstract parent. Dirty state lives in mDirtyFlags, guarded by
 * synchronizing on this: invalidateAll sets it and schedules a rebind, and executeBindings clears
 * it without touching any view. The only variable, the FilterParentTaskFragment reached through
 * setVariable or setView, is stored but never read here.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.FilterParentTaskFragment;

public class FragmentParentTasksFilterBindingImpl extends FragmentParentTasksFilterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is not listed
        // because it holds the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.createdFromBT, 1);
        sViewsWithIds.put(R.id.createdToBT, 2);
        sViewsWithIds.put(R.id.deadlineFromBT, 3);
        sViewsWithIds.put(R.id.deadlineToBT, 4);
        sViewsWithIds.put(R.id.groupedRG, 5);
        sViewsWithIds.put(R.id.groupedYes, 6);
        sViewsWithIds.put(R.id.groupedNo, 7);
        sViewsWithIds.put(R.id.groupedNoMatter, 8);
        sViewsWithIds.put(R.id.eraseFiltersBT, 9);
        sViewsWithIds.put(R.id.applyFilterToParenBT, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentParentTasksFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten id-mapped views in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentParentTasksFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked. The casts follow sViewsWithIds (for example,
        // slot 10 is applyFilterToParenBT and slot 5 is the RadioGroup), so any change to the id
        // map must be matched here.
        super(bindingComponent, root, 0
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[2]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[7]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[5]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root now that mapBindings has read it, before setRootTag
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Any nonzero value makes hasPendingBindings
                // report true until executeBindings resets the flags to 0.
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
        // 105 is the generated id of the "view" variable
        if (105 == variableId) {
            setView((FilterParentTaskFragment) variable);
        }
        else {
            // Any other id is left unhandled and reported as false, so the caller knows the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable FilterParentTaskFragment view) {
        // Only stores the fragment. No dirty bit is set and no rebind is requested, since the
        // binding pass reads nothing from it.
        this.mView = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no bound expressions, so a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
