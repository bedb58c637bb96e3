/*
 * Keeps an item_shop_3 card in step with a Shop2ViewModel: name, address, a message line and
 * toggle pb. setViewModel observes the model in slot 0 and sets dirty bit 0x1, and onFieldChange
 * turns each property change into one bit, from 0x2 for message to 0x20 for checked.
 * executeBindings takes and clears the bits under the lock, reads the properties whose masks match
 * and writes only those views. The invalidateAll bit 0x40 and the model bit 0x1 sit in every mask,
 * so either refreshes everything.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public class ItemShop3BindingImpl extends ItemShop3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView1;
    private OnClickListenerImpl mViewModelItemClickAndroidViewViewOnClickListener;

    public ItemShop3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 views: index 0 is the root card, 1 the message text, 2 shopName, 3
        // shopAddress and 4 pb, following the super call order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemShop3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the view model.
        super(bindingComponent, root, 1
            , (ru.privitro.wrs.ui.view.localization.LocalizedToggleButton) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pb.setTag(null);
        this.shopAddress.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone matches every mask in executeBindings, so a full refresh needs no
                // other bits.
                mDirtyFlags = 0x40L;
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
        // Only id 106 is accepted; any other id returns false.
        boolean variableSet = true;
        // viewModel
        if (106 == variableId) {
            setViewModel((ru.privitro.wrs.ui.plan.Shop2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.privitro.wrs.ui.plan.Shop2ViewModel ViewModel) {
        // Slot 0 is the one onFieldChange dispatches to onChangeViewModel, and bit 0x1 then
        // refreshes every view.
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
                return onChangeViewModel((ru.privitro.wrs.ui.plan.Shop2ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a message change (59) sets 0x2, found only in mask 0x43 (0x40|0x2|0x1), so only the
     * text of mboundView1 is rewritten. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(ru.privitro.wrs.ui.plan.Shop2ViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // message
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // planned
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // displayName
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // address
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // checked
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock lets changes made during this pass schedule
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessage = null;
        int viewModelPlannedViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener viewModelItemClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAddress = null;
        // With a null model the reads are skipped: texts are null, pb is unchecked with the
        // default text colour and VISIBLE with a null listener, and mboundView1 is GONE.
        ru.privitro.wrs.ui.plan.Shop2ViewModel viewModel = mViewModel;
        java.lang.String viewModelDisplayName = null;
        int viewModelPlannedViewVISIBLEViewGONE = 0;
        boolean viewModelChecked = false;
        int viewModelGetColor = 0;
        boolean viewModelPlanned = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 is the checked bit 0x20 with 0x1 and 0x40; the colour is white when
            // checked and the default text colour otherwise.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.isChecked();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelChecked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.checked ? @color/color_wrs_white : @color/wrs_default_text_color
                    viewModelGetColor = androidx.databinding.ViewDataBinding.getColorFromResource(pb, viewModelChecked ? R.color.color_wrs_white : R.color.wrs_default_text_color);
            }
            // Mask 0x43 adds the message bit 0x2.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
            }
            // One read of planned drives two opposite values: planned true shows the message line
            // and hides pb, and false hides the message and shows pb.
            if ((dirtyFlags & 0x45L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.planned
                        viewModelPlanned = viewModel.isPlanned();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(viewModelPlanned) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.planned ? View.GONE : View.VISIBLE
                    viewModelPlannedViewGONEViewVISIBLE = viewModelPlanned ? android.view.View.GONE : android.view.View.VISIBLE;
                    // read viewModel.planned ? View.VISIBLE : View.GONE
                    viewModelPlannedViewVISIBLEViewGONE = viewModelPlanned ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x41 has no property bit, so the item-click listener is refreshed only for a
            // new model, a whole-model change or invalidateAll.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::itemClick
                        viewModelItemClickAndroidViewViewOnClickListener = (((mViewModelItemClickAndroidViewViewOnClickListener == null) ? (mViewModelItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Mask 0x49 adds the displayName bit 0x8.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
            }
            // Mask 0x51 adds the address bit 0x10.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMessage);
        }
        // mboundView1 and pb swap visibility here, under the same mask that computed both values.
        if ((dirtyFlags & 0x45L) != 0) {

            this.mboundView1.setVisibility(viewModelPlannedViewVISIBLEViewGONE);
            this.pb.setVisibility(viewModelPlannedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pb, viewModelChecked);
            this.pb.setTextColor(viewModelGetColor);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.pb.setOnClickListener(viewModelItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddress, viewModelAddress);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, viewModelDisplayName);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.privitro.wrs.ui.plan.Shop2ViewModel value;
        /**
         * Returns this only for a non-null model; onClick forwards the clicked view to itemClick
         * on the model set at the last bind.
         */
        public OnClickListenerImpl setValue(ru.privitro.wrs.ui.plan.Shop2ViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.itemClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
