/*
 * Binds an item view, a CardView root holding a text view and an image view, to an
 * MTFileViewModel. It shows the file name, shows the image view only when isDeletable() is true,
 * and sends click, long-click and image-view clicks to the view model. setViewModel, observed
 * property changes and invalidateAll each set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose masks they
 * hit. The three listener objects live as long as the binding and are pointed at the current view
 * model on each rebind.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public class ItemMtFileBindingImpl extends ItemMtFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views found by ID alone,
        // so mapBindings finds the three views only by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LocalizedTextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    // listeners
    private OnClickListenerImpl mViewModelLickOnFileAndroidViewViewOnClickListener;
    private OnLongClickListenerImpl mViewModelLongClickOnFileAndroidViewViewOnLongClickListener;
    private OnClickListenerImpl1 mViewModelRemoveFileAndroidViewViewOnClickListener;
    /**
     * Bit meanings: 0x1 means the view model was replaced or all its properties changed, 0x2 means
     * property 44 changed, 0x4 means property 30 changed, and 0x8 means a full invalidation. The
     * field starts with every bit set, and the constructor narrows it to 0x8 through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemMtFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: index 0 is the CardView root, 1 is the text view and 2 is the
        // image view. The private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMtFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, which setViewModel and onFieldChange use as
        // slot 0 for the view model.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // The tags that mapBindings used to find these views are cleared. setRootTag then marks
        // the root with this binding, so the binding can be looked up from the root view later.
        this.cardView.setTag(null);
        this.mboundView1 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Only 0x8 is left set, and every mask in executeBindings includes it, so the first pass
        // fills the text, listeners and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed because 0x8 alone already matches every
                // mask in executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The flag is read under the
            // same lock that the setters and executeBindings use.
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
            // Any other id returns false, so a caller that sets variables generically can tell
            // this layout does not declare that variable.
            setViewModel((ru.privitro.wrs.manualTasks.attachments.MTFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.privitro.wrs.manualTasks.attachments.MTFileViewModel ViewModel) {
        // Observation of slot 0 moves to the new view model. Its later property changes arrive in
        // onFieldChange, and changes from the previous model no longer do.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new view model, even a null one, refreshes the text,
            // listeners and visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.privitro.wrs.manualTasks.attachments.MTFileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A true return marks the change as handled, and the base class then schedules a rebind. Other
     * property ids return false and trigger nothing. Example: fieldId 44 sets 0x2, which hits only
     * mask 0xb, so the next pass resets the text and leaves the listeners and visibility alone.
     */
    private boolean onChangeViewModel(ru.privitro.wrs.manualTasks.attachments.MTFileViewModel ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // property bound to the file name text
        if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // property bound to the remove button visibility
        if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        ru.privitro.wrs.manualTasks.attachments.MTFileViewModel viewModel = mViewModel;
        java.lang.String viewModelFileNameJavaLangString = null;
        int viewModelIsDeletableViewVISIBLEViewGONE = 0;
        ru.privitro.wrs.lib.databinding.ItemMtFileBindingImpl.OnClickListenerImpl viewModelLickOnFileAndroidViewViewOnClickListener = null;
        ru.privitro.wrs.lib.databinding.ItemMtFileBindingImpl.OnClickListenerImpl1 viewModelRemoveFileAndroidViewViewOnClickListener = null;
        ru.privitro.wrs.lib.databinding.ItemMtFileBindingImpl.OnLongClickListenerImpl viewModelLongClickOnFileAndroidViewViewOnLongClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 0x1 | 0x2 | 0x8: a new view model, a change to property 44, or a full
            // invalidation.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFileName()
                    viewModelFileNameJavaLangString = viewModel.getFileName();
                }
            }
            // 0x9 is 0x1 | 0x8. The listeners depend only on which view model is bound, so
            // property changes skip this step.
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null view model the listener locals stay null, so the later
                // setOnClickListener calls detach the old handlers instead of keeping a previous
                // model wired.
                if (viewModel != null) {
                    // Each listener object is created on first use and then reused; setValue only
                    // replaces the view model it calls.
                    viewModelLickOnFileAndroidViewViewOnClickListener = (((mViewModelLickOnFileAndroidViewViewOnClickListener == null) ? (mViewModelLickOnFileAndroidViewViewOnClickListener = new ru.privitro.wrs.lib.databinding.ItemMtFileBindingImpl.OnClickListenerImpl()) : mViewModelLickOnFileAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::longClickOnFile
                    viewModelLongClickOnFileAndroidViewViewOnLongClickListener = (((mViewModelLongClickOnFileAndroidViewViewOnLongClickListener == null) ? (mViewModelLongClickOnFileAndroidViewViewOnLongClickListener = new ru.privitro.wrs.lib.databinding.ItemMtFileBindingImpl.OnLongClickListenerImpl()) : mViewModelLongClickOnFileAndroidViewViewOnLongClickListener).setValue(viewModel));
                    // read viewModel::removeFile
                    viewModelRemoveFileAndroidViewViewOnClickListener = (((mViewModelRemoveFileAndroidViewViewOnClickListener == null) ? (mViewModelRemoveFileAndroidViewViewOnClickListener = new ru.privitro.wrs.lib.databinding.ItemMtFileBindingImpl.OnClickListenerImpl1()) : mViewModelRemoveFileAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // 0xd is 0x1 | 0x4 | 0x8: a new view model, a change to property 30, or a full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    // A null view model counts as not deletable, so the image view ends up GONE.
                    boolean viewModelIsDeletableJavaLangObjectNull = false;
                    if (viewModel != null) {
                        // read viewModel.isDeletable()
                        viewModelIsDeletableJavaLangObjectNull = viewModel.isDeletable();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    // 0x20 and 0x10 only record the chosen branch in the local copy and are not
                    // written back to mDirtyFlags.
                    if(viewModelIsDeletableJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isDeletable() ? View.VISIBLE : View.GONE
                    viewModelIsDeletableViewVISIBLEViewGONE = ((viewModelIsDeletableJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The views are updated under the same masks used for reading, so each view is touched
        // only when its inputs could have changed.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView1.setOnClickListener(viewModelLickOnFileAndroidViewViewOnClickListener);
            this.mboundView1.setOnLongClickListener(viewModelLongClickOnFileAndroidViewViewOnLongClickListener);
            this.mboundView2.setOnClickListener(viewModelRemoveFileAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which avoids a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelFileNameJavaLangString);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(viewModelIsDeletableViewVISIBLEViewGONE);
        }
    }
    /**
     * Forwards clicks on the text view to the bound view model. There is one instance per binding,
     * and it is retargeted on each rebind that hits mask 0x9.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.attachments.MTFileViewModel value;
        public OnClickListenerImpl setValue(ru.privitro.wrs.manualTasks.attachments.MTFileViewModel value) {
            this.value = value;
            // A null model returns null, so the caller can pass the result straight to a setter
            // and clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setValue with a non-null model, so value is set whenever
            // this listener is attached.
            this.value.сlickOnFile(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, but is attached to the image view and
     * forwards to removeFile.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.attachments.MTFileViewModel value;
        public OnClickListenerImpl1 setValue(ru.privitro.wrs.manualTasks.attachments.MTFileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.removeFile(arg0); 
        }
    }
    /**
     * Returns the view model's result, which tells the framework whether the long click was
     * consumed.
     */
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private ru.privitro.wrs.manualTasks.attachments.MTFileViewModel value;
        public OnLongClickListenerImpl setValue(ru.privitro.wrs.manualTasks.attachments.MTFileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            return this.value.longClickOnFile(arg0); 
        }
    }
}
