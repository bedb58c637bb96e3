/*
 * Binds a ShopViewModel to a card with three text views and a click listener on the card.
 * setViewModel stores the model, observes it in local field slot 0 and sets bit 0x1. Later
 * property changes come in through onFieldChange, which sets one bit for each known field id.
 * executeBindings takes a snapshot of the bits, clears them, then calls only the getters whose
 * masks match and writes the results to the matching views. Every read and write of mDirtyFlags
 * happens under synchronized(this), so a bit set by another thread is either in the snapshot or
 * kept for the next pass.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemShopHistoryBindingImpl extends ItemShopHistoryBinding  {

    /**
     * With both tables null, mapBindings gets no include or id lookup and fills its slots only
     * from the views marked for binding in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // cached click listener
    private OnClickListenerImpl mViewModelItemClickAndroidViewViewOnClickListener;

    public ItemShopHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the CardView root and indexes 1 to 3 are the text views, as the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemShopHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot 0 that
        // setViewModel registers.
        super(bindingComponent, root, 1
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tags mapBindings used to find these views, so no leftover tag stays
        // on them.
        this.mboundView0.setTag(null);
        this.shopAddress.setTag(null);
        this.shopDistance.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is a bit that no setter or field change uses, yet it falls inside every
                // mask in executeBindings (0x11, 0x13, 0x15, 0x19), so one pass refreshes all four
                // targets.
                mDirtyFlags = 0x10L;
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
        // 106 is the only variable id accepted; any other id returns false and leaves the model as
        // it was.
        if (106 == variableId) {
            setViewModel((ru.privitro.wrs.ui.history.models.ShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.privitro.wrs.ui.history.models.ShopViewModel ViewModel) {
        // Registering slot 0 before storing moves the property callbacks from the previous model
        // to this one, so the old model's changes stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone matches all four masks, so a new model, or null, rewrites every text
            // and the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; returning false for anything else means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.privitro.wrs.ui.history.models.ShopViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.privitro.wrs.ui.history.models.ShopViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole model (0x1). Ids 32, 3 and 33 set one bit each, which
        // executeBindings turns into getDisplayName for shopName (0x2), getAddress for shopAddress
        // (0x4) and getDistance for shopDistance (0x8).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under one lock, so no bit is cleared without having been
            // read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubTitle = null;
        java.lang.String viewModelDisplayName = null;
        java.lang.String viewModelTitle = null;
        OnClickListenerImpl viewModelItemClickAndroidViewViewOnClickListener = null;
        ru.privitro.wrs.ui.history.models.ShopViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: with dirtyFlags 0x4 the outer check passes, 0x13 and 0x19 miss and 0x15
            // hits, so only getAddress is read and only shopAddress is set.
            if (((dirtyFlags & 0x13L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getDisplayName()
                    viewModelDisplayName = viewModel.getDisplayName();
                }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getAddress()
                    viewModelSubTitle = viewModel.getAddress();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getDistance()
                    viewModelTitle = viewModel.getDistance();
                }
            }
            if (((dirtyFlags & 0x11L) != 0)) {

                    // The listener object is created once and reused, only pointed at the current
                    // model; with a null model this stays null and the card's listener is removed
                    // below.
                    if (viewModel != null) {
                        // read (viewModel::itemClick)
                        viewModelItemClickAndroidViewViewOnClickListener = (((mViewModelItemClickAndroidViewViewOnClickListener == null) ? (mViewModelItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView0.setOnClickListener(viewModelItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddress, viewModelSubTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopDistance, viewModelTitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, viewModelDisplayName);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.privitro.wrs.ui.history.models.ShopViewModel value;
        public OnClickListenerImpl setValue(ru.privitro.wrs.ui.history.models.ShopViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no listener rather than one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.itemClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel._all
        flag 1 (0x2L): viewModel.displayName
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel.distance
        flag 4 (0x10L): null
    flag mapping end*/
}
