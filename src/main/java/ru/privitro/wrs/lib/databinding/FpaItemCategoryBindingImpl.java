/*
 * Concrete binding for the default fpa_item_category layout, which has a CardView root. It maps
 * the layout's fifteen id-bearing views into slots 1 to 15 of a bindings array, with slot 0
 * holding the root, and hands them to the superclass constructor. The class keeps no data
 * variables, so a rebind only clears a dirty flag. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock: invalidateAll sets it,
 * executeBindings clears it, and the pending check reads it.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class FpaItemCategoryBindingImpl extends FpaItemCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // id. This order fixes which index the constructor below must read for each field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardLL, 1);
        sViewsWithIds.put(R.id.categoryStatusColorView, 2);
        sViewsWithIds.put(R.id.categoryName, 3);
        sViewsWithIds.put(R.id.requiredInfo, 4);
        sViewsWithIds.put(R.id.statYesTitle, 5);
        sViewsWithIds.put(R.id.statYes, 6);
        sViewsWithIds.put(R.id.statNoTitle, 7);
        sViewsWithIds.put(R.id.statNo, 8);
        sViewsWithIds.put(R.id.statMidTitle, 9);
        sViewsWithIds.put(R.id.statMid, 10);
        sViewsWithIds.put(R.id.statNoAnswerText, 11);
        sViewsWithIds.put(R.id.statNoAnswer, 12);
        sViewsWithIds.put(R.id.needConfirm, 13);
        sViewsWithIds.put(R.id.categoryGrade, 14);
        sViewsWithIds.put(R.id.textView, 15);
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    public FpaItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slot 0 for the root plus the 15 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FpaItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the id table but are reordered to the superclass parameter order. For
        // example, categoryGrade was mapped to 14, so bindings[14] is passed second, right after
        // cardLL from slot 1. Zero local fields are passed because no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[14]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
            , (android.view.View) bindings[2]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[13]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[11]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[15]
            );
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's tag before setRootTag associates this binding with the root view.
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping below, and setting it records a pending
                // bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value from the field
            // initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is reported as set without
        // storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables to apply, binding only resets the flag, which makes
            // hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
