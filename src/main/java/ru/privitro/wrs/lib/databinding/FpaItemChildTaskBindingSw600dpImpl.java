/*
 * Binds a ChildTaskViewModel to the views of one child-task card. The constructor finds the views
 * once, and after that task values are copied into them whenever the task or one of its observed
 * properties changes. setTask registers the task in observer slot 0, and its property changes
 * return through onFieldChange and onChangeTask, which set one bit per property in mDirtyFlags.
 * executeBindings takes those bits and clears them under the object's lock, then reads only the
 * getters whose bits are set and updates only the matching views. Four small listener classes hold
 * the current task and pass clicks on the card and on three child views to it.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

/**
 * Subclass of the FpaItemChildTaskBinding base, which declares the public view fields (card,
 * taskStatus, notSentLL, supervisorComment, and others) and the mTask field. This class fills
 * those fields and keeps them in step with the task.
 */
public class FpaItemChildTaskBindingSw600dpImpl extends FpaItemChildTaskBinding  {

    /**
     * Stays null because this layout includes no other binding layouts, so mapBindings has no
     * nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to fixed slots 23 to 35 of the bindings array that mapBindings fills.
     * Slots 0 to 22 hold the views that have bindings, and these later slots hold views that are
     * reached only by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a resource id with the array index where the constructor later reads that
        // view. Changing an index here means changing the matching bindings[...] cast in the
        // constructor as well.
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
        sViewsWithIds.put(R.id.inputLayoutSupervisorComment, 35);
    }
    // views
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView boundView10;
    /**
     * Each boundViewN field is the view at slot N of the bindings array. These views are kept
     * privately because the base class exposes no field for them, yet executeBindings still writes
     * to them.
     */
    @NonNull
    private final android.widget.RelativeLayout boundView11;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView boundView12;
    @NonNull
    private final android.widget.LinearLayout boundView13;
    @NonNull
    private final android.widget.RelativeLayout boundView14;
    @NonNull
    private final android.widget.TextView boundView15;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedButton boundView17;
    @NonNull
    private final android.widget.Button boundView18;
    @NonNull
    private final android.widget.LinearLayout boundView19;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView boundView20;
    @NonNull
    private final android.widget.LinearLayout boundView21;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView boundView3;
    @NonNull
    private final android.widget.LinearLayout boundView4;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView boundView5;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView boundView6;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView boundView7;
    @NonNull
    private final android.widget.RelativeLayout boundView8;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView boundView9;
    // listeners
    private FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl mTaskAttachmentsClickAndroidViewViewOnClickListener;
    /**
     * The listener objects are created on the first bind with a non-null task and are kept
     * afterwards. Later binds only point them at the new task through setValue instead of
     * allocating new ones.
     */
    private FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl1 mTaskOpenTaskClickedAndroidViewViewOnClickListener;
    private FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl2 mTaskReturnClickAndroidViewViewOnClickListener;
    private FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl3 mTaskToTemplateAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point. mapBindings walks the inflated view tree under root and returns an array
     * of 36 slots, one per indexed view. The array size must stay above the highest index used,
     * which is 35.
     */
    public FpaItemChildTaskBindingSw600dpImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped view array, hands the slots that the base class owns to super, and keeps
     * the remaining slots in this class's final fields.
     */
    private FpaItemChildTaskBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, and only the task uses a
        // slot (slot 0). Every other argument is cast from a fixed slot, and the null stands for a
        // base-class view that this layout does not supply.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[1]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[26]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[34]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[29]
            , null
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
        // Clearing each tag after mapping frees the view's tag, which mapBindings used to find the
        // view, for other uses.
        this.card.setTag(null);
        this.categoryStatusColorView.setTag(null);
        this.boundView10 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10];
        this.boundView10.setTag(null);
        this.boundView11 = (android.widget.RelativeLayout) bindings[11];
        this.boundView11.setTag(null);
        this.boundView12 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12];
        this.boundView12.setTag(null);
        this.boundView13 = (android.widget.LinearLayout) bindings[13];
        this.boundView13.setTag(null);
        this.boundView14 = (android.widget.RelativeLayout) bindings[14];
        this.boundView14.setTag(null);
        this.boundView15 = (android.widget.TextView) bindings[15];
        this.boundView15.setTag(null);
        this.boundView17 = (ru.privitro.wrs.ui.view.localization.LocalizedButton) bindings[17];
        this.boundView17.setTag(null);
        this.boundView18 = (android.widget.Button) bindings[18];
        this.boundView18.setTag(null);
        this.boundView19 = (android.widget.LinearLayout) bindings[19];
        this.boundView19.setTag(null);
        this.boundView20 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[20];
        this.boundView20.setTag(null);
        this.boundView21 = (android.widget.LinearLayout) bindings[21];
        this.boundView21.setTag(null);
        this.boundView3 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (android.widget.LinearLayout) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6];
        this.boundView6.setTag(null);
        this.boundView7 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7];
        this.boundView7.setTag(null);
        this.boundView8 = (android.widget.RelativeLayout) bindings[8];
        this.boundView8.setTag(null);
        this.boundView9 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9];
        this.boundView9.setTag(null);
        this.notSentLL.setTag(null);
        this.supervisorComment.setTag(null);
        this.taskStatus.setTag(null);
        // Links this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first executeBindings, so the views are
        // filled even if setTask is never called.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with the single bit 0x1000000. Every mask in executeBindings
     * includes this bit, so the next pass reapplies every view.
     */
    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's monitor because property
        // notifications and the rebind pass can run at different times.
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // Only schedules the pass. The views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a change is recorded but executeBindings has not
     * yet consumed it. This binding has no included child bindings to check as well.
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
     * Generic setter used when the variable is set by id. Returns false for any id it does not
     * recognise, so the caller can tell that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 98 is the variable id this binding accepts for the task, and it is the same id passed to
        // notifyPropertyChanged in setTask.
        if (98 == variableId) {
            setTask((ru.privitro.wrs.manualTasks.ChildTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound task, which may be null. The sequence is: re-register the observer, store
     * the task, mark it dirty, notify, then schedule a rebind.
     */
    @Override
    public void setTask(@Nullable ru.privitro.wrs.manualTasks.ChildTaskViewModel Task) {
        // Moves observer slot 0 from the old task to the new one, so changes on the old object
        // stop reaching onFieldChange. This runs before mTask is assigned.
        updateRegistration(0, Task);
        this.mTask = Task;
        synchronized(this) {
            // Bit 0x1 means the whole task changed. Every read and write mask in executeBindings
            // contains it, so a new task refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 98 changed. The view update itself happens
        // in the rebind requested next.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Called when an observed object reports a change. localFieldId 0 is the task slot registered
     * in setTask, and any other slot is ignored by returning false.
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
     * Turns a task property id into one dirty bit. Each recognised id sets a distinct bit from 0x2
     * to 0x800000 and returns true so that a rebind follows. The method only records the change
     * and does not touch any view.
     */
    private boolean onChangeTask(ru.privitro.wrs.manualTasks.ChildTaskViewModel Task, int fieldId) {
        // Field id 0 is the notification for all properties at once. It sets the same bit as
        // setTask, so every view is refreshed.
        if (fieldId == 0) {
            // whole task
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 88) {
            // statusStrokeColor
            synchronized(this) {
                    // Worked example: a statusStrokeColor change sets 0x2. In executeBindings only
                    // the masks 0x1000003 contain 0x2, so the getter is read again and only
                    // categoryStatusColorView gets a new background.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 69) {
            // queued
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 91) {
            // stringId
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // finished
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // closeDate
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // division
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 70) {
            // region
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 86) {
            // showShopName
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 76) {
            // shopName
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // executorName
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 79) {
            // showDeadline
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // deadlineDate
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // deadlineDateColor
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // attachments
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            // showResult
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 72) {
            // result
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 89) {
            // statusTextColor
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 73) {
            // returnable
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 83) {
            // showOpenButton
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 23) {
            // commentExists
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // executorCommentClever
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 95) {
            // supervisorCommentExists
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 97) {
            // supervisorCommentWithSpace
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // Returning false for an unlisted field id records no bit, so a property change with no
        // matching view causes no rebind.
        return false;
    }

    /**
     * Applies pending changes to the views. Each getter is guarded by a mask made of its own
     * property bit plus 0x1 (new task) plus 0x1000000 (full refresh), and each view write uses the
     * same mask. A value is therefore only written on a pass where it was also read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int taskFinishedVisibility = 0;
        int taskIsShowResultVisibility = 0;
        int taskQueuedVisibility = 0;
        java.lang.String taskDivisionName = null;
        int taskStatusTextColor = 0;
        int taskCategoryStatusColor = 0;
        java.lang.String taskCloseDate = null;
        java.lang.String taskShopName = null;
        int taskIsSupervisorCommentExistsVisibility = 0;
        int taskIsShowOpenButtonVisibility = 0;
        int taskIsCommentExistsVisibility = 0;
        java.lang.String taskResult = null;
        java.lang.String taskDeadlineDate = null;
        FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl taskAttachmentsClickAndroidViewViewOnClickListener = null;
        java.lang.String taskExecutorCommentClever = null;
        // Reads mTask once, so the whole pass works on a single task object even if setTask runs
        // during the pass.
        ru.privitro.wrs.manualTasks.ChildTaskViewModel task = mTask;
        java.lang.String taskExecutorName = null;
        int taskIsAttachmentsVisibility = 0;
        FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl1 taskOpenTaskClickedAndroidViewViewOnClickListener = null;
        java.lang.String taskStringId = null;
        FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl2 taskReturnClickAndroidViewViewOnClickListener = null;
        int taskIsReturnableVisibility = 0;
        java.lang.String taskSupervisorCommentWithSpace = null;
        FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl3 taskToTemplateAndroidViewViewOnClickListener = null;
        java.lang.String taskStatusText = null;
        int taskIsShowDeadlineVisibility = 0;
        int taskDeadlineDateColor = 0;
        java.lang.String taskRegion = null;
        int taskIsShowShopNameVisibility = 0;

        // Takes the bits and zeroes them in one locked step. A change that arrives while this pass
        // runs sets new bits and is applied on a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x1ffffff covers bits 0 to 24, meaning the whole-task bit, the 23 property bits and the
        // full-refresh bit. The reads only run when at least one of those bits is set.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // Listeners and the status text are read only on a new task or a full refresh. Status
            // text has no property bit of its own, so a later property change does not update it.
            // It is built from the root view's Context. When the task is null this block is
            // skipped and the listener locals stay null.
            if (((dirtyFlags & 0x1000001L) != 0) && (task != null)) {
                // read task::attachmentsClick
                taskAttachmentsClickAndroidViewViewOnClickListener = (mTaskAttachmentsClickAndroidViewViewOnClickListener == null) ? (mTaskAttachmentsClickAndroidViewViewOnClickListener = new FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl()) : mTaskAttachmentsClickAndroidViewViewOnClickListener;
                // setValue points the cached listener at this task and returns the listener
                // itself. It returns null only for a null task, which detaches the click handler
                // when it is set.
                taskAttachmentsClickAndroidViewViewOnClickListener = taskAttachmentsClickAndroidViewViewOnClickListener.setValue(task);
                // read task::openTaskClicked
                taskOpenTaskClickedAndroidViewViewOnClickListener = (mTaskOpenTaskClickedAndroidViewViewOnClickListener == null) ? (mTaskOpenTaskClickedAndroidViewViewOnClickListener = new FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl1()) : mTaskOpenTaskClickedAndroidViewViewOnClickListener;
                taskOpenTaskClickedAndroidViewViewOnClickListener = taskOpenTaskClickedAndroidViewViewOnClickListener.setValue(task);
                // read task.getStatusText(getRoot().getContext())
                taskStatusText = task.getStatusText(getRoot().getContext());
                // read task::returnClick
                taskReturnClickAndroidViewViewOnClickListener = (mTaskReturnClickAndroidViewViewOnClickListener == null) ? (mTaskReturnClickAndroidViewViewOnClickListener = new FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl2()) : mTaskReturnClickAndroidViewViewOnClickListener;
                taskReturnClickAndroidViewViewOnClickListener = taskReturnClickAndroidViewViewOnClickListener.setValue(task);
                // read task::toTemplate
                taskToTemplateAndroidViewViewOnClickListener = (mTaskToTemplateAndroidViewViewOnClickListener == null) ? (mTaskToTemplateAndroidViewViewOnClickListener = new FpaItemChildTaskBindingSw600dpImpl.OnClickListenerImpl3()) : mTaskToTemplateAndroidViewViewOnClickListener;
                taskToTemplateAndroidViewViewOnClickListener = taskToTemplateAndroidViewViewOnClickListener.setValue(task);
            }
            // Each boolean flag becomes VISIBLE when true and GONE when false. When task is null
            // the local keeps its initial 0, and 0 is View.VISIBLE.
            if (((dirtyFlags & 0x1000011L) != 0) && (task != null)) {
                // read task.isFinished
                taskFinishedVisibility = (((task.isFinished()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1000005L) != 0) && (task != null)) {
                // read task.isQueued
                taskQueuedVisibility = (((task.isQueued()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1000041L) != 0) && (task != null)) {
                // read task.division
                taskDivisionName = task.getDivision();
            }
            // The stroke color is an int color. The write block later wraps it in a ColorDrawable
            // to use as a background, not as a text color.
            if (((dirtyFlags & 0x1000003L) != 0) && (task != null)) {
                // read task.statusStrokeColor
                taskCategoryStatusColor = task.getStatusStrokeColor();
            }
            if (((dirtyFlags & 0x1000021L) != 0) && (task != null)) {
                // read task.closeDate
                taskCloseDate = task.getCloseDate();
            }
            if (((dirtyFlags & 0x1000081L) != 0) && (task != null)) {
                // read task.region
                taskRegion = task.getRegion();
            }
            if (((dirtyFlags & 0x1000101L) != 0) && (task != null)) {
                // read task.isShowShopName
                taskIsShowShopNameVisibility = (((task.isShowShopName()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1000201L) != 0) && (task != null)) {
                // read task.shopName
                taskShopName = task.getShopName();
            }
            if (((dirtyFlags & 0x1000401L) != 0) && (task != null)) {
                // read task.executorName
                taskExecutorName = task.getExecutorName();
            }
            if (((dirtyFlags & 0x1000801L) != 0) && (task != null)) {
                // read task.isShowDeadline
                taskIsShowDeadlineVisibility = (((task.isShowDeadline()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1001001L) != 0) && (task != null)) {
                // read task.deadlineDate
                taskDeadlineDate = task.getDeadlineDate();
            }
            if (((dirtyFlags & 0x1002001L) != 0) && (task != null)) {
                // read task.deadlineDateColor
                taskDeadlineDateColor = task.getDeadlineDateColor();
            }
            if (((dirtyFlags & 0x1004001L) != 0) && (task != null)) {
                // read task.isAttachments
                taskIsAttachmentsVisibility = (((task.isAttachments()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1008001L) != 0) && (task != null)) {
                // read task.isShowResult
                taskIsShowResultVisibility = (((task.isShowResult()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1010001L) != 0) && (task != null)) {
                // read task.result
                taskResult = task.getResult();
            }
            if (((dirtyFlags & 0x1020001L) != 0) && (task != null)) {
                // read task.statusTextColor
                taskStatusTextColor = task.getStatusTextColor();
            }
            if (((dirtyFlags & 0x1040001L) != 0) && (task != null)) {
                // read task.isReturnable
                taskIsReturnableVisibility = (((task.isReturnable()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1080001L) != 0) && (task != null)) {
                // read task.isShowOpenButton
                taskIsShowOpenButtonVisibility = (((task.isShowOpenButton()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1100001L) != 0) && (task != null)) {
                // read task.isCommentExists
                taskIsCommentExistsVisibility = (((task.isCommentExists()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1200001L) != 0) && (task != null)) {
                // read task.executorCommentClever
                taskExecutorCommentClever = task.getExecutorCommentClever();
            }
            if (((dirtyFlags & 0x1400001L) != 0) && (task != null)) {
                // read task.isSupervisorCommentExists
                taskIsSupervisorCommentExistsVisibility = (((task.isSupervisorCommentExists()) == (true)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x1800001L) != 0) && (task != null)) {
                // read task.supervisorCommentWithSpace
                taskSupervisorCommentWithSpace = task.getSupervisorCommentWithSpace();
            }
            // stringId has its own bit 0x8. This read is last only because of its position in the
            // code, and the reads do not depend on one another's results.
            if (((dirtyFlags & 0x1000009L) != 0) && (task != null)) {
                // read task.stringId
                taskStringId = task.getStringId();
            }
        }
        // Applying the listeners and status text together under the same mask as their read keeps
        // the click handlers and the text tied to the task they were created from.
        if ((dirtyFlags & 0x1000001L) != 0) {
            // A click on the whole card goes to the task's toTemplate. The child views below each
            // get their own handler.
            this.card.setOnClickListener(taskToTemplateAndroidViewViewOnClickListener);
            this.boundView13.setOnClickListener(taskAttachmentsClickAndroidViewViewOnClickListener);
            this.boundView17.setOnClickListener(taskReturnClickAndroidViewViewOnClickListener);
            this.boundView18.setOnClickListener(taskOpenTaskClickedAndroidViewViewOnClickListener);
            // The binding adapter sets the text from the local, which is null when task is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskStatus, taskStatusText);
        }
        if ((dirtyFlags & 0x1000003L) != 0) {
            // Converts the int color into a drawable so it can be used as a view background. With
            // a null task the color stays 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.categoryStatusColorView, androidx.databinding.adapters.Converters.convertColorToDrawable(taskCategoryStatusColor));
        }
        if ((dirtyFlags & 0x1000401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView10, taskExecutorName);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {
            this.boundView11.setVisibility(taskIsShowDeadlineVisibility);
        }
        if ((dirtyFlags & 0x1001001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView12, taskDeadlineDate);
        }
        // Deadline text and deadline color have separate bits, 0x1000 and 0x2000, so a color
        // change alone does not set the text again.
        if ((dirtyFlags & 0x1002001L) != 0) {
            this.boundView12.setTextColor(taskDeadlineDateColor);
        }
        if ((dirtyFlags & 0x1004001L) != 0) {
            this.boundView13.setVisibility(taskIsAttachmentsVisibility);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {
            this.boundView14.setVisibility(taskIsShowResultVisibility);
        }
        if ((dirtyFlags & 0x1010001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView15, taskResult);
        }
        if ((dirtyFlags & 0x1040001L) != 0) {
            this.boundView17.setVisibility(taskIsReturnableVisibility);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {
            this.boundView18.setVisibility(taskIsShowOpenButtonVisibility);
        }
        if ((dirtyFlags & 0x1100001L) != 0) {
            this.boundView19.setVisibility(taskIsCommentExistsVisibility);
        }
        if ((dirtyFlags & 0x1200001L) != 0) {
            // Executor comment text goes through the custom view's setHtmlText method, not through
            // the plain TextView text adapter.
            this.boundView20.setHtmlText(taskExecutorCommentClever);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {
            this.boundView21.setVisibility(taskIsSupervisorCommentExistsVisibility);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView3, taskStringId);
        }
        if ((dirtyFlags & 0x1000011L) != 0) {
            this.boundView4.setVisibility(taskFinishedVisibility);
        }
        if ((dirtyFlags & 0x1000021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView5, taskCloseDate);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView6, taskDivisionName);
        }
        if ((dirtyFlags & 0x1000081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView7, taskRegion);
        }
        if ((dirtyFlags & 0x1000101L) != 0) {
            this.boundView8.setVisibility(taskIsShowShopNameVisibility);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView9, taskShopName);
        }
        // notSentLL follows the queued flag through bit 0x4, so it is VISIBLE only while
        // isQueued() is true.
        if ((dirtyFlags & 0x1000005L) != 0) {
            this.notSentLL.setVisibility(taskQueuedVisibility);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            this.supervisorComment.setHtmlText(taskSupervisorCommentWithSpace);
        }
        // Status text color has its own bit 0x20000. The status text itself is set only by the
        // whole-task mask 0x1000001.
        if ((dirtyFlags & 0x1020001L) != 0) {
            this.taskStatus.setTextColor(taskStatusTextColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The task that this listener forwards to. setValue replaces it on each bind where the
         * listener is read.
         */
        private ru.privitro.wrs.manualTasks.ChildTaskViewModel value;
        /**
         * Returns null for a null task, so the caller detaches the listener instead of attaching
         * one with no target.
         */
        public OnClickListenerImpl setValue(ru.privitro.wrs.manualTasks.ChildTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view to the task. This works only while the listener is attached,
            // which happens only after setValue was called with a non-null task.
            this.value.attachmentsClick(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to openTaskClicked. executeBindings
     * attaches it to boundView18.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.ChildTaskViewModel value;
        public OnClickListenerImpl1 setValue(ru.privitro.wrs.manualTasks.ChildTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.openTaskClicked(view); 
        }
    }
    /**
     * Forwards clicks to the task's returnClick. It is attached to boundView17, whose visibility
     * follows isReturnable.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.ChildTaskViewModel value;
        public OnClickListenerImpl2 setValue(ru.privitro.wrs.manualTasks.ChildTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.returnClick(view); 
        }
    }
    /**
     * Forwards clicks to the task's toTemplate. It is the handler placed on the outer card view.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.manualTasks.ChildTaskViewModel value;
        public OnClickListenerImpl3 setValue(ru.privitro.wrs.manualTasks.ChildTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.toTemplate(view); 
        }
    }

}
