/*
 * Fills the photo card from a PhotoViewModel: the image from imageUrl, the name text and whether
 * it shows from name and hasName, and the time text. The dirty mask holds 0x1 for a model change
 * and 0x2 for a full invalidation, and any set bit leads to the full set of view updates.
 * executeBindings reads all four model values in one pass and then writes them to the views. With
 * a null model, both texts are set to null and the name is hidden.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.privitro.wrs.ui.photo.PhotoViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public class FragmentOnePhotoBindingImpl extends FragmentOnePhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, because all four views are located by their binding tags.
        sViewsWithIds = null;
    }

    /**
     * All bits start set so the binding counts as pending until its first executeBindings clears
     * the mask.
     */
    private long mDirtyFlags = -1L;
    public FragmentOnePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped. Index 0 is the root, 1 the image, 2 the time view and 3 the name
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOnePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The name field receives bindings[3] and time receives bindings[2]. Swapping these
        // indices would show each text in the other view.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (LocalizedTextView) bindings[3]
            , (LocalizedTextView) bindings[2]
            );
        this.core.setTag(null);
        this.countryPhoto.setTag(null);
        this.name.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Ensures the views are filled once after construction, with empty values if no model is
        // given.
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
        // Any id other than 106 is rejected with false. Passing a non-PhotoViewModel object under
        // 106 throws a ClassCastException at the cast.
        if (106 == variableId) {
            setViewModel((PhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhotoViewModel ViewModel) {
        // Registration in slot 0 replaces any earlier model's listener, so only the current
        // model's changes mark the binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, telling observers of this binding that its
        // model changed.
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PhotoViewModel ViewModel, int fieldId) {
        // Only changes reported with field id 0 set the model bit. Any other id is ignored and
        // returns false.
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
        // Taking the mask and zeroing it together keeps a change that arrives mid-bind for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelImageUrl = null;
        String viewModelTime = null;
        String viewModelName = null;
        boolean viewModelHasName = false;
        int nameVisibility = 0;
        PhotoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the strings null and hasName false.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.hasName
                    viewModelHasName = viewModel.isHasName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasName) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.hasName ? View.VISIBLE : View.GONE
                nameVisibility = ((viewModelHasName) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four view writes happen together under one mask check. A change to any single
            // model value rewrites the image and both texts.
            PhotoViewModel.loadImage(this.countryPhoto, viewModelImageUrl);
            TextViewBindingAdapter.setText(this.name, viewModelName);
            this.name.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.time, viewModelTime);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
