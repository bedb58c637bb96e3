/*
 * Binds the sw600dp variant of the question category item, whose root is a ScrollView, to its base
 * binding class. A static table assigns twelve views with ids to slots 1 to 12 of the array that
 * mapBindings fills. The constructor hands those views to the base class and tags the root. The
 * dirty-flag methods track a pending rebind, which executeBindings settles by only clearing the
 * flags.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public class ItemQuestionCategoryBindingSw600dpImpl extends ItemQuestionCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // ScrollView, which is why mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.finishDate, 1);
        sViewsWithIds.put(R.id.deadlineDate, 2);
        sViewsWithIds.put(R.id.existingPhotos, 3);
        sViewsWithIds.put(R.id.helpImages, 4);
        sViewsWithIds.put(R.id.questionName, 5);
        sViewsWithIds.put(R.id.questionHint, 6);
        sViewsWithIds.put(R.id.questionCommentSupervisorTextTitle, 7);
        sViewsWithIds.put(R.id.questionCommentSupervisorText, 8);
        sViewsWithIds.put(R.id.questionCommentDirectorTitle, 9);
        sViewsWithIds.put(R.id.questionCommentDirector, 10);
        sViewsWithIds.put(R.id.acceptedByDirector, 11);
        sViewsWithIds.put(R.id.okButton, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ItemQuestionCategoryBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemQuestionCategoryBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: bindings[11],
        // from R.id.acceptedByDirector, comes first, and bindings[12], from R.id.okButton, sixth.
        // The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[11]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
            );
        // The cast throws ClassCastException if the layout's root is not a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the layout's tag from the ScrollView; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because no variables or observed fields add flags of
                // their own.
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

        // Returns true for any variableId without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all the work done here, since no values are written to the
            // views; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
