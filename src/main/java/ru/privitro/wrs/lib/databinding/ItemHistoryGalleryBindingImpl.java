/*
 * Keeps one history photo view in step with a HistoryPhotoViewModel. A new model, or a whole-model
 * change, sets bit 0x1 and schedules a rebind. executeBindings then snapshots and clears the
 * flags, reads imageLink and a click target from the model, and applies them to photo. The model
 * is watched through observable slot 0, wired by updateRegistration in setViewModel and answered
 * in onFieldChange. A single click adapter is built on the first pass that has a model and is
 * retargeted on later passes.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

/**
 * Binds a HistoryPhotoViewModel to item_history_gallery: the photo loads imageLink through
 * HistoryPhotoViewModel.loadImage and forwards clicks. Dirty bits: 0x1 view model replaced or all
 * properties changed, 0x2 full invalidation.
 */
public class ItemHistoryGalleryBindingImpl extends ItemHistoryGalleryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps card_view to index 1 and photo to index 2 of the bindings array; index 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.photo, 2);
    }
    // listeners
    private OnClickListenerImpl mViewModelClickOnPhotoAndroidViewViewOnClickListener;

    public ItemHistoryGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHistoryGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, reserved for the view model.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.photo.setTag(null);
        // Tags are cleared on root and photo first; setRootTag then records this binding on the
        // root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. A pending 0x1 is covered anyway, because
                // executeBindings handles both bits with the same 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidation until executeBindings zeroes the flags.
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
            // Null clears the model. A non-null object of another type fails the cast.
            setViewModel((ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel ViewModel) {
        // Unregisters from the old model and registers on the new one in slot 0. With null, only
        // the old registration goes.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a concurrent full invalidation bit intact.
            mDirtyFlags |= 0x1L;
        }
        // Announces the viewModel property change to anything observing this binding, before the
        // rebind is scheduled.
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists; other ids return false and cause no rebind.
                return onChangeViewModel((ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel ViewModel, int fieldId) {
        // 0: all properties changed. The bound fields are final, so no other id matters.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // true asks the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under one lock. Changes after this point mark new bits for a
            // later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the model serves the whole pass.
        ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel viewModel = mViewModel;
        ru.privitro.wrs.lib.databinding.ItemHistoryGalleryBindingImpl.OnClickListenerImpl viewModelClickOnPhotoAndroidViewViewOnClickListener = null;
        java.lang.String viewModelImageLink = null;

        // Example: the flags are 0x2 after construction, and 0x2 & 0x3 = 2, so the model is read.
        // With no model bound, both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::сlickOnPhoto
                    viewModelClickOnPhotoAndroidViewViewOnClickListener = (((mViewModelClickOnPhotoAndroidViewViewOnClickListener == null) ? (mViewModelClickOnPhotoAndroidViewViewOnClickListener = new ru.privitro.wrs.lib.databinding.ItemHistoryGalleryBindingImpl.OnClickListenerImpl()) : mViewModelClickOnPhotoAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.imageLink
                    viewModelImageLink = viewModel.imageLink;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Applied even when the model is null, so the old listener and link are replaced by
            // null.
            this.photo.setOnClickListener(viewModelClickOnPhotoAndroidViewViewOnClickListener);
            // Receives the photo view and the link, which is null when nothing is bound.
            ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel.loadImage(this.photo, viewModelImageLink);
        }
    }
    /**
     * Forwards photo clicks to сlickOnPhoto (its first letter is Cyrillic). A null value makes
     * setValue return null, so no listener is set.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded click, replaced on each pass with a model by setValue.
         */
        private ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel value;
        public OnClickListenerImpl setValue(ru.privitro.wrs.ui.history.historyGallery.HistoryPhotoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the model from the latest pass with the clicked view.
            this.value.сlickOnPhoto(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
