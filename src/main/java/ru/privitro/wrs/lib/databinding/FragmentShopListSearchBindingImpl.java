/*
 * Supplies the concrete binding for the shop list search layout. A static table maps three view
 * IDs to slots, and the public constructor has mapBindings fill a four-slot array from the
 * inflated tree. The private constructor hands slots 1 to 3 to the parent's fields and keeps slot
 * 0 as the root RelativeLayout. Dirty flags guarded by this record whether a rebind is pending;
 * executeBindings only clears them.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentShopListSearchBindingImpl extends FragmentShopListSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its index in the bindings array; index 0 holds the root, cast below as
     * mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.searchString, 1);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.list, 2);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.notFoundMessage, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShopListSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentShopListSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings resets
                // the flags to zero.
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
        // 105 is the generated ID of the "view" variable
        if (105 == variableId) {
            setView((ru.privitro.wrs.ui.plan.CreateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it requests no rebind, and executeBindings reads nothing from it.
     */
    @Override
    public void setView(@Nullable ru.privitro.wrs.ui.plan.CreateFragment View) {
        this.mView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, but the initializer runs before the constructor body, so
     * invalidateAll overwrites it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
