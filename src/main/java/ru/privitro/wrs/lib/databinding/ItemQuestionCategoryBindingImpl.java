/*
 * Builds the item_question_category binding from a root view. The public constructor asks
 * mapBindings for a 13-slot array filled through sViewsWithIds, and the private one casts slots 1
 * to 12 into the parent's fields. After construction the binding is tagged on the root and marked
 * dirty, so one pass is scheduled. That pass, like every later one, only zeroes mDirtyFlags,
 * because there are no observable fields or variables to apply.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

/**
 * Data-binding implementation for the default item_question_category layout. It binds no variables or expressions and only holds view references.
 */
public class ItemQuestionCategoryBindingImpl extends ItemQuestionCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot its view lands in. Slot 0 is the root, so 12 ids need 13
        // slots. The slot numbers must match the casts in the private constructor; for example,
        // R.id.existingPhotos at slot 3 is cast to ImageView.
        sViewsWithIds.put(R.id.acceptedByDirector, 1);
        sViewsWithIds.put(R.id.deadlineDate, 2);
        sViewsWithIds.put(R.id.existingPhotos, 3);
        sViewsWithIds.put(R.id.finishDate, 4);
        sViewsWithIds.put(R.id.helpImages, 5);
        sViewsWithIds.put(R.id.okButton, 6);
        sViewsWithIds.put(R.id.questionCommentDirector, 7);
        sViewsWithIds.put(R.id.questionCommentDirectorTitle, 8);
        sViewsWithIds.put(R.id.questionCommentSupervisorText, 9);
        sViewsWithIds.put(R.id.questionCommentSupervisorTextTitle, 10);
        sViewsWithIds.put(R.id.questionHint, 11);
        sViewsWithIds.put(R.id.questionName, 12);
    }

    public ItemQuestionCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemQuestionCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. The casts follow slot
        // order, and a view of another type at a slot would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[11]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This is called after setRootTag and after the mDirtyFlags initializer has run, leaving
        // the flag at 0x1 with a rebind requested.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, although nothing is stored, because the layout
        // declares no variables.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
