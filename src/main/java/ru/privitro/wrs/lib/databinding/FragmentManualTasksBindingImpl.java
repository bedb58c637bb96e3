/*
 * Fills the FragmentManualTasksBinding fields for a layout that declares no binding variables and
 * no expressions. The public constructor maps the inflated tree once, and the private one takes
 * each view from the resulting array by index. A dirty-flag word tracks pending work:
 * invalidateAll marks it and asks for a rebind, executeBindings only clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.EditCommentView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public class FragmentManualTasksBindingImpl extends FragmentManualTasksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so six ids
     * plus the root give the size 7 passed below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filtersLayout, 1);
        sViewsWithIds.put(R.id.empty_message, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.shadowView, 4);
        sViewsWithIds.put(R.id.editCommentLayout, 5);
        sViewsWithIds.put(R.id.progressIndicator, 6);
    }

    public FragmentManualTasksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentManualTasksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditCommentView) bindings[5]
            , (LocalizedTextView) bindings[2]
            , (bindings[1] != null) ? FiltersLayoutMtBinding.bind((View) bindings[1]) : null
            , (RecyclerView) bindings[3]
            , (ProgressBar) bindings[6]
            , (FrameLayout) bindings[0]
            , (View) bindings[4]
            );
        // Clears the layout tag that identified the root. setRootTag then records this binding on
        // the root so later lookups for that view find it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, so overwriting the word is enough.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, and the result is true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running bindings only clears the flags,
            // which keeps hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
