/*
 * Shows the image at the TaskPhotoViewModel's imagePath in oneTaskPhoto. A long mask records
 * pending work: 0x1 for a new or changed model and 0x2 for a full invalidation. Setters and change
 * callbacks OR in bits and request a rebind. executeBindings atomically takes and zeroes the mask,
 * then passes imagePath, or null when there is no model, to TaskPhotoViewModel.loadImage.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel;

public class FragmentOneTaskPhotoBindingImpl extends FragmentOneTaskPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so mapping relies only on view tags to fill the two slots.
        sViewsWithIds = null;
    }

    /**
     * Begins fully set, so the binding reads as pending before invalidateAll narrows the mask to
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentOneTaskPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two entries: the root RelativeLayout at 0 and the ImageView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOneTaskPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and slot 0 is where setViewModel registers the model.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.onePhotoCore.setTag(null);
        this.oneTaskPhoto.setTag(null);
        setRootTag(root);
        // Triggers an initial binding pass, so loadImage is called at least once even with a null
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 106 maps to the model. Every other id returns false, and a value of the
        // wrong type throws at the cast.
        if (106 == variableId) {
            setViewModel((TaskPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskPhotoViewModel ViewModel) {
        // Registers the new model in slot 0 before storing it, so its field changes come back
        // through onFieldChange as slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TaskPhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TaskPhotoViewModel ViewModel, int fieldId) {
        // A change reported with field id 0 sets the model bit and returns true. Any other id
        // leaves the mask untouched.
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
        long dirtyFlags = 0;
        // The local copy lets the binding read a consistent mask while new changes keep
        // accumulating in the field.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelImagePath = null;
        TaskPhotoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imagePath
                    viewModelImagePath = viewModel.imagePath;
                }
        }
        // Either bit in 0x3 triggers the load. A mask of 0x1 after setViewModel, for example,
        // reloads the image, and so does 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            TaskPhotoViewModel.loadImage(this.oneTaskPhoto, viewModelImagePath);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
