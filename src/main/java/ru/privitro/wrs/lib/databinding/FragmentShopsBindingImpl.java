/*
 * Concrete binding for the shops layout. mapBindings walks the inflated tree and fills a six-slot
 * array, using the static table to place five views by ID and slot 0 for the root LinearLayout.
 * The private constructor passes those slots to the parent's fields in the parent's argument order
 * rather than slot order, so emptyMessage comes from slot 4 and navSortOrder from slot 1. No
 * variables or observable fields are bound, so executeBindings only clears the dirty flag.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentShopsBindingImpl extends FragmentShopsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry fixes the slot an ID lands in; changing a slot number requires changing the
     * matching cast in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.nav_sort_order, 1);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.refresh, 2);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.list, 3);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.empty_message, 4);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.listEmptyText, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShopsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShopsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[4]
            , (ru.privitro.wrs.util.EmptyRecyclerView) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
            , (android.widget.Spinner) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Slot 0 is the root itself; its tag is cleared and this binding is then recorded on the
        // root by setRootTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Stores nothing; the result is true for any variableId.
        boolean variableSet = true;
            return variableSet;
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
     * The initial all-bits value is replaced by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
