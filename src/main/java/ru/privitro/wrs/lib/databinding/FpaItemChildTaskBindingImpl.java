/*
 * Binds one ChildTaskViewModel to a card layout whose views are mapped into a 36-slot array. The
 * binding fills in the id, date, division, region, shop, executor and comment texts, the status
 * and deadline colours, and the VISIBLE/GONE state of the optional sections, and it routes four
 * click handlers back to the model. setTask registers the model as an observable and sets bit 0 of
 * a long dirty mask. Each property change that reaches onFieldChange sets its own bit, and
 * executeBindings later snapshots and clears the mask and rewrites only the views whose masks hit
 * a set bit. Every view mask also contains bit 0 and the full-refresh bit 24 that invalidateAll
 * sets, so a new task or a full invalidation rewrites every view.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

/**
 * The views handed to the superclass constructor (card, taskStatus, notSentLL, supervisorComment
 * and others) become its fields. This class keeps the remaining bound views as private mboundViewN
 * fields, where N is the view's slot in the mapped array.
 */
public class FpaItemChildTaskBindingImpl extends FpaItemChildTaskBinding {

    /**
     * Passed to mapBindings as null, so no included-layout bindings are created under this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to array slots for views that are located by id rather than by a binding
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads; the id-located views take slots 23 to 35, after the
        // tagged views in slots 0 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.taskLL, 23);
        sViewsWithIds.put(R.id.relativeLayout2, 24);
        sViewsWithIds.put(R.id.textView2, 25);
        sViewsWithIds.put(R.id.divTV, 26);
        sViewsWithIds.put(R.id.regTV, 27);
        sViewsWithIds.put(R.id.shopTV, 28);
        sViewsWithIds.put(R.id.exTV, 29);
        sViewsWithIds.put(R.id.tvDeadlineDate, 30);
        sViewsWithIds.put(R.id.task_attachments, 31);
        sViewsWithIds.put(R.id.resultView, 32);
        sViewsWithIds.put(R.id.textView3, 33);
        sViewsWithIds.put(R.id.exComment, 34);
        // Slot 35 is the highest slot used, which is why the public constructor asks mapBindings
        // for 36 slots.
        sViewsWithIds.put(R.id.inputLayoutSupervisorComment, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    /**
     * Attachments row: its visibility follows isAttachments(), and a click on it goes to the
     * task's attachmentsClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Result section, shown only when isShowResult() is true.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    /**
     * Return button: visible when isReturnable() is true, and a click on it goes to returnClick.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedButton mboundView17;
    /**
     * Open button: visible when isShowOpenButton() is true, and a click on it goes to
     * openTaskClicked.
     */
    @NonNull
    private final android.widget.Button mboundView18;
    /**
     * Executor comment block, shown when isCommentExists() is true; the comment text itself goes
     * into mboundView20.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Supervisor comment block, shown when isSupervisorCommentExists() is true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * Receives getExecutorName().
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView10;
    /**
     * Receives the deadline date text and, under a separate dirty bit, the deadline colour, so
     * either one can change without the other being rewritten.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView12;
    /**
     * Receives getStringId().
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView3;
    /**
     * Receives getCloseDate().
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView5;
    /**
     * Receives getDivision().
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView6;
    /**
     * Receives getRegion().
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView7;
    /**
     * Shop row, whose visibility follows isShowShopName().
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    /**
     * Receives getShopName() inside the shop row.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView9;
    /**
     * Receives getResult() inside the result section.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Receives the executor comment through setHtmlText rather than the adapter's plain setText.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView20;
    // cached click listeners
    private OnClickListenerImpl mTaskAttachmentsClickAndroidViewViewOnClickListener;
    /**
     * Each listener class gets at most one cached instance, created on first bind; later binds
     * reuse it and point it at the current task through setValue.
     */
    private OnClickListenerImpl1 mTaskOpenTaskClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mTaskReturnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mTaskToTemplateAndroidViewViewOnClickListener;
    /**
     * mapBindings walks the root view and fills 36 slots, tagged views by their binding index and
     * the id-mapped views by sViewsWithIds, and the resulting array is handed to the private
     * constructor.
     */
    public FpaItemChildTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 reserves one observed-field slot, which setTask uses to register the model under local
     * field id 0.
     */
    private FpaItemChildTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots not listed here or read into mboundView fields below, such as 1, 2 and 4, are cast
        // to the types the superclass constructor expects; a layout change that alters a view's
        // type fails at these casts.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.view.View) bindings[1]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[26]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[34]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[29]
                , (android.widget.LinearLayout) bindings[4]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextInputLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[2]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[27]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[32]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[28]
                , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[22]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[23]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[16]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[25]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[33]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[30]
        );
        // The tags only served to locate views during mapping, and clearing them frees the views'
        // tags for other use.
        this.card.setTag(null);
        this.categoryStatusColorView.setTag(null);
        this.finishDateLayout.setTag(null);
        // Each private field is read from the slot matching its name, for example bindings[10]
        // into mboundView10.
        this.mboundView10 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9];
        this.mboundView9.setTag(null);
        // The superclass-held views that carry binding expressions get their mapping tags cleared
        // like the private ones.
        this.notSentLL.setTag(null);
        this.supervisorComment.setTag(null);
        this.taskStatus.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind. No task is set yet, so views get the defaults of
        // executeBindings: null text, GONE sections and no click listeners.
        invalidateAll();
    }
    /**
     * Forces every view to be rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning bit 24 alone is enough, because every mask tested in executeBindings
                // contains it; for example 0x1000000 & 0x1000201 is non-zero, so the shop name is
                // refreshed. Any bits that were pending are replaced, since this bit already
                // covers them.
                mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }
    /**
     * No included bindings exist to consult, so only this binding's own dirty mask decides the
     * answer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts only the task variable; the cast throws ClassCastException if an object of another
     * type arrives under that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // task
        if (98 == variableId) {
            // 98 is the same id that setTask passes to notifyPropertyChanged, so both paths refer
            // to the task variable.
            setTask((ru.privitro.wrs.manualTasks.ChildTaskViewModel) variable);
        }
        else {
            // A false result tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the observed model and marks everything for rebinding, since every view mask contains
     * bit 0.
     */
    @Override
    public void setTask(@Nullable ru.privitro.wrs.manualTasks.ChildTaskViewModel Task) {
        // Registers the new model under local field 0 so its property-change callbacks reach
        // onFieldChange, and replaces any model registered there before. Passing null leaves
        // nothing observed.
        updateRegistration(0, Task);
        this.mTask = Task;
        // The lock matches the one in executeBindings, so this bit cannot be lost between its
        // snapshot and its reset of the mask.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its task variable changed.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Only local field 0, the task registered by setTask, is observed, so other ids return false.
     * A true result makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTask((ru.privitro.wrs.manualTasks.ChildTaskViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into one dirty bit whose position matches the flag mapping at the
     * end of the class. For example, fieldId 72 (result) sets 0x10000; only the mask 0x1010001 in
     * executeBindings matches it besides full refreshes, so only mboundView15 is rewritten.
     * Unknown ids return false and cause no rebind.
     */
    private boolean onChangeTask(ru.privitro.wrs.manualTasks.ChildTaskViewModel Task, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Id 0 means all properties changed; bit 0 is in every view mask, so the whole card is
            // refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // statusStrokeColor
        else if (fieldId == 88) {
            // Bit 1 feeds only the colour strip background, through mask 0x1000003.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // queued
        else if (fieldId == 69) {
            // Bit 2 feeds only the visibility of notSentLL.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // stringId
        else if (fieldId == 91) {
            // Bit 3 feeds only the string id text in mboundView3.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // finished
        else if (fieldId == 46) {
            // Bit 4 drives the visibility of finishDateLayout; the close date text itself depends
            // on bit 5.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // closeDate
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // division
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // region
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // showShopName
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // shopName
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // executorName
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // showDeadline
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // deadlineDate
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // deadlineDateColor
        else if (fieldId == 28) {
            synchronized(this) {
                    // The deadline colour has its own bit 13, apart from the date text's bit 12,
                    // so mboundView12's colour and text are rewritten independently.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // attachments
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // showResult
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // result
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // statusTextColor
        else if (fieldId == 89) {
            synchronized(this) {
                    // Bit 17 rewrites only the status text colour; the status text itself is
                    // re-read only on bits 0 or 24.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // returnable
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // showOpenButton
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // commentExists
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // executorComment
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // supervisorCommentExists
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // supervisorComment
        else if (fieldId == 94) {
            synchronized(this) {
                    // Bit 23 is the highest property bit; bit 24 stays reserved for invalidateAll.
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // Any other property id of the model has no view bound to it here.
        return false;
    }



    /**
     * Runs in two phases. It first reads from the task every value whose mask hits a pending bit,
     * then writes each such value to its view under the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing the field together means a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what views receive when mTask is null: null text, colour 0, false
        // flags that become GONE, and null click listeners.
        java.lang.String taskExecutorName = null;
        java.lang.String taskDeadlineDate = null;
        android.view.View.OnClickListener taskAttachmentsClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener taskOpenTaskClickedAndroidViewViewOnClickListener = null;
        java.lang.String taskStatusText = null;
        boolean taskShowDeadline = false;
        boolean taskReturnable = false;
        int taskDeadlineDateColor = 0;
        java.lang.String taskSupervisorComment = null;
        boolean taskQueued = false;
        boolean taskShowShopName = false;
        java.lang.String taskShopName = null;
        android.view.View.OnClickListener taskReturnClickAndroidViewViewOnClickListener = null;
        int taskStatusTextColor = 0;
        java.lang.String taskRegion = null;
        boolean taskShowResult = false;
        java.lang.String taskResult = null;
        android.view.View.OnClickListener taskToTemplateAndroidViewViewOnClickListener = null;
        boolean taskAttachments = false;
        int taskStatusStrokeColor = 0;
        java.lang.String taskExecutorComment = null;
        java.lang.String taskCloseDate = null;
        boolean taskFinished = false;
        int taskShowOpenButtonViewVISIBLEViewGONE = 0;
        boolean taskCommentExists = false;
        java.lang.String taskDivision = null;
        boolean taskSupervisorCommentExists = false;
        boolean taskShowOpenButton = false;
        java.lang.String taskStringId = null;
        int taskShowShopNameViewVISIBLEViewGONE = 0;
        int taskShowDeadlineViewVISIBLEViewGONE = 0;
        int taskShowResultViewVISIBLEViewGONE = 0;
        int taskFinishedViewVISIBLEViewGONE = 0;
        int taskCommentExistsViewVISIBLEViewGONE = 0;
        int taskAttachmentsViewVISIBLEViewGONE = 0;
        int taskQueuedViewVISIBLEViewGONE = 0;
        int taskSupervisorCommentExistsViewVISIBLEViewGONE = 0;
        int taskReturnableViewVISIBLEViewGONE = 0;


        // 0x1ffffff covers bits 0 to 24, every property bit plus the full-refresh bit; the read
        // phase is skipped when none of them is set.
        if ((dirtyFlags & 0x1ffffffL) != 0) {



                // Listeners and the status text depend only on bits 0 and 24. A single property
                // notification, such as statusTextColor, therefore never re-reads getStatusText,
                // while setTask, an all-properties change or invalidateAll does.
                if ((dirtyFlags & 0x1000001L) != 0) {

                        // With a null task the four listener locals stay null, so the apply phase
                        // clears the click handlers on the card and buttons.
                        if (mTask != null) {
                            // read mTask::attachmentsClick
                            taskAttachmentsClickAndroidViewViewOnClickListener = (((mTaskAttachmentsClickAndroidViewViewOnClickListener == null) ? (mTaskAttachmentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTaskAttachmentsClickAndroidViewViewOnClickListener).setValue(mTask));
                            // read mTask::openTaskClicked
                            taskOpenTaskClickedAndroidViewViewOnClickListener = (((mTaskOpenTaskClickedAndroidViewViewOnClickListener == null) ? (mTaskOpenTaskClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mTaskOpenTaskClickedAndroidViewViewOnClickListener).setValue(mTask));
                            // read mTask.getStatusText(context)
                            taskStatusText = mTask.getStatusText(getRoot().getContext());
                            // read mTask::returnClick
                            taskReturnClickAndroidViewViewOnClickListener = (((mTaskReturnClickAndroidViewViewOnClickListener == null) ? (mTaskReturnClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mTaskReturnClickAndroidViewViewOnClickListener).setValue(mTask));
                            // read mTask::toTemplate
                            taskToTemplateAndroidViewViewOnClickListener = (((mTaskToTemplateAndroidViewViewOnClickListener == null) ? (mTaskToTemplateAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mTaskToTemplateAndroidViewViewOnClickListener).setValue(mTask));
                        }
                }


                // Mask 0x1000101 is bit 8 (showShopName) plus bits 0 and 24; the same mask later
                // gates the visibility write on mboundView8.
                if ((dirtyFlags & 0x1000101L) != 0) {

                        if (mTask != null) {
                            // read mTask.showShopName
                            taskShowShopName = mTask.isShowShopName();
                        }
                    if((dirtyFlags & 0x1000101L) != 0) {
                        if(taskShowShopName) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                        // read taskShowShopName ? View.VISIBLE : View.GONE
                        taskShowShopNameViewVISIBLEViewGONE = ((taskShowShopName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // getResult is read on bit 16, separately from the showResult bit 15 that toggles
                // its section.
                if ((dirtyFlags & 0x1010001L) != 0) {

                        if (mTask != null) {
                            // read mTask.result
                            taskResult = mTask.getResult();
                        }
                }
                // Bit 11 decides whether the deadline row mboundView11 is shown.
                if ((dirtyFlags & 0x1000801L) != 0) {

                        if (mTask != null) {
                            // read mTask.showDeadline
                            taskShowDeadline = mTask.isShowDeadline();
                        }
                    if((dirtyFlags & 0x1000801L) != 0) {
                        if(taskShowDeadline) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                        // read taskShowDeadline ? View.VISIBLE : View.GONE
                        taskShowDeadlineViewVISIBLEViewGONE = ((taskShowDeadline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // isShowResult() picks VISIBLE or GONE for the result section mboundView14.
                if ((dirtyFlags & 0x1008001L) != 0) {

                        if (mTask != null) {
                            // read mTask.showResult
                            taskShowResult = mTask.isShowResult();
                        }
                    if((dirtyFlags & 0x1008001L) != 0) {
                        if(taskShowResult) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                        // read taskShowResult ? View.VISIBLE : View.GONE
                        taskShowResultViewVISIBLEViewGONE = ((taskShowResult) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1000201L) != 0) {

                        if (mTask != null) {
                            // read mTask.shopName
                            taskShopName = mTask.getShopName();
                        }
                }
                // The date text is read on bit 12; its colour is read separately below on bit 13.
                if ((dirtyFlags & 0x1001001L) != 0) {

                        if (mTask != null) {
                            // read mTask.deadlineDate
                            taskDeadlineDate = mTask.getDeadlineDate();
                        }
                }
                // The executor comment text is read on bit 21, independently of the commentExists
                // bit 20 that shows its block.
                if ((dirtyFlags & 0x1200001L) != 0) {

                        if (mTask != null) {
                            // read mTask.executorComment
                            taskExecutorComment = mTask.getExecutorComment();
                        }
                }
                // getDeadlineDateColor is passed straight to setTextColor as a colour int, so a
                // null task leaves 0 there.
                if ((dirtyFlags & 0x1002001L) != 0) {

                        if (mTask != null) {
                            // read mTask.deadlineDateColor
                            taskDeadlineDateColor = mTask.getDeadlineDateColor();
                        }
                }
                if ((dirtyFlags & 0x1020001L) != 0) {

                        if (mTask != null) {
                            // read mTask.statusTextColor
                            taskStatusTextColor = mTask.getStatusTextColor();
                        }
                }
                // The supervisor comment text uses bit 23, and its block's visibility uses bit 22.
                if ((dirtyFlags & 0x1800001L) != 0) {

                        if (mTask != null) {
                            // read mTask.supervisorComment
                            taskSupervisorComment = mTask.getSupervisorComment();
                        }
                }
                if ((dirtyFlags & 0x1000021L) != 0) {

                        if (mTask != null) {
                            // read mTask.closeDate
                            taskCloseDate = mTask.getCloseDate();
                        }
                }
                // The stroke colour int is later wrapped into a drawable for the colour strip.
                if ((dirtyFlags & 0x1000003L) != 0) {

                        if (mTask != null) {
                            // read mTask.statusStrokeColor
                            taskStatusStrokeColor = mTask.getStatusStrokeColor();
                        }
                }

                // isFinished() decides the visibility of finishDateLayout.
                if ((dirtyFlags & 0x1000011L) != 0) {

                        if (mTask != null) {
                            // read mTask.isFinished()
                            taskFinished = mTask.isFinished();
                        }
                    if((dirtyFlags & 0x1000011L) != 0) {
                        if(taskFinished) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                        // read taskFinished ? View.VISIBLE : View.GONE
                        taskFinishedViewVISIBLEViewGONE = ((taskFinished) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1000041L) != 0) {

                        if (mTask != null) {
                            // read mTask.division
                            taskDivision = mTask.getDivision();
                        }
                }
                if ((dirtyFlags & 0x1000401L) != 0) {

                        if (mTask != null) {
                            // read mTask.executorName
                            taskExecutorName = mTask.getExecutorName();
                        }
                }
                // isCommentExists() decides the visibility of mboundView19.
                if ((dirtyFlags & 0x1100001L) != 0) {

                        if (mTask != null) {
                            // read mTask.isCommentExists()
                            taskCommentExists = mTask.isCommentExists();
                        }
                    if((dirtyFlags & 0x1100001L) != 0) {
                        if(taskCommentExists) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }
                        // read taskCommentExists ? View.VISIBLE : View.GONE
                        taskCommentExistsViewVISIBLEViewGONE = ((taskCommentExists) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // isShowOpenButton() decides whether mboundView18, whose click goes to
                // openTaskClicked, is shown.
                if ((dirtyFlags & 0x1080001L) != 0) {

                        if (mTask != null) {
                            // read mTask.showOpenButton
                            taskShowOpenButton = mTask.isShowOpenButton();
                        }
                    if((dirtyFlags & 0x1080001L) != 0) {
                        if(taskShowOpenButton) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                        // read taskShowOpenButton ? View.VISIBLE : View.GONE
                        taskShowOpenButtonViewVISIBLEViewGONE = ((taskShowOpenButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // getStringId() is read on bit 3 and shown in mboundView3.
                if ((dirtyFlags & 0x1000009L) != 0) {

                        if (mTask != null) {
                            // read mTask.getStringId()
                            taskStringId = mTask.getStringId();
                        }
                }
                // One flag controls the attachments row, the same view that receives the
                // attachments click listener.
                if ((dirtyFlags & 0x1004001L) != 0) {

                        if (mTask != null) {
                            // read mTask.isAttachments()
                            taskAttachments = mTask.isAttachments();
                        }
                    if((dirtyFlags & 0x1004001L) != 0) {
                        if(taskAttachments) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                        // read taskAttachments ? View.VISIBLE : View.GONE
                        taskAttachmentsViewVISIBLEViewGONE = ((taskAttachments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // getRegion() goes into mboundView7.
                if ((dirtyFlags & 0x1000081L) != 0) {

                        if (mTask != null) {
                            // read mTask.region
                            taskRegion = mTask.getRegion();
                        }
                }
                // isQueued() decides the visibility of notSentLL.
                if ((dirtyFlags & 0x1000005L) != 0) {

                        if (mTask != null) {
                            // read mTask.queued
                            taskQueued = mTask.isQueued();
                        }
                    if((dirtyFlags & 0x1000005L) != 0) {
                        if(taskQueued) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }
                        // read taskQueued ? View.VISIBLE : View.GONE
                        taskQueuedViewVISIBLEViewGONE = ((taskQueued) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // isSupervisorCommentExists() decides the visibility of mboundView21.
                if ((dirtyFlags & 0x1400001L) != 0) {

                        if (mTask != null) {
                            // read mTask.supervisorCommentExists
                            taskSupervisorCommentExists = mTask.isSupervisorCommentExists();
                        }
                    if((dirtyFlags & 0x1400001L) != 0) {
                        if(taskSupervisorCommentExists) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }
                        // read taskSupervisorCommentExists ? View.VISIBLE : View.GONE
                        taskSupervisorCommentExistsViewVISIBLEViewGONE = ((taskSupervisorCommentExists) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // isReturnable() decides whether the return button mboundView17 is shown.
                if ((dirtyFlags & 0x1040001L) != 0) {

                        if (mTask != null) {
                            // read mTask.returnable
                            taskReturnable = mTask.isReturnable();
                        }
                    if((dirtyFlags & 0x1040001L) != 0) {
                        if(taskReturnable) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                        // read taskReturnable ? View.VISIBLE : View.GONE
                        taskReturnableViewVISIBLEViewGONE = ((taskReturnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }


        // Apply phase: each view is written under the same mask its value was read under, so a
        // view is only touched when one of its own inputs changed.
        if ((dirtyFlags & 0x1000001L) != 0) {

            // Tapping anywhere on the card goes to the task's toTemplate.
            this.card.setOnClickListener(taskToTemplateAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(taskAttachmentsClickAndroidViewViewOnClickListener);
            this.mboundView17.setOnClickListener(taskReturnClickAndroidViewViewOnClickListener);
            this.mboundView18.setOnClickListener(taskOpenTaskClickedAndroidViewViewOnClickListener);
            // The status text comes from getStatusText with the root view's context.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskStatus, taskStatusText);
        }
        if ((dirtyFlags & 0x1000003L) != 0) {

            // The int is wrapped into a colour drawable for the background. With a null task it is
            // 0, which gives a fully transparent strip.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.categoryStatusColorView, androidx.databinding.adapters.Converters.convertColorToDrawable(taskStatusStrokeColor));
        }
        if ((dirtyFlags & 0x1000011L) != 0) {

            // finishDateLayout is shown only for a finished task.
            this.finishDateLayout.setVisibility(taskFinishedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, taskExecutorName);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {

            // mboundView11 is the deadline row, shown when isShowDeadline() is true.
            this.mboundView11.setVisibility(taskShowDeadlineViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1001001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, taskDeadlineDate);
        }
        if ((dirtyFlags & 0x1002001L) != 0) {

            // The colour int is applied as is, so with a null task 0 makes the text fully
            // transparent.
            this.mboundView12.setTextColor(taskDeadlineDateColor);
        }
        if ((dirtyFlags & 0x1004001L) != 0) {

            // The attachments row is hidden when isAttachments() is false, so its click listener
            // cannot be reached then.
            this.mboundView13.setVisibility(taskAttachmentsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {

            this.mboundView14.setVisibility(taskShowResultViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, taskResult);
        }
        if ((dirtyFlags & 0x1040001L) != 0) {

            // The return button is shown only when isReturnable() is true.
            this.mboundView17.setVisibility(taskReturnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {

            // The open button is shown only when isShowOpenButton() is true.
            this.mboundView18.setVisibility(taskShowOpenButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1100001L) != 0) {

            this.mboundView19.setVisibility(taskCommentExistsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1200001L) != 0) {

            // Uses the view's own setHtmlText instead of the plain text adapter.
            this.mboundView20.setHtmlText(taskExecutorComment);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {

            this.mboundView21.setVisibility(taskSupervisorCommentExistsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, taskStringId);
        }
        if ((dirtyFlags & 0x1000021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, taskCloseDate);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, taskDivision);
        }
        if ((dirtyFlags & 0x1000081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, taskRegion);
        }
        if ((dirtyFlags & 0x1000101L) != 0) {

            this.mboundView8.setVisibility(taskShowShopNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, taskShopName);
        }
        if ((dirtyFlags & 0x1000005L) != 0) {

            // notSentLL is shown only while the task is queued.
            this.notSentLL.setVisibility(taskQueuedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {

            // The supervisor comment, like the executor comment, goes through setHtmlText.
            this.supervisorComment.setHtmlText(taskSupervisorComment);
        }
        if ((dirtyFlags & 0x1020001L) != 0) {

            // Recoloured on bit 17 alone, independently of the status text set on bits 0 and 24.
            this.taskStatus.setTextColor(taskStatusTextColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The task that a click is forwarded to, replaced on each bind.
         */
        private ru.privitro.wrs.manualTasks.ChildTaskViewModel value;
        /**
         * Returns null for a null value so that no listener gets installed; executeBindings calls
         * this only inside its null check on mTask, so it gets this instance back there.
         */
        public OnClickListenerImpl setValue(ru.privitro.wrs.manualTasks.ChildTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and the clicked view to the task held at the last bind.
            this.value.attachmentsClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.ChildTaskViewModel value;
        public OnClickListenerImpl1 setValue(ru.privitro.wrs.manualTasks.ChildTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on the open button to openTaskClicked.
            this.value.openTaskClicked(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.ChildTaskViewModel value;
        public OnClickListenerImpl2 setValue(ru.privitro.wrs.manualTasks.ChildTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on the return button to returnClick.
            this.value.returnClick(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.ChildTaskViewModel value;
        public OnClickListenerImpl3 setValue(ru.privitro.wrs.manualTasks.ChildTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards clicks on the whole card to toTemplate.
            this.value.toTemplate(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): task.statusStrokeColor
        flag 2 (0x4L): task.queued
        flag 3 (0x8L): task.stringId
        flag 4 (0x10L): task.finished
        flag 5 (0x20L): task.closeDate
        flag 6 (0x40L): task.division
        flag 7 (0x80L): task.region
        flag 8 (0x100L): task.showShopName
        flag 9 (0x200L): task.shopName
        flag 10 (0x400L): task.executorName
        flag 11 (0x800L): task.showDeadline
        flag 12 (0x1000L): task.deadlineDate
        flag 13 (0x2000L): task.deadlineDateColor
        flag 14 (0x4000L): task.attachments
        flag 15 (0x8000L): task.showResult
        flag 16 (0x10000L): task.result
        flag 17 (0x20000L): task.statusTextColor
        flag 18 (0x40000L): task.returnable
        flag 19 (0x80000L): task.showOpenButton
        flag 20 (0x100000L): task.commentExists
        flag 21 (0x200000L): task.executorComment
        flag 22 (0x400000L): task.supervisorCommentExists
        flag 23 (0x800000L): task.supervisorComment
        flag 24 (0x1000000L): null
        flag 25 (0x2000000L): taskAttachments ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): taskAttachments ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): taskShowDeadline ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): taskShowDeadline ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): taskShowShopName ? View.VISIBLE : View.GONE
        flag 30 (0x40000000L): taskShowShopName ? View.VISIBLE : View.GONE
        flag 31 (0x80000000L): taskReturnable ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): taskReturnable ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): taskShowOpenButton ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): taskShowOpenButton ? View.VISIBLE : View.GONE
        flag 35 (0x800000000L): taskFinished ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): taskFinished ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): taskCommentExists ? View.VISIBLE : View.GONE
        flag 38 (0x4000000000L): taskCommentExists ? View.VISIBLE : View.GONE
        flag 39 (0x8000000000L): taskShowResult ? View.VISIBLE : View.GONE
        flag 40 (0x10000000000L): taskShowResult ? View.VISIBLE : View.GONE
        flag 41 (0x20000000000L): taskQueued ? View.VISIBLE : View.GONE
        flag 42 (0x40000000000L): taskQueued ? View.VISIBLE : View.GONE
        flag 43 (0x80000000000L): taskSupervisorCommentExists ? View.VISIBLE : View.GONE
        flag 44 (0x100000000000L): taskSupervisorCommentExists ? View.VISIBLE : View.GONE
    flag mapping end*/
}
