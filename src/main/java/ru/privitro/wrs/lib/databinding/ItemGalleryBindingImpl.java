/*
 * Keeps the views of one gallery item in step with a TaskPhotoViewModel. A new model, or a
 * whole-model change notification, sets a dirty bit and schedules a rebind. executeBindings later
 * takes and clears the bits under the object lock, reads imagePath, notSent and the two listener
 * targets from the model, and pushes them into the name and photo views. The model is watched
 * through observable slot 0: updateRegistration wires it, and changes come back through
 * onFieldChange. The two listener adapters are created once and retargeted on each pass, so the
 * photo forwards to the model read in the latest pass.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.privitro.wrs.lib.R;

/**
 * Binds a TaskPhotoViewModel to item_gallery: the photo loads imagePath through
 * TaskPhotoViewModel.loadImage and forwards clicks and long clicks, and name shows notSent. Dirty
 * bits: 0x1 view model replaced or all properties changed, 0x2 full invalidation.
 */
public class ItemGalleryBindingImpl extends ItemGalleryBinding  {

    /**
     * Null, so no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to indexes in the bindings array that mapBindings fills. Index 0 is the root,
     * so card_view, name and photo land at 1, 2 and 3, which the constructor casts back to their
     * types.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.photo, 3);
    }
    // listeners
    private OnClickListenerImpl mViewModelClickOnPhotoAndroidViewViewOnClickListener;
    /**
     * Cached listener adapters are built lazily in executeBindings and reused on later passes.
     * Both stay null until a non-null model is first bound.
     */
    private OnLongClickListenerImpl mViewModelLongClickAndroidViewViewOnLongClickListener;

    public ItemGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 4 covers the root plus the three mapped views at indexes 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots. Slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.name.setTag(null);
        this.photo.setTag(null);
        // Records this binding on the root view so it can be retrieved from the view later.
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone marks a full rebind, and executeBindings
                // treats it like a model change because both bits fall in the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. executeBindings zeroes the flags at its
            // start, so this turns false once a pass begins.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 106 is the binding variable id of viewModel
        if (106 == variableId) {
            // Null passes through and clears the model. A non-null object of another type fails
            // this cast with ClassCastException.
            setViewModel((ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel) variable);
        }
        else {
            // Any other id is left unset and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel ViewModel) {
        // Moves the change listener in slot 0 from the previous model to this one, so
        // notifications from the new model reach onFieldChange. With null, the old registration is
        // only dropped.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that a pending full invalidation bit (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules the
        // rebind that reads the new model.
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other id falls through to false and
                // triggers no rebind.
                return onChangeViewModel((ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel ViewModel, int fieldId) {
        // 0: all properties changed. The bound fields are final, so no other id matters.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind for the bit just set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A change that lands during
            // this pass therefore sets a fresh bit and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel viewModel = mViewModel;
        ru.privitro.wrs.lib.databinding.ItemGalleryBindingImpl.OnClickListenerImpl viewModelClickOnPhotoAndroidViewViewOnClickListener = null;
        ru.privitro.wrs.lib.databinding.ItemGalleryBindingImpl.OnLongClickListenerImpl viewModelLongClickAndroidViewViewOnLongClickListener = null;
        java.lang.String viewModelImagePath = null;
        java.lang.String viewModelNotSent = null;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is 1, so the model is read.
        // After invalidateAll they are 0x2, which also passes. A pass with 0 does nothing. A null
        // model leaves all four locals null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::сlickOnPhoto
                    viewModelClickOnPhotoAndroidViewViewOnClickListener = (((mViewModelClickOnPhotoAndroidViewViewOnClickListener == null) ? (mViewModelClickOnPhotoAndroidViewViewOnClickListener = new ru.privitro.wrs.lib.databinding.ItemGalleryBindingImpl.OnClickListenerImpl()) : mViewModelClickOnPhotoAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::longClick
                    viewModelLongClickAndroidViewViewOnLongClickListener = (((mViewModelLongClickAndroidViewViewOnLongClickListener == null) ? (mViewModelLongClickAndroidViewViewOnLongClickListener = new ru.privitro.wrs.lib.databinding.ItemGalleryBindingImpl.OnLongClickListenerImpl()) : mViewModelLongClickAndroidViewViewOnLongClickListener).setValue(viewModel));
                    // read viewModel.imagePath
                    viewModelImagePath = viewModel.imagePath;
                    // read viewModel.notSent
                    viewModelNotSent = viewModel.notSent;
                }
        }
        // Runs even with a null model, so the text, both listeners and the image path are replaced
        // together rather than left over from the previous model.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, viewModelNotSent);
            this.photo.setOnClickListener(viewModelClickOnPhotoAndroidViewViewOnClickListener);
            this.photo.setOnLongClickListener(viewModelLongClickAndroidViewViewOnLongClickListener);
            // Static call on the model class, handed the photo view and the path. The path is null
            // when no model is bound.
            ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel.loadImage(this.photo, viewModelImagePath);
        }
    }
    /**
     * Forwards photo clicks to сlickOnPhoto (its first letter is Cyrillic). A null value makes
     * setValue return null, so no listener is set.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings to the model of the current pass before the listener is
         * installed.
         */
        private ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel value;
        public OnClickListenerImpl setValue(ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dispatches to the model stored by the latest setValue, passing the clicked view.
            this.value.сlickOnPhoto(arg0); 
        }
    }
    /**
     * Forwards photo long clicks. The returned flag decides whether the event is consumed.
     */
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel value;
        public OnLongClickListenerImpl setValue(ru.privitro.wrs.tasks.gallery.TaskPhotoViewModel value) {
            this.value = value;
            // Same retargeting as the click adapter: the cached instance takes the latest model
            // and is returned for installation.
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            return this.value.longClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
