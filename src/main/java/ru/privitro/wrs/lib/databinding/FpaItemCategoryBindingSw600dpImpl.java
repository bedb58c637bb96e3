/*
 * Binding for the sw600dp version of fpa_item_category, the variant picked on devices whose
 * smallest width is at least 600dp. It has the same CardView root and fields as the default
 * variant, except that this layout carries no textView. Its id table stops at slot 14, mapBindings
 * fills a 15-slot array, and the superclass receives null for textView. Binding state is a single
 * dirty flag guarded by the instance lock: invalidateAll sets it and executeBindings clears it,
 * with no data variables or observable fields involved.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class FpaItemCategoryBindingSw600dpImpl extends FpaItemCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 14 match the default variant's table, so both subclasses read the same index
        // for each shared field.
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
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    public FpaItemCategoryBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the 14 ids above. The array is one smaller than in the
        // default variant because textView is absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FpaItemCategoryBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is null instead of bindings[15], an index that would be out of bounds
        // for a 15-slot array. Code that uses textView must therefore check for null when this
        // variant is inflated.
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
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) null
            );
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's tag so setRootTag can associate this binding with the root view.
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass right after the fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single mapped flag. The field initializer's all-ones value has already
                // been replaced by this point in construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a bind is still owed; for example, after invalidateAll the value is
            // 0x1 and this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This variant declares no variables, so any id is accepted and reported as set without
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
            // Clearing under the lock keeps a concurrent invalidateAll from being lost between the
            // read in hasPendingBindings and this reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
