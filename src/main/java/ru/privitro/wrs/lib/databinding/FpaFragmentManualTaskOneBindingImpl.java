/*
 * Keeps the views of one manual task screen in step with a ManualTaskViewModel: text fields, an
 * HTML description, the visibility of a few containers and buttons, and two click listeners. The
 * view model is watched as local field 0, and its property notifications arrive in
 * onChangeViewModel, which sets one bit in mDirtyFlags per property. A later rebind runs
 * executeBindings, which takes and clears those bits under the lock and touches only the views
 * whose mask matches. Bit 0x1 (model replaced or wholly changed) and bit 0x400 (invalidateAll) are
 * part of every mask, so either one refreshes every view.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class FpaFragmentManualTaskOneBindingImpl extends FpaFragmentManualTaskOneBinding  {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the view with id linearLayout is found by its id; mapBindings puts it at index 13
        // of the bindings array, which the constructor then passes to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 13);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView1;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView2;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Made on the first bind that has a non-null model and reused afterwards; executeBindings only
     * swaps the model it points at.
     */
    private OnClickListenerImpl mViewModelStopClickAndroidViewViewOnClickListener;
    /**
     * Same lazy reuse as the stop listener, but wired to the move-deadline button.
     */
    private OnClickListenerImpl1 mViewModelMoveDeadlineClickAndroidViewViewOnClickListener;

    public FpaFragmentManualTaskOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 14 slots, indices 0 to 13, which covers the highest index (13) that the
        // constructors read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FpaFragmentManualTaskOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the number of observed local fields; only slot 0, the view model, is
        // ever registered.
        super(bindingComponent, root, 1
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[12]
            , (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[11]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10]
            );
        // Each mapped view has its tag reset to null, leaving the tag free for other uses once the
        // bindings array is built.
        this.author.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.moveDeadlineBtn.setTag(null);
        this.removeTaskBtn.setTag(null);
        this.stopdateTv.setTag(null);
        this.taskResponsable.setTag(null);
        this.tscheduleTv.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the invalidate-all bit and asks for a rebind, so the first frame shows the model's
        // values rather than the layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here: 0x400 is in every mask that
                // executeBindings tests, so it alone refreshes everything.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the start value of all ones, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 106: viewModel
        if (106 == variableId) {
            // Passing an object of another type here throws ClassCastException from the cast.
            setViewModel((ru.privitro.wrs.manualTasks.ManualTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.privitro.wrs.manualTasks.ManualTaskViewModel ViewModel) {
        // Drops the listener on the previous model, if any, and starts listening to this one at
        // slot 0; a null model just ends the registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, even null, refreshes all views on the next
            // bind.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so every other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.privitro.wrs.manualTasks.ManualTaskViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.privitro.wrs.manualTasks.ManualTaskViewModel ViewModel, int fieldId) {
        // Maps each property id to its own dirty bit and returns true to ask for a rebind; ids not
        // listed return false and cause no rebind. Example: an authorName notification (id 8) sets
        // 0x4, which matches only the 0x405 mask, so only the author text is set again.
        switch (fieldId) {
            // whole view model
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // description
            case 31: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // authorName
            case 8: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // executorName
            case 42: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // createdDate
            case 25: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // finished
            case 46: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // finishDate
            case 45: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // scheduleNeeded
            case 75: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // stopable
            case 90: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // deadlineEditingEnabled
            case 29: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change reported while this method runs
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view in this pass uses the same model even if
        // setViewModel runs at the same time.
        ru.privitro.wrs.manualTasks.ManualTaskViewModel viewModel = mViewModel;
        java.lang.String name = null;
        java.lang.String scheduleMessage = null;
        java.lang.String description = null;
        java.lang.String createdDate = null;
        java.lang.String deadlineDateText = null;
        java.lang.String finishDate = null;
        java.lang.String executorName = null;
        boolean viewModelIsDeadlineEditingEnabled = false;
        int viewModelIsFinishedViewVISIBLEViewGONE = 0;
        java.lang.String removeButtonText = null;
        java.lang.String authorName = null;
        boolean viewModelIsStopable = false;
        int viewModelIsDeadlineEditingEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelIsFinished = false;
        ru.privitro.wrs.lib.databinding.FpaFragmentManualTaskOneBindingImpl.OnClickListenerImpl viewModelStopClickAndroidViewViewOnClickListener = null;
        ru.privitro.wrs.lib.databinding.FpaFragmentManualTaskOneBindingImpl.OnClickListenerImpl1 viewModelMoveDeadlineClickAndroidViewViewOnClickListener = null;
        boolean viewModelIsScheduleNeeded = false;
        int viewModelIsScheduleNeededViewVISIBLEViewGONE = 0;
        int viewModelIsStopableViewVISIBLEViewGONE = 0;

        // 0x7ff covers bits 0 through 10; if none are set, no model getter is called at all.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x601 is bits 0, 9 and 10: model replaced, deadlineEditingEnabled changed, or
            // invalidate all.
            if ((dirtyFlags & 0x601L) != 0) {

                    // read viewModel.deadlineEditingEnabled
                    viewModelIsDeadlineEditingEnabled = viewModel != null ? viewModel.isDeadlineEditingEnabled() : false;
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelIsDeadlineEditingEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.deadlineEditingEnabled ? View.VISIBLE : View.GONE
                    viewModelIsDeadlineEditingEnabledViewVISIBLEViewGONE = ((viewModelIsDeadlineEditingEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x481 is bits 0, 7 and 10, for scheduleNeeded.
            if ((dirtyFlags & 0x481L) != 0) {

                    // read viewModel.scheduleNeeded
                    viewModelIsScheduleNeeded = viewModel != null ? viewModel.isScheduleNeeded() : false;
                if((dirtyFlags & 0x481L) != 0) {
                    if(viewModelIsScheduleNeeded) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read viewModel.scheduleNeeded ? View.VISIBLE : View.GONE
                    viewModelIsScheduleNeededViewVISIBLEViewGONE = ((viewModelIsScheduleNeeded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x501 is bits 0, 8 and 10, for stopable; a null model hides the remove button.
            if ((dirtyFlags & 0x501L) != 0) {

                    // read viewModel.stopable
                    viewModelIsStopable = viewModel != null ? viewModel.isStopable() : false;
                if((dirtyFlags & 0x501L) != 0) {
                    if(viewModelIsStopable) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read viewModel.stopable ? View.VISIBLE : View.GONE
                    viewModelIsStopableViewVISIBLEViewGONE = ((viewModelIsStopable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x421 is bits 0, 5 and 10, for finished.
            if ((dirtyFlags & 0x421L) != 0) {

                    // read viewModel.finished
                    viewModelIsFinished = viewModel != null ? viewModel.isFinished() : false;
                if((dirtyFlags & 0x421L) != 0) {
                    if(viewModelIsFinished) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read viewModel.finished ? View.VISIBLE : View.GONE
                    viewModelIsFinishedViewVISIBLEViewGONE = ((viewModelIsFinished) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Mask 0x405 adds the authorName bit (0x4) to the model and invalidate bits; the other
            // single-property blocks below follow the same pattern with their own bit.
            if ((dirtyFlags & 0x405L) != 0) {
                if (viewModel != null) {
                    // read viewModel.authorName
                    authorName = viewModel.getAuthorName();
                }
            }
            // Mask 0x401 has no property bit of its own, so name, deadline text, schedule message,
            // remove-button text and both listeners refresh only when the model is replaced,
            // wholly changed, or invalidated; a notification for one of these properties alone
            // reaches no case in onChangeViewModel and is not shown.
            if ((dirtyFlags & 0x401L) != 0) {
                // With a null model these locals stay null, so the texts are cleared and both
                // buttons lose their click listeners.
                if (viewModel != null) {
                    // read viewModel.deadlineDateText
                    deadlineDateText = viewModel.getDeadlineDateText(getRoot().getContext());
                    // read viewModel::stopClick
                    viewModelStopClickAndroidViewViewOnClickListener = (((mViewModelStopClickAndroidViewViewOnClickListener == null) ? (mViewModelStopClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelStopClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::moveDeadlineClick
                    viewModelMoveDeadlineClickAndroidViewViewOnClickListener = (((mViewModelMoveDeadlineClickAndroidViewViewOnClickListener == null) ? (mViewModelMoveDeadlineClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelMoveDeadlineClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.scheduleMessage
                    scheduleMessage = viewModel.getScheduleMessage(getRoot().getContext());
                    // read viewModel.name
                    name = viewModel.getName();
                    // read viewModel.removeButtonText
                    removeButtonText = viewModel.getRemoveButtonText(getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.createdDate
                    createdDate = viewModel.getCreatedDate();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.executorName
                    executorName = viewModel.getExecutorName();
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    description = viewModel.getDescription();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    // read viewModel.finishDate
                    finishDate = viewModel.getFinishDate();
                }
            }
        }
        // Views are written only after all values have been read, each group guarded by the same
        // mask that guarded the reads above.
        if ((dirtyFlags & 0x401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
            this.moveDeadlineBtn.setOnClickListener(viewModelMoveDeadlineClickAndroidViewViewOnClickListener);
            this.removeTaskBtn.setOnClickListener(viewModelStopClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.removeTaskBtn, removeButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopdateTv, deadlineDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tscheduleTv, scheduleMessage);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, authorName);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // The description goes through setHtmlText on the custom view rather than the plain
            // setText adapter used for the other texts.
            this.mboundView2.setHtmlText(description);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, createdDate);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // Container 7 is shown only when the task is finished, and holds finishDate in view 8.
            this.mboundView7.setVisibility(viewModelIsFinishedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, finishDate);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // Container 9 is shown only when scheduleNeeded is true.
            this.mboundView9.setVisibility(viewModelIsScheduleNeededViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.moveDeadlineBtn.setVisibility(viewModelIsDeadlineEditingEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.removeTaskBtn.setVisibility(viewModelIsStopableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskResponsable, executorName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        /**
         * Returns null for a null model, so the button gets no listener at all instead of one
         * whose onClick would dereference a null value.
         */
        public OnClickListenerImpl setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on removeTaskBtn to the view model's stopClick, passing the clicked
            // view.
            this.value.stopClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        /**
         * Same null rule as the stop listener.
         */
        public OnClickListenerImpl1 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on moveDeadlineBtn to moveDeadlineClick.
            this.value.moveDeadlineClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.authorName
        flag 3 (0x8L): viewModel.executorName
        flag 4 (0x10L): viewModel.createdDate
        flag 5 (0x20L): viewModel.finished
        flag 6 (0x40L): viewModel.finishDate
        flag 7 (0x80L): viewModel.scheduleNeeded
        flag 8 (0x100L): viewModel.stopable
        flag 9 (0x200L): viewModel.deadlineEditingEnabled
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): viewModel.deadlineEditingEnabled ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.deadlineEditingEnabled ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.finished ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.finished ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.stopable ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.stopable ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.scheduleNeeded ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.scheduleNeeded ? View.VISIBLE : View.GONE
    flag mapping end*/
}
