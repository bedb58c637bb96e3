/*
 * Builds the concrete binding for fragment_child_tasks. It maps ten view IDs to array slots, scans
 * the RelativeLayout root once and passes the found views to the base constructor, which takes
 * them in its own parameter order. The dirty flag only reports whether a rebind is pending. No
 * variables or observable fields are handled, and executeBindings writes nothing to the views.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public class FragmentChildTasksBindingImpl extends FragmentChildTasksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 follow the order below, and slot 0 is reserved for the root. The mapped
        // order is independent of the order of the base constructor's parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controlLL, 1);
        sViewsWithIds.put(R.id.executionStatusTV, 2);
        sViewsWithIds.put(R.id.tagsOneRow, 3);
        sViewsWithIds.put(R.id.tagNew, 4);
        sViewsWithIds.put(R.id.tagInProgress, 5);
        sViewsWithIds.put(R.id.tagsTwoRow, 6);
        sViewsWithIds.put(R.id.tagClosed, 7);
        sViewsWithIds.put(R.id.tagMissed, 8);
        sViewsWithIds.put(R.id.empty_message, 9);
        sViewsWithIds.put(R.id.list, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentChildTasksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the root plus the ten mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChildTasksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in sequence. For example, emptyMessage is passed
        // second but comes from slot 9, and list comes from slot 10. Changing a mapping means
        // changing the matching index here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedToggleButton) bindings[7]
            , (ru.privitro.wrs.ui.view.localization.LocalizedToggleButton) bindings[5]
            , (ru.privitro.wrs.ui.view.localization.LocalizedToggleButton) bindings[8]
            , (ru.privitro.wrs.ui.view.localization.LocalizedToggleButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The RelativeLayout root is kept only so that its layout tag can be cleared. No other
        // code here reads it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough to keep hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields declared in the constructor, there is nothing to observe, so no
        // change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind: after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
