/*
 * Keeps oneTaskPhoto showing the image named by the view model's imageLink. Pending work is a bit
 * mask: 0x1 means the model changed and 0x2 means everything was invalidated. setViewModel,
 * onFieldChange and invalidateAll set bits and request a rebind. executeBindings takes and clears
 * the mask under the lock, reads the model, and passes the link to
 * HistoryPhotoViewModel.loadImage. With no model, loadImage receives a null link.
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

import ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel;

public class FragmentOneHistoryPhotoBindingImpl extends FragmentOneHistoryPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no id map, mapBindings finds both views only by the tags set in the
        // layout.
        sViewsWithIds = null;
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentOneHistoryPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of bound views: index 0 is the root RelativeLayout and index 1 is
        // the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOneHistoryPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, slot 0, which setViewModel fills with
        // the model.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.onePhotoCore.setTag(null);
        this.oneTaskPhoto.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so loadImage runs once even if no model is ever set.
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
        // Only id 106 is accepted. Any other id returns false and changes nothing, and an object
        // of another type fails the cast with a ClassCastException.
        if (106 == variableId) {
            setViewModel((HistoryPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HistoryPhotoViewModel ViewModel) {
        // Moving the observation to the new model before storing it means that model's later
        // property changes reach onFieldChange.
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
                return onChangeViewModel((HistoryPhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HistoryPhotoViewModel ViewModel, int fieldId) {
        // Only a change reported with field id 0 marks the model dirty. Other ids return false and
        // cause no rebind.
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
        // Copying and clearing the mask under one lock means that bits set while binding runs are
        // kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelImageLink = null;
        HistoryPhotoViewModel viewModel = mViewModel;

        // Masking with 0x3 reacts to either bit. After invalidateAll, for example, 0x2 & 0x3 is
        // 0x2, which is nonzero, so the image reloads.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imageLink
                    viewModelImageLink = viewModel.imageLink;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            HistoryPhotoViewModel.loadImage(this.oneTaskPhoto, viewModelImageLink);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
