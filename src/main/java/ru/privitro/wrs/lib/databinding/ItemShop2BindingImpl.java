/*
 * Keeps a shop list item in step with a ShopViewModel: the card, a clickable row, two text views,
 * toggle pb, pbStub and the name and address labels. setViewModel registers the model as observed
 * slot 0 and marks bit 0x1 dirty, and onFieldChange turns each later property change into one bit
 * in mDirtyFlags. executeBindings takes and clears those bits under the lock, reads only the
 * properties whose masks match, then writes only the views behind those masks. Bit 0x80 from
 * invalidateAll and the model bit 0x1 appear in every mask, so either one refreshes all views.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public class ItemShop2BindingImpl extends ItemShop2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView2;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView3;
    /**
     * Each listener is created on the first bind with a non-null model and then reused, with
     * setValue pointing it at the current model on each refresh.
     */
    private OnClickListenerImpl mViewModelCardClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelItemClickAndroidViewViewOnClickListener;

    public ItemShop2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 8 views, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemShop2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, used for the view model; onFieldChange
        // handles only slot 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (ru.privitro.wrs.ui.view.localization.LocalizedToggleButton) bindings[6]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[7]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4]
            );
        // mapBindings located these views by their tags, so the tags are cleared now that the
        // views are held in fields.
        this.card.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.pb.setTag(null);
        this.pbStub.setTag(null);
        this.shopAddress.setTag(null);
        this.shopName.setTag(null);
        // setRootTag stores this binding on the root view so a later bind on the same view can
        // find it.
        setRootTag(root);
        // Sets bit 0x80 and requests a rebind, so the first executeBindings writes every view even
        // before a model is set, using the null-model defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x80 alone matches every mask in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a recorded change that executeBindings has not yet taken.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 106 is known here; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        // viewModel
        if (106 == variableId) {
            setViewModel((ru.privitro.wrs.ui.plan.ShopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.privitro.wrs.ui.plan.ShopViewModel ViewModel) {
        // updateRegistration moves the change listener in slot 0 to this model, so its property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all views, not just one property.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property, id 106, changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.privitro.wrs.ui.plan.ShopViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one dirty bit and returns true so a rebind follows, while an
     * unknown id returns false. Example: checked (14) sets 0x20, which only mask 0xa1
     * (0x80|0x20|0x01) contains, so the next pass rewrites only pb's checked state and text
     * colour.
     */
    private boolean onChangeViewModel(ru.privitro.wrs.ui.plan.ShopViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // dummy
        else if (fieldId == 35) {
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
        // enabled
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisplayName = null;
        int viewModelGetColor = 0;
        boolean viewModelChecked = false;
        android.view.View.OnClickListener viewModelItemClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAddress = null;
        // The model is read once into a local; when it is null every read below is skipped and the
        // defaults apply: null texts, card VISIBLE, the planned view, the stub views and pb GONE,
        // no click listeners, and the unchecked text colour.
        ru.privitro.wrs.ui.plan.ShopViewModel viewModel = mViewModel;
        boolean viewModelDummy = false;
        boolean viewModelDummyStub = false;
        int viewModelPlannedViewVISIBLEViewGONE = 0;
        int viewModelDummyViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelPlanned = false;
        int viewModelDummyStubViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelCardClickAndroidViewViewOnClickListener = null;
        boolean viewModelEnabled = false;
        int viewModelEnabledViewVISIBLEViewGONE = 0;

        // 0xff covers the six property bits, the model bit and 0x80; when none is set nothing is
        // read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xa1 is the checked bit 0x20 plus 0x1 and 0x80; the colour resource is resolved
            // against pb, white when checked and the default text colour otherwise.
            if ((dirtyFlags & 0xa1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.isChecked();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelChecked) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.checked ? @color/color_wrs_white : @color/wrs_default_text_color
                    viewModelGetColor = androidx.databinding.ViewDataBinding.getColorFromResource(pb, viewModelChecked ? R.color.color_wrs_white : R.color.wrs_default_text_color);
            }
            // Mask 0x85 adds the planned bit 0x4: planned shows mboundView2, otherwise it is GONE.
            if ((dirtyFlags & 0x85L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.planned
                        viewModelPlanned = viewModel.isPlanned();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelPlanned) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.planned ? View.VISIBLE : View.GONE
                    viewModelPlannedViewVISIBLEViewGONE = viewModelPlanned ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x83 adds the dummy bit 0x2: a dummy item makes the card INVISIBLE, so it keeps
            // its layout space but shows nothing, and VISIBLE otherwise.
            if ((dirtyFlags & 0x83L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dummy
                        viewModelDummy = viewModel.isDummy();
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelDummy) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.dummy ? View.INVISIBLE : View.VISIBLE
                    viewModelDummyViewINVISIBLEViewVISIBLE = viewModelDummy ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // Mask 0x81 has no property bit, so both click listeners and the plain field dummyStub
            // are read only on setViewModel, a whole-model notification or invalidateAll;
            // dummyStub true makes mboundView3 and pbStub VISIBLE.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::cardClick
                        viewModelCardClickAndroidViewViewOnClickListener = (((mViewModelCardClickAndroidViewViewOnClickListener == null) ? (mViewModelCardClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelCardClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.dummyStub
                        viewModelDummyStub = viewModel.dummyStub;
                        // read viewModel::itemClick
                        viewModelItemClickAndroidViewViewOnClickListener = (((mViewModelItemClickAndroidViewViewOnClickListener == null) ? (mViewModelItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                if((dirtyFlags & 0x81L) != 0) {
                    if(viewModelDummyStub) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.dummyStub ? View.VISIBLE : View.GONE
                    viewModelDummyStubViewVISIBLEViewGONE = viewModelDummyStub ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x89 adds the displayName bit 0x8.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayName
                        viewModelDisplayName = viewModel.getDisplayName();
                    }
            }
            // Mask 0x91 adds the address bit 0x10.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
            }
            // Mask 0xc1 adds the enabled bit 0x40; pb is VISIBLE only when enabled.
            if ((dirtyFlags & 0xc1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.isEnabled();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.enabled ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVISIBLEViewGONE = viewModelEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Write phase: each view is set under the same mask that computed its value above, so a
        // value that was not read is never written as a default.
        if ((dirtyFlags & 0x83L) != 0) {

            this.card.setVisibility(viewModelDummyViewINVISIBLEViewVISIBLE);
        }
        // The row mboundView1 forwards to cardClick and pb to itemClick, while mboundView3 and
        // pbStub share the dummyStub visibility.
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView1.setOnClickListener(viewModelCardClickAndroidViewViewOnClickListener);
            this.mboundView3.setVisibility(viewModelDummyStubViewVISIBLEViewGONE);
            this.pb.setOnClickListener(viewModelItemClickAndroidViewViewOnClickListener);
            this.pbStub.setVisibility(viewModelDummyStubViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mboundView2.setVisibility(viewModelPlannedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pb, viewModelChecked);
            // pb is written under three masks, 0xa1 for checked state and colour, 0xc1 for
            // visibility and 0x81 for its click listener, so each part refreshes independently.
            this.pb.setTextColor(viewModelGetColor);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.pb.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopAddress, viewModelAddress);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, viewModelDisplayName);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.privitro.wrs.ui.plan.ShopViewModel value;
        /**
         * Returns this only for a non-null model, so a null model gives the view a null listener;
         * onClick forwards the clicked view to cardClick on the model set at the last bind.
         */
        public OnClickListenerImpl setValue(ru.privitro.wrs.ui.plan.ShopViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cardClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.ui.plan.ShopViewModel value;
        /**
         * Same pattern as OnClickListenerImpl, but clicks go to itemClick.
         */
        public OnClickListenerImpl1 setValue(ru.privitro.wrs.ui.plan.ShopViewModel value) {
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
