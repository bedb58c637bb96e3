/*
 * Wraps an inflated layout whose root is a RelativeLayout with ten views that carry ids, and binds
 * no variables or expressions to them. The constructor has mapBindings fill an 11-slot array,
 * using sViewsWithIds to decide which slot each id-bearing view lands in. It passes slots 1 to 10
 * to the superclass as typed views and keeps slot 0 as the root. The dirty flags start at -1 and
 * invalidateAll sets bit 0 and requests a rebind. executeBindings only clears the flags, so
 * hasPendingBindings is true from an invalidation until the next execution.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class FpaFragmentSelectResponsibleBindingImpl extends FpaFragmentSelectResponsibleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so
        // numbering starts at 1 and ends at 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llServer, 1);
        sViewsWithIds.put(R.id.onlyMyObjects, 2);
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.roleSP, 4);
        sViewsWithIds.put(R.id.parseBT, 5);
        sViewsWithIds.put(R.id.selectAll, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.selectionET, 9);
        sViewsWithIds.put(R.id.selectBt, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FpaFragmentSelectResponsibleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: one slot for the root plus the ten ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FpaFragmentSelectResponsibleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed; each cast must agree with the slot given in
        // sViewsWithIds, e.g. bindings[8] is the view with R.id.bottom_layout and bindings[1] the
        // one with R.id.llServer.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[5]
            , (android.widget.Spinner) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedToggleButton) bindings[6]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag used; it is written under the lock that hasPendingBindings
            // and executeBindings also take.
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
        // The argument is ignored and true is returned for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only resets the flags, so hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }
}
