/*
 * Binds a photo item view to an MTPhotoViewModel. It loads the image at imageTaskUrl into the
 * photo view and sends clicks and long clicks on the photo to the view model. It also sends clicks
 * on a second image view to the view model and shows that view only when isDeletable() is true.
 * setViewModel, observed property changes and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits and applies only the updates whose masks they
 * hit, while the three listener objects are reused and pointed at the current view model.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMtImageBindingImpl extends ItemMtImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views found by ID alone,
        // so the views are found by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ImageView mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelClickOnPhotoAndroidViewViewOnClickListener;
    private OnLongClickListenerImpl mViewModelLongClickOnPhotoAndroidViewViewOnLongClickListener;
    private OnClickListenerImpl1 mViewModelRemovePhotoAndroidViewViewOnClickListener;
    /**
     * Bit meanings: 0x1 means the view model was replaced or all its properties changed, 0x2 means
     * property 30 changed, and 0x4 means a full invalidation. The field starts with all bits set,
     * and the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemMtImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are: 0 is the CardView root, 1 is the photo and 2 is the second image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMtImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-object slot is reserved, and slot 0 holds the view model.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.cardView.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.photo.setTag(null);
        setRootTag(root);
        // 0x4 falls within both masks 0x5 and 0x7, so the first pass sets the listeners, loads the
        // image and sets the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed because 0x4 alone already triggers every
                // update.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 106 is the binding variable id of viewModel
        if (106 == variableId) {
            setViewModel((ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel ViewModel) {
        // Observation of slot 0 moves to the new view model, so its property changes reach
        // onFieldChange and the previous model's changes no longer do.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 lies in both masks, so a new view model, even a null one, reloads the image and
            // resets the listeners and visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 and 30 are handled; any other id returns false and causes no rebind. The
     * image URL is therefore reloaded only through bit 0x1 or 0x4. A true return lets the base
     * class schedule a rebind.
     */
    private boolean onChangeViewModel(ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // property bound to the remove button visibility
        if (fieldId == 30) {
            synchronized(this) {
                    // Example: fieldId 30 sets 0x2. 0x2 & 0x5 is 0, so the image is not reloaded
                    // and the listeners are kept, while 0x2 & 0x7 is nonzero, so only the
                    // visibility changes.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives during the
            // pass sets new bits and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once so every step of the pass uses the same model.
        ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel viewModel = mViewModel;
        int viewModelIsDeletableViewVISIBLEViewGONE = 0;
        boolean viewModelIsDeletableJavaLangObjectNull = false;
        ru.privitro.wrs.lib.databinding.ItemMtImageBindingImpl.OnLongClickListenerImpl viewModelLongClickOnPhotoAndroidViewViewOnLongClickListener = null;
        ru.privitro.wrs.lib.databinding.ItemMtImageBindingImpl.OnClickListenerImpl viewModelClickOnPhotoAndroidViewViewOnClickListener = null;
        java.lang.String viewModelImageTaskUrl = null;
        ru.privitro.wrs.lib.databinding.ItemMtImageBindingImpl.OnClickListenerImpl1 viewModelRemovePhotoAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is 0x1 | 0x4. The listeners and the URL depend only on which view model is
            // bound, so a property 30 change skips them.
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null model the URL and the listeners stay null, which detaches the old
                // handlers below.
                if (viewModel != null) {
                    // read viewModel::clickOnPhoto
                    viewModelClickOnPhotoAndroidViewViewOnClickListener = (((mViewModelClickOnPhotoAndroidViewViewOnClickListener == null) ? (mViewModelClickOnPhotoAndroidViewViewOnClickListener = new ru.privitro.wrs.lib.databinding.ItemMtImageBindingImpl.OnClickListenerImpl()) : mViewModelClickOnPhotoAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.imageTaskUrl
                    viewModelImageTaskUrl = viewModel.imageTaskUrl;
                    // read viewModel::longClickOnPhoto
                    viewModelLongClickOnPhotoAndroidViewViewOnLongClickListener = (((mViewModelLongClickOnPhotoAndroidViewViewOnLongClickListener == null) ? (mViewModelLongClickOnPhotoAndroidViewViewOnLongClickListener = new ru.privitro.wrs.lib.databinding.ItemMtImageBindingImpl.OnLongClickListenerImpl()) : mViewModelLongClickOnPhotoAndroidViewViewOnLongClickListener).setValue(viewModel));
                    // read viewModel::removePhoto
                    viewModelRemovePhotoAndroidViewViewOnClickListener = (((mViewModelRemovePhotoAndroidViewViewOnClickListener == null) ? (mViewModelRemovePhotoAndroidViewViewOnClickListener = new ru.privitro.wrs.lib.databinding.ItemMtImageBindingImpl.OnClickListenerImpl1()) : mViewModelRemovePhotoAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

                // The outer mask 0x7 equals the visibility mask, so isDeletable() is read on every
                // pass that reaches this point. A null model counts as not deletable, so the
                // second view becomes GONE.
                if (viewModel != null) {
                    // read viewModel.isDeletable()
                    viewModelIsDeletableJavaLangObjectNull = viewModel.isDeletable();
                }
            // 0x10 and 0x8 only mark the chosen branch in the local copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsDeletableJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isDeletable() ? View.VISIBLE : View.GONE
                viewModelIsDeletableViewVISIBLEViewGONE = ((viewModelIsDeletableJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setOnClickListener(viewModelRemovePhotoAndroidViewViewOnClickListener);
            this.photo.setOnClickListener(viewModelClickOnPhotoAndroidViewViewOnClickListener);
            this.photo.setOnLongClickListener(viewModelLongClickOnPhotoAndroidViewViewOnLongClickListener);
            // This is called even when the URL is null, so MTPhotoViewModel.loadImage receives
            // null whenever no view model is bound.
            ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel.loadImage(this.photo, viewModelImageTaskUrl);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(viewModelIsDeletableViewVISIBLEViewGONE);
        }
    }
    /**
     * Forwards photo clicks to clickOnPhoto on the bound view model and is reused across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel value;
        public OnClickListenerImpl setValue(ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight into a setter and clear
            // the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickOnPhoto(arg0); 
        }
    }
    /**
     * Follows the same pattern, but is attached to the second image view and forwards to
     * removePhoto.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel value;
        public OnClickListenerImpl1 setValue(ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.removePhoto(arg0); 
        }
    }
    /**
     * Forwards long clicks on the photo. The boolean return tells the framework whether the event
     * was consumed.
     */
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel value;
        public OnLongClickListenerImpl setValue(ru.privitro.wrs.manualTasks.attachments.MTPhotoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            return this.value.longClickOnPhoto(arg0); 
        }
    }
}
