/*
 * Fills the FragmentMtAttachmentsBinding fields from the mapped view tree and keeps the viewModel
 * variable. The public constructor maps the views once into an array that is read by index. A
 * dirty-flag word records pending work: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it. The layout has no expressions, so the stored view model changes no
 * view.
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
import ru.privitro.wrs.manualTasks.attachments.TaskAttachmentsFragment;
import ru.privitro.wrs.ui.view.EmptyRecyclerView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public class FragmentMtAttachmentsBindingImpl extends FragmentMtAttachmentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attachmentsList, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public FragmentMtAttachmentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMtAttachmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EmptyRecyclerView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (LocalizedTextView) bindings[2]
            );
        // Clears the root's layout tag, and setRootTag then stores this binding on the root.
        this.core.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which keeps hasPendingBindings true until executeBindings runs.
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
        // 106 is the generated id of the viewModel variable
        if (106 == variableId) {
            // For a non-null value of any other type, this cast throws ClassCastException.
            setViewModel((TaskAttachmentsFragment) variable);
        }
        else {
            // Any other id returns false, so callers can tell the variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskAttachmentsFragment ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind, so no view is
        // updated.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated here, so running bindings only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change is never reported as needing a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
