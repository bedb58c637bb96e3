/*
 * Concrete binding for the attachment layout. mapBindings fills a three-slot array, with the root
 * RelativeLayout at 0, photo_task at 1 and empty_view at 2, and the private constructor passes
 * these to the parent fields. A TaskGalleryViewModel can be set directly or through setVariable. A
 * change notification covering all of its properties marks dirty flag 0x1. The layout has no
 * expressions, so executeBindings applies nothing to the views and only clears the flags.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public class FragmentAttachmentBindingImpl extends FragmentAttachmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_task, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public FragmentAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, local field 0, which onFieldChange routes to
        // onChangeViewModel. The root is reused as core from bindings[0], so clearing core's tag
        // below clears the root's mapping tag.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (ru.privitro.wrs.ui.view.EmptyRecyclerView) bindings[1]
            );
        this.core.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag for an unconditional rebind in the mapping below, kept apart
                // from the viewModel bit 0x1.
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
            setViewModel((ru.privitro.wrs.tasks.gallery.TaskGalleryViewModel) variable);
        }
        else {
            // Reporting false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.privitro.wrs.tasks.gallery.TaskGalleryViewModel ViewModel) {
        // Stores only the reference. No flag is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.privitro.wrs.tasks.gallery.TaskGalleryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts. For example, a notification for one specific property id returns
     * false and leaves the flags unchanged, so no rebind follows.
     */
    private boolean onChangeViewModel(ru.privitro.wrs.tasks.gallery.TaskGalleryViewModel ViewModel, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting both bits is all that happens.
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
