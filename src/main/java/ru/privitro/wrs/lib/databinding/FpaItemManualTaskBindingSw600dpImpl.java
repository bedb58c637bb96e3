/*
 * Binds one ManualTaskViewModel to the views of a manual-task card layout, turning its getters
 * into text, colors, visibility and click listeners. The constructor collects the views into a
 * 64-slot array and then calls invalidateAll, which schedules a first full pass. setTask and
 * change notifications from the observed model set bits in mDirtyFlags under the object lock.
 * executeBindings later takes and clears those bits, reads from the model only the values whose
 * bits are set, and writes only the views that depend on them. Ten small listener classes hold the
 * current model and forward each click to one of its methods.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;

/**
 * The base class FpaItemManualTaskBinding holds the views that have ids (card, taskClose, taskOpen
 * and others). The private mboundView fields here hold the other bound views, each named after its
 * slot in the bindings array.
 */
public class FpaItemManualTaskBindingSw600dpImpl extends FpaItemManualTaskBinding  {

    /**
     * No included layouts are mapped, so the mapping step receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 51 to 63 of the bindings array. Every one of those slots is passed to
     * the base class constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new  android.util.SparseIntArray();
    static {
        // These slot numbers start right after the bound views in slots 0 to 50, so the 64-slot
        // array built in the public constructor holds both groups. A new entry needs a slot below
        // 64, or the size passed to mapBindings no longer covers it.
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.taskLL, 51);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.appCompatImageView, 52);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.linearLayout3, 53);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.relativeLayout2, 54);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.shopNameView, 55);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.resultView, 56);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.integrationDateView, 57);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.linearLayout4, 58);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.textView3, 59);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.inputLayoutSupervisorComment, 60);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.task_attachments, 61);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.imageView3, 62);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.textView6, 63);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Row whose visibility follows isShowOverdueCount (bit 0x1000), independent of the overdue
     * count text.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Row shown only when isShowShopName is true. It is refreshed on bit 0x4000, a whole-task
     * change or a full refresh.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Shows getShopName. It is refreshed on the shopName bit 0x8000, separately from the
     * visibility of mboundView17.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView18;
    /**
     * Visible only when isShowResult is true (bit 0x10000).
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    /**
     * Shows getResult, refreshed on bit 0x20000.
     */
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * Visible only when isShowIntegrationDate is true (bit 0x40000).
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    /**
     * Shows getIntegrationFileDate, and its text color comes from getIntegrationDateColor. These
     * are two separate bits (0x80000 and 0x100000), so text and color are refreshed independently.
     */
    @NonNull
    private final android.widget.TextView mboundView22;
    /**
     * Visible when isLinkedTask is true. A click goes to linkedTaskClick on the model.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * Visible only for the executor, together with mboundView44. mboundView46 shows in the
     * opposite case.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    /**
     * Visibility follows isCommentVisible (bit 0x40000000).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView36;
    /**
     * Visibility follows isSupervisorCommentVisible (bit 0x100000000).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView39;
    /**
     * Visible when isAuthorAttachmentsExist is true. A click goes to attachmentsClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView41;
    /**
     * Shows the minimal-attachments message. It is drawn in the alert color once
     * isWasAttemptToCLose is true and in the primary color otherwise. It is shown only when
     * isShouldShowRequiredAttsLabel is true.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView42;
    /**
     * Visible when isExecutorAttachmentsExist is true. A click goes to executorAttsClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView43;
    /**
     * Visible only for the executor, like mboundView31.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView44;
    /**
     * Visible when isCanAddAttachments is true. A click goes to executorAttsAddClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView45;
    /**
     * Opposite of mboundView31 and mboundView44: hidden for the executor and shown otherwise,
     * including when no model is set.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView46;
    /**
     * Hidden when the task is periodic or routed, and shown only when both are false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView47;
    /**
     * Shows getLinkedTaskTypeNameText, resolved with the root view's context.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView5;
    /**
     * Visible when getQueued is true (bit 0x20).
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView6;
    /**
     * Visible when isWasClosedBySystem is true. It is refreshed only on a whole-task change or a
     * full refresh.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView7;
    // listeners
    private OnClickListenerImpl mTaskOnQuestionsClickListener;
    /**
     * Each listener field is created the first time it is needed and reused afterwards. Later
     * passes only swap its target model through setValue, so a view is handed the same listener
     * object on every rebind. The questions listener above follows the same rule.
     */
    private OnClickListenerImpl1 mTaskExecutorAttsClickListener;
    private OnClickListenerImpl2 mTaskAttachmentsClickListener;
    private OnClickListenerImpl3 mTaskInfoClickListener;
    private OnClickListenerImpl4 mTaskLinkedTaskClickListener;
    private OnClickListenerImpl5 mTaskOnUpdateFormDataClickListener;
    private OnClickListenerImpl6 mTaskExportToExcelClickListener;
    private OnClickListenerImpl7 mTaskCloseClickListener;
    /**
     * Used both by the execute-status button and, when the user is not the executor, by the
     * mboundView1 row.
     */
    private OnClickListenerImpl8 mTaskExecutionStatusClickListener;
    private OnClickListenerImpl9 mTaskExecutorAttsAddClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both dirty words start with every bit set, but the constructor's call to invalidateAll
     * replaces them before any pass runs. mDirtyFlags holds one bit per observed model property,
     * plus the whole-task bit 0x1 and the full-refresh bit 0x20000000000. This second word gets no
     * bits from setTask or onChangeTask; it is cleared by invalidateAll and executeBindings and
     * checked by hasPendingBindings.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;

    /**
     * Entry point for an already inflated root. It maps the views into an array first and hands
     * the array to the private constructor.
     */
    public FpaItemManualTaskBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 is the size of the bindings array: slots 0 to 50 hold the bound views and slots 51 to
        // 63 hold the id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type these fields expect. A layout whose view at some slot has
     * another type fails here with a ClassCastException.
     */
    private FpaItemManualTaskBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks. It matches the single slot
        // 0 used for task in setTask and onFieldChange. One view argument is passed as null.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[48]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[38]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[37]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[62]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextInputLayout) bindings[60]
            , (android.widget.TextView) bindings[57]
            , null
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[58]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[55]
            , (android.widget.RelativeLayout) bindings[29]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[40]
            , (android.widget.ImageView) bindings[61]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[13]
            , (android.view.View) bindings[33]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10]
            , (android.view.View) bindings[35]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[28]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[27]
            , (android.view.View) bindings[50]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[51]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[26]
            , (android.view.View) bindings[32]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[16]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[15]
            , (android.view.View) bindings[34]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[30]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[11]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[59]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[63]
            );
        // After mapping, each base-class view has its tag cleared. The same is done for each
        // mboundView as it is stored below.
        this.card.setTag(null);
        this.categoryStatusColorView.setTag(null);
        this.closeDateLayout.setTag(null);
        this.closedCount.setTag(null);
        this.comment.setTag(null);
        this.editComment.setTag(null);
        this.exportToExcel.setTag(null);
        this.formCollectionUpdateBtn.setTag(null);
        this.linkedTaskName.setTag(null);
        this.localizedTextView.setTag(null);
        // mboundView1 takes the execution-status click only when the user is not the executor. It
        // has no visibility binding.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView39 = (android.widget.LinearLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView41 = (android.widget.LinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.LinearLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.LinearLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.RelativeLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.LinearLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView5 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.statusLayout.setTag(null);
        this.supervisorComment.setTag(null);
        this.taskByLocalTime.setTag(null);
        this.taskClose.setTag(null);
        this.taskCloseDate.setTag(null);
        this.taskClosedOpen.setTag(null);
        this.taskCreatedDate.setTag(null);
        this.taskDeadline.setTag(null);
        this.taskDescription.setTag(null);
        this.taskDetails.setTag(null);
        this.taskExecuteStatus.setTag(null);
        this.taskInfo.setTag(null);
        this.taskName.setTag(null);
        this.taskOpen.setTag(null);
        this.taskOverdue.setTag(null);
        this.taskOverdueLabel.setTag(null);
        this.taskQuestions.setTag(null);
        this.taskStatus.setTag(null);
        this.textView2.setTag(null);
        // Stores this binding on the root view so it can be fetched back from that view later.
        setRootTag(root);
        // Marks every section dirty and requests the first pass. No model is set yet, so that pass
        // writes the null-model defaults: false flags, null texts and null listeners. Views tied
        // to VISIBLE-when-true flags are hidden, and views tied to GONE-when-true flags such as
        // cleaning or periodic are shown.
        invalidateAll();
    }

    /**
     * Requests a full refresh of every bound view on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20000000000 is set. Every section mask in executeBindings includes
                // it, so each view is rewritten, while the whole-task bit 0x1 stays clear.
                mDirtyFlags = 0x20000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings through the base class rather than running it inline, so
        // several invalidations in a row lead to one pass.
        requestRebind();
    }

    /**
     * Reports pending work while either dirty word is non-zero. Both are read under the same lock
     * that setTask and onChangeTask use to set bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 98, the task, is accepted. Any other id leaves the binding untouched and
     * returns false, so the caller can tell that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable "task"
        if (98 == variableId) {
            // A value that is not a ManualTaskViewModel fails here with a ClassCastException. Null
            // is passed through and leads to a pass that writes the null-model defaults.
            setTask((ru.privitro.wrs.manualTasks.ManualTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the observed model and schedules a rebind that refreshes every view.
     */
    @Override
    public void setTask(@Nullable ru.privitro.wrs.manualTasks.ManualTaskViewModel Task) {
        // Registers the new model in observable slot 0 before storing it, so its property changes
        // reach onFieldChange with localFieldId 0. A model registered earlier in that slot stops
        // being observed.
        updateRegistration(0, Task);
        this.mTask = Task;
        synchronized(this) {
            // Bit 0x1 is part of every section mask, so a new model refreshes all views, just as
            // invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        // 98 is the same id that setVariable checks, so observers of this binding learn that task
        // changed.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Routes change notifications from observed objects by slot. Slot 0, holding the task, is the
     * only one.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for an unknown slot, which tells the base class that nothing needs
        // rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeTask((ru.privitro.wrs.manualTasks.ManualTaskViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the model to one dirty bit, each a distinct power of two from 0x1 up
     * to 0x10000000000, and returns true so the base class requests a rebind. For example, a
     * change with id 38 (executor) sets 0x2. The next pass then runs only the sections whose mask
     * contains 0x2: the isExecutor read, the mboundView1 listener choice and the executor
     * visibilities.
     */
    private boolean onChangeTask(ru.privitro.wrs.manualTasks.ManualTaskViewModel Task, int fieldId) {
        // whole object
        if (fieldId == 0) {
            // Id 0 means the whole model changed. It sets the same 0x1 bit as setTask, so every
            // view is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // executor
        if (fieldId == 38) {
            // Besides the executor rows, this bit also decides which click listener mboundView1
            // receives in executeBindings.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // statusStrokeColor
        if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // linkedTask
        if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // linkedTaskName
        if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // queued
        if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // createdDate
        if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // finished
        if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // finishDate
        if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // periodic
        if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // deadlineDateColor
        if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // byLocalTimeText
        if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // showOverdueCount
        if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // overdueResponseCount
        if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // showShopName
        if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // shopName
        if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // showResult
        if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // result
        if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // showIntegrationDate
        if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // integrationFileDate
        if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // integrationDateColor
        if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // cleaning
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // showDownloadFormBtn
        if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // fullName
        if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        // description
        if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // canStart
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        // closeButtonEnabled
        if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        // canClose
        if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        // showForm
        if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        // showClosed
        if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        // commentVisible
        if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        // childComment
        if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        // supervisorCommentVisible
        if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        // supervisorComment
        if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        // authorAttachmentsExist
        if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        // shouldShowRequiredAttsLabel
        if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        // executorAttachmentsExist
        if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        // canAddAttachments
        if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        // routed
        if (fieldId == 74) {
            // routed has no view of its own. Its bit is part of the periodic section's mask
            // 0x24000000201, so a routed change recomputes the combined visibility of
            // mboundView47.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        // closedCount
        if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        // exemplar
        if (fieldId == 43) {
            // This is the highest field bit. The next one, 0x20000000000, is used only by
            // invalidateAll.
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        // Property ids not listed above set nothing and return false, so no rebind is requested
        // for them.
        return false;
    }

    /**
     * Runs when a rebind is due. The first phase reads from the model the values whose bits are
     * pending; the second phase writes those values into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies and clears both words under the lock. A change that arrives while views are being
        // written then sets fresh bits and leads to another pass, instead of being wiped out by
        // this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The model is read once. Every later read in this pass uses this local, even if setTask
        // stores a different model while the pass runs.
        ru.privitro.wrs.manualTasks.ManualTaskViewModel task = mTask;
        // Every value starts at its Java default of false, 0 or null. When task is null the model
        // reads below are skipped and these defaults are what the views receive.
        boolean taskShowShopName = false;
        int taskShowShopNameViewVISIBLEViewGONE = 0;
        boolean taskShowResult = false;
        int taskShowResultViewVISIBLEViewGONE = 0;
        OnClickListenerImpl taskOnQuestionsClickListener = null;
        OnClickListenerImpl1 taskExecutorAttsClickListener = null;
        OnClickListenerImpl2 taskAttachmentsClickListener = null;
        OnClickListenerImpl3 taskInfoClickListener = null;
        OnClickListenerImpl4 taskLinkedTaskClickListener = null;
        OnClickListenerImpl5 taskOnUpdateFormDataClickListener = null;
        OnClickListenerImpl6 taskExportToExcelClickListener = null;
        OnClickListenerImpl7 taskCloseClickListener = null;
        OnClickListenerImpl8 taskExecutionStatusClickListener = null;
        OnClickListenerImpl9 taskExecutorAttsAddClickListener = null;
        OnClickListenerImpl8 mboundView1OnClickListener = null;
        java.lang.String taskLinkedTaskTypeNameText = null;
        java.lang.String taskDetailsText = null;
        boolean taskDetailsTextEmpty = false;
        int taskTextStartButton = 0;
        boolean taskWasAttemptToCLose = false;
        java.lang.String taskCommentHint = null;
        java.lang.String taskStatusText = null;
        boolean taskUrgent = false;
        boolean taskStatusVisible = false;
        java.lang.String taskMinimalAttachmentsCountMessage = null;
        boolean taskWasClosedBySystem = false;
        int taskTextFinishButton = 0;
        java.lang.String taskDeadlineDateText = null;
        int mboundView42WasAttemptToCLoseColor = 0;
        int taskUrgentViewVISIBLEViewGONE = 0;
        int taskStatusVisibleViewVISIBLEViewGONE = 0;
        int taskDetailsTextEmptyViewGONEViewVISIBLE = 0;
        int taskWasClosedBySystemViewVISIBLEViewGONE = 0;
        boolean taskShouldShowRequiredAttsLabel = false;
        int taskShouldShowRequiredAttsLabelViewVISIBLEViewGONE = 0;
        boolean taskShowDownloadFormBtn = false;
        int taskShowDownloadFormBtnViewVISIBLEViewGONE = 0;
        boolean taskCleaning = false;
        int taskCleaningViewGONEViewVISIBLE = 0;
        java.lang.String taskSupervisorComment = null;
        boolean taskShowOverdueCount = false;
        int taskShowOverdueCountViewVISIBLEViewGONE = 0;
        java.lang.String taskChildComment = null;
        boolean taskCanStart = false;
        int taskCanStartViewVISIBLEViewGONE = 0;
        boolean taskPeriodic = false;
        int taskPeriodicViewGONEViewVISIBLE = 0;
        boolean taskSupervisorCommentVisible = false;
        int taskSupervisorCommentVisibleViewVISIBLEViewGONE = 0;
        java.lang.String taskShopName = null;
        boolean taskCommentVisible = false;
        int taskCommentVisibleViewVISIBLEViewGONE = 0;
        boolean taskCanAddAttachments = false;
        int taskCanAddAttachmentsViewVISIBLEViewGONE = 0;
        boolean taskCloseButtonEnabled = false;
        java.lang.String taskCreatedDateText = null;
        java.lang.String taskResult = null;
        boolean taskExemplar = false;
        int taskExemplarViewGONEViewVISIBLE = 0;
        int taskIntegrationDateColor = 0;
        java.lang.String taskLinkedTaskName = null;
        java.lang.String taskFinishDate = null;
        java.lang.String taskDescriptionText = null;
        boolean taskDescriptionEmpty = false;
        int taskDescriptionEmptyViewGONEViewVISIBLE = 0;
        boolean taskShowIntegrationDate = false;
        int taskShowIntegrationDateViewVISIBLEViewGONE = 0;
        boolean taskCanClose = false;
        int taskCanCloseViewVISIBLEViewGONE = 0;
        boolean taskShowClosed = false;
        int taskShowClosedViewVISIBLEViewGONE = 0;
        java.lang.String taskIntegrationFileDate = null;
        boolean taskLinkedTask = false;
        int taskLinkedTaskViewVISIBLEViewGONE = 0;
        java.lang.String taskClosedCount = null;
        boolean taskFinished = false;
        int taskFinishedViewVISIBLEViewGONE = 0;
        int taskStatusStrokeColor = 0;
        boolean taskAuthorAttachmentsExist = false;
        int taskAuthorAttachmentsExistViewVISIBLEViewGONE = 0;
        boolean taskExecutorAttachmentsExist = false;
        int taskExecutorAttachmentsExistViewVISIBLEViewGONE = 0;
        java.lang.String taskFullName = null;
        boolean taskExecutor = false;
        int taskExecutorViewVISIBLEViewGONE = 0;
        int taskExecutorViewGONEViewVISIBLE = 0;
        int taskByLocalTimeText = 0;
        java.lang.String taskOverdueResponseCount = null;
        boolean taskShowForm = false;
        int taskShowFormViewVISIBLEViewGONE = 0;
        boolean taskQueued = false;
        int taskQueuedViewVISIBLEViewGONE = 0;
        int taskDeadlineDateColor = 0;
        boolean taskRouted = false;
        int taskPeriodicTaskRoutedViewGONEViewVISIBLE = 0;

        // 0x3ffffffffff covers bits 0 to 41: all field bits, the whole-task bit and the
        // full-refresh bit. When none of these is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x3ffffffffffL) != 0) {

            // Each section's mask is the full-refresh bit, its own field bit and 0x1. Here
            // 0x20000004001 is 0x20000000000 plus showShopName's 0x4000 plus 0x1. A showShopName
            // change runs this section; a shopName change (0x8000) does not.
            if ((dirtyFlags & 0x20000004001L) != 0) {

                    if (task != null) {
                        // read task.isShowShopName()
                        taskShowShopName = task.isShowShopName();
                    }
                // Bits set in the upper part of dirtyFlags, or in dirtyFlags_1, record which
                // branch of a condition this pass took. Of these, later code reads only
                // dirtyFlags_1 bits 0x1 and 0x4000.
                if((dirtyFlags & 0x20000004001L) != 0) {
                    if(taskShowShopName) {
                            dirtyFlags_1 |= 0x200000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x100000L;
                    }
                }
                    // read task.isShowShopName() ? View.VISIBLE : View.GONE
                    taskShowShopNameViewVISIBLEViewGONE = ((taskShowShopName) ? (View.VISIBLE) : (View.GONE));
            }
            // Same pattern with showResult's bit 0x10000. A null model leaves the flag false and
            // the result row GONE.
            if ((dirtyFlags & 0x20000010001L) != 0) {

                    if (task != null) {
                        // read task.isShowResult()
                        taskShowResult = task.isShowResult();
                    }
                if((dirtyFlags & 0x20000010001L) != 0) {
                    if(taskShowResult) {
                            dirtyFlags_1 |= 0x8L;
                    }
                    else {
                            dirtyFlags_1 |= 0x4L;
                    }
                }
                    // read task.isShowResult() ? View.VISIBLE : View.GONE
                    taskShowResultViewVISIBLEViewGONE = ((taskShowResult) ? (View.VISIBLE) : (View.GONE));
            }
            // Only the whole-task and full-refresh bits select this section. Everything read here
            // (details, status, urgency, deadline text, button texts, listeners) is refreshed only
            // on setTask, a change with id 0, or invalidateAll. A notification with any other
            // property id leaves these views as they were.
            if ((dirtyFlags & 0x20000000001L) != 0) {

                    // All ten listener updates sit inside this null check. With a null model the
                    // listener locals stay null and the views lose their clicks.
                    if (task != null) {
                        // Reuses the cached listener and points it at this task. Since task is
                        // non-null here, setValue returns the listener itself.
                        taskOnQuestionsClickListener = ((mTaskOnQuestionsClickListener == null) ? (mTaskOnQuestionsClickListener = new OnClickListenerImpl()) : (mTaskOnQuestionsClickListener)).setValue(task);
                        // Getters that take a context get the root view's context, so their text
                        // follows that context's resources.
                        taskLinkedTaskTypeNameText = task.getLinkedTaskTypeNameText(getRoot().getContext());
                        taskExecutorAttsClickListener = ((mTaskExecutorAttsClickListener == null) ? (mTaskExecutorAttsClickListener = new OnClickListenerImpl1()) : (mTaskExecutorAttsClickListener)).setValue(task);
                        taskAttachmentsClickListener = ((mTaskAttachmentsClickListener == null) ? (mTaskAttachmentsClickListener = new OnClickListenerImpl2()) : (mTaskAttachmentsClickListener)).setValue(task);
                        taskInfoClickListener = ((mTaskInfoClickListener == null) ? (mTaskInfoClickListener = new OnClickListenerImpl3()) : (mTaskInfoClickListener)).setValue(task);
                        taskLinkedTaskClickListener = ((mTaskLinkedTaskClickListener == null) ? (mTaskLinkedTaskClickListener = new OnClickListenerImpl4()) : (mTaskLinkedTaskClickListener)).setValue(task);
                        // The details text read here also drives the details view's visibility
                        // through the emptiness check below.
                        taskDetailsText = task.getDetailsText(getRoot().getContext());
                        // textStartButton and textFinishButton return ints, which are passed to
                        // the buttons' int setText in the write phase.
                        taskTextStartButton = task.textStartButton();
                        // Used only to pick the text color of mboundView42, while that view's
                        // visibility follows a different flag.
                        taskWasAttemptToCLose = task.isWasAttemptToCLose();
                        taskCommentHint = task.getCommentHint(getRoot().getContext());
                        taskOnUpdateFormDataClickListener = ((mTaskOnUpdateFormDataClickListener == null) ? (mTaskOnUpdateFormDataClickListener = new OnClickListenerImpl5()) : (mTaskOnUpdateFormDataClickListener)).setValue(task);
                        taskStatusText = task.getStatus(getRoot().getContext());
                        taskUrgent = task.getUrgent();
                        taskExportToExcelClickListener = ((mTaskExportToExcelClickListener == null) ? (mTaskExportToExcelClickListener = new OnClickListenerImpl6()) : (mTaskExportToExcelClickListener)).setValue(task);
                        taskStatusVisible = task.isStatusVisible(getRoot().getContext());
                        taskMinimalAttachmentsCountMessage = task.getMinimalAttachmentsCountMessage(getRoot().getContext());
                        taskCloseClickListener = ((mTaskCloseClickListener == null) ? (mTaskCloseClickListener = new OnClickListenerImpl7()) : (mTaskCloseClickListener)).setValue(task);
                        taskWasClosedBySystem = task.isWasClosedBySystem();
                        taskTextFinishButton = task.textFinishButton();
                        taskExecutionStatusClickListener = ((mTaskExecutionStatusClickListener == null) ? (mTaskExecutionStatusClickListener = new OnClickListenerImpl8()) : (mTaskExecutionStatusClickListener)).setValue(task);
                        taskDeadlineDateText = task.getDeadlineDateText(getRoot().getContext());
                        taskExecutorAttsAddClickListener = ((mTaskExecutorAttsAddClickListener == null) ? (mTaskExecutorAttsAddClickListener = new OnClickListenerImpl9()) : (mTaskExecutorAttsAddClickListener)).setValue(task);
                    }
                // With a null model the flags read above stay false, so these branches take the
                // else side. The urgent marker, the status layout and the closed-by-system view
                // become GONE, and mboundView42 gets the primary color.
                if((dirtyFlags & 0x20000000001L) != 0) {
                    if(taskWasAttemptToCLose) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                if((dirtyFlags & 0x20000000001L) != 0) {
                    if(taskUrgent) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if((dirtyFlags & 0x20000000001L) != 0) {
                    if(taskStatusVisible) {
                            dirtyFlags_1 |= 0x800000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x20000000001L) != 0) {
                    if(taskWasClosedBySystem) {
                            dirtyFlags_1 |= 0x20L;
                    }
                    else {
                            dirtyFlags_1 |= 0x10L;
                    }
                }

                    // This check sits outside the null check on task. A null model or a null
                    // details text leaves the empty flag false, so the details view is made
                    // visible with null text.
                    if (taskDetailsText != null) {
                        // read task.getDetailsText(context).isEmpty()
                        taskDetailsTextEmpty = taskDetailsText.isEmpty();
                    }
                // An empty, non-null details string hides the details view. Any non-empty string
                // shows it.
                if((dirtyFlags & 0x20000000001L) != 0) {
                    if(taskDetailsTextEmpty) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }

                    // read task.isWasAttemptToCLose() ? alert color : primary color
                    mboundView42WasAttemptToCLoseColor = getColorFromResource(mboundView42, ((taskWasAttemptToCLose) ? (R.color.wrs_alert_color) : (R.color.wrs_color_primary)));
                    // read task.getUrgent() ? View.VISIBLE : View.GONE
                    taskUrgentViewVISIBLEViewGONE = ((taskUrgent) ? (View.VISIBLE) : (View.GONE));
                    // read task.isStatusVisible(context) ? View.VISIBLE : View.GONE
                    taskStatusVisibleViewVISIBLEViewGONE = ((taskStatusVisible) ? (View.VISIBLE) : (View.GONE));
                    // read task.getDetailsText(context).isEmpty() ? View.GONE : View.VISIBLE
                    taskDetailsTextEmptyViewGONEViewVISIBLE = ((taskDetailsTextEmpty) ? (View.GONE) : (View.VISIBLE));
                    // read task.isWasClosedBySystem() ? View.VISIBLE : View.GONE
                    taskWasClosedBySystemViewVISIBLEViewGONE = ((taskWasClosedBySystem) ? (View.VISIBLE) : (View.GONE));
            }
            // shouldShowRequiredAttsLabel has its own bit 0x800000000, so the label's visibility
            // can change without a whole-task refresh. Its text and color still come from the
            // whole-task section.
            if ((dirtyFlags & 0x20800000001L) != 0) {

                    if (task != null) {
                        // read task.isShouldShowRequiredAttsLabel()
                        taskShouldShowRequiredAttsLabel = task.isShouldShowRequiredAttsLabel();
                    }
                if((dirtyFlags & 0x20800000001L) != 0) {
                    if(taskShouldShowRequiredAttsLabel) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
                    // read task.isShouldShowRequiredAttsLabel() ? View.VISIBLE : View.GONE
                    taskShouldShowRequiredAttsLabelViewVISIBLEViewGONE = ((taskShouldShowRequiredAttsLabel) ? (View.VISIBLE) : (View.GONE));
            }
            // The download-form button's visibility has its own bit 0x400000. Its click listener
            // comes from the whole-task section.
            if ((dirtyFlags & 0x20000400001L) != 0) {

                    if (task != null) {
                        // read task.isShowDownloadFormBtn()
                        taskShowDownloadFormBtn = task.isShowDownloadFormBtn();
                    }
                if((dirtyFlags & 0x20000400001L) != 0) {
                    if(taskShowDownloadFormBtn) {
                            dirtyFlags_1 |= 0x80000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x40000000L;
                    }
                }
                    // read task.isShowDownloadFormBtn() ? View.VISIBLE : View.GONE
                    taskShowDownloadFormBtnViewVISIBLEViewGONE = ((taskShowDownloadFormBtn) ? (View.VISIBLE) : (View.GONE));
            }
            // Cleaning works in reverse: true hides taskInfo, and false or a null model shows it.
            if ((dirtyFlags & 0x20000200001L) != 0) {

                    if (task != null) {
                        // read task.isCleaning()
                        taskCleaning = task.isCleaning();
                    }
                if((dirtyFlags & 0x20000200001L) != 0) {
                    if(taskCleaning) {
                            dirtyFlags_1 |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x4000000000L;
                    }
                }
                    // read task.isCleaning() ? View.GONE : View.VISIBLE
                    taskCleaningViewGONEViewVISIBLE = ((taskCleaning) ? (View.GONE) : (View.VISIBLE));
            }
            // supervisorComment (0x200000000) and supervisorCommentVisible (0x100000000) are
            // separate bits, so the comment text and its row's visibility refresh independently.
            if ((dirtyFlags & 0x20200000001L) != 0) {

                    if (task != null) {
                        // read task.getSupervisorComment()
                        taskSupervisorComment = task.getSupervisorComment();
                    }
            }
            // Controls the overdue row's visibility on bit 0x1000. The count text itself uses bit
            // 0x2000.
            if ((dirtyFlags & 0x20000001001L) != 0) {

                    if (task != null) {
                        // read task.isShowOverdueCount()
                        taskShowOverdueCount = task.isShowOverdueCount();
                    }
                if((dirtyFlags & 0x20000001001L) != 0) {
                    if(taskShowOverdueCount) {
                            dirtyFlags_1 |= 0x800000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x400000000L;
                    }
                }
                    // read task.isShowOverdueCount() ? View.VISIBLE : View.GONE
                    taskShowOverdueCountViewVISIBLEViewGONE = ((taskShowOverdueCount) ? (View.VISIBLE) : (View.GONE));
            }
            // The child comment has bit 0x80000000 and feeds two views, the read-only comment and
            // the edit field.
            if ((dirtyFlags & 0x20080000001L) != 0) {

                    if (task != null) {
                        // read task.getChildComment()
                        taskChildComment = task.getChildComment();
                    }
            }
            // canStart (0x2000000) controls only taskOpen's visibility. That button's text and
            // click come from the whole-task section.
            if ((dirtyFlags & 0x20002000001L) != 0) {

                    if (task != null) {
                        // read task.isCanStart()
                        taskCanStart = task.isCanStart();
                    }
                if((dirtyFlags & 0x20002000001L) != 0) {
                    if(taskCanStart) {
                            dirtyFlags_1 |= 0x20000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x10000000L;
                    }
                }
                    // read task.isCanStart() ? View.VISIBLE : View.GONE
                    taskCanStartViewVISIBLEViewGONE = ((taskCanStart) ? (View.VISIBLE) : (View.GONE));
            }
            // The mask 0x24000000201 adds routed's 0x4000000000 to periodic's 0x200. isPeriodic is
            // therefore read again when only routed changes, because mboundView47 depends on both.
            if ((dirtyFlags & 0x24000000201L) != 0) {

                    if (task != null) {
                        // read task.isPeriodic()
                        taskPeriodic = task.isPeriodic();
                    }
                // This narrower mask leaves out the routed bit. The upper-word marks and the
                // periodic visibility below are recomputed only when periodic itself, the whole
                // task or a full refresh is pending, which is also when exportToExcel and
                // textView2 are written.
                if((dirtyFlags & 0x20000000201L) != 0) {
                    if(taskPeriodic) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                // A false periodic sets dirtyFlags_1 bit 0x1, which makes the pass read isRouted
                // after the read phase. A true periodic skips that read, since the row is hidden
                // regardless of routed.
                if((dirtyFlags & 0x24000000201L) != 0) {
                    if(taskPeriodic) {
                            dirtyFlags_1 |= 0x2L;
                    }
                    else {
                            dirtyFlags_1 |= 0x1L;
                    }
                }
                if((dirtyFlags & 0x20000000201L) != 0) {
                        // read task.isPeriodic() ? View.GONE : View.VISIBLE
                        taskPeriodicViewGONEViewVISIBLE = ((taskPeriodic) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // Drives only mboundView39's visibility. The supervisorComment view's HTML text is
            // refreshed under its own bit.
            if ((dirtyFlags & 0x20100000001L) != 0) {

                    if (task != null) {
                        // read task.isSupervisorCommentVisible()
                        taskSupervisorCommentVisible = task.isSupervisorCommentVisible();
                    }
                if((dirtyFlags & 0x20100000001L) != 0) {
                    if(taskSupervisorCommentVisible) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }
                    // read task.isSupervisorCommentVisible() ? View.VISIBLE : View.GONE
                    taskSupervisorCommentVisibleViewVISIBLEViewGONE = ((taskSupervisorCommentVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Shop name text, refreshed on bit 0x8000 independently of the shop row's visibility.
            if ((dirtyFlags & 0x20000008001L) != 0) {

                    if (task != null) {
                        // read task.getShopName()
                        taskShopName = task.getShopName();
                    }
            }
            // Comment row visibility on bit 0x40000000. A null model hides the row.
            if ((dirtyFlags & 0x20040000001L) != 0) {

                    if (task != null) {
                        // read task.isCommentVisible()
                        taskCommentVisible = task.isCommentVisible();
                    }
                if((dirtyFlags & 0x20040000001L) != 0) {
                    if(taskCommentVisible) {
                            dirtyFlags_1 |= 0x200L;
                    }
                    else {
                            dirtyFlags_1 |= 0x100L;
                    }
                }
                    // read task.isCommentVisible() ? View.VISIBLE : View.GONE
                    taskCommentVisibleViewVISIBLEViewGONE = ((taskCommentVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // Visibility of the add-attachment row on bit 0x2000000000. Its click listener comes
            // from the whole-task section.
            if ((dirtyFlags & 0x22000000001L) != 0) {

                    if (task != null) {
                        // read task.isCanAddAttachments()
                        taskCanAddAttachments = task.isCanAddAttachments();
                    }
                if((dirtyFlags & 0x22000000001L) != 0) {
                    if(taskCanAddAttachments) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                    // read task.isCanAddAttachments() ? View.VISIBLE : View.GONE
                    taskCanAddAttachmentsViewVISIBLEViewGONE = ((taskCanAddAttachments) ? (View.VISIBLE) : (View.GONE));
            }
            // closeButtonEnabled only toggles taskClose's enabled state. Its visibility comes from
            // canClose's bit 0x8000000.
            if ((dirtyFlags & 0x20004000001L) != 0) {

                    if (task != null) {
                        // read task.isCloseButtonEnabled()
                        taskCloseButtonEnabled = task.isCloseButtonEnabled();
                    }
            }
            // Created date text, with its own bit 0x40.
            if ((dirtyFlags & 0x20000000041L) != 0) {

                    if (task != null) {
                        // read task.getCreatedDate()
                        taskCreatedDateText = task.getCreatedDate();
                    }
            }
            // Result text, with bit 0x20000, separate from showResult's 0x10000.
            if ((dirtyFlags & 0x20000020001L) != 0) {

                    if (task != null) {
                        // read task.getResult()
                        taskResult = task.getResult();
                    }
            }
            // The mask 0x30000000001 is 0x20000000000 plus exemplar's 0x10000000000 plus 0x1. A
            // true exemplar hides the execute-status button, and a null model shows it.
            if ((dirtyFlags & 0x30000000001L) != 0) {

                    if (task != null) {
                        // read task.isExemplar()
                        taskExemplar = task.isExemplar();
                    }
                if((dirtyFlags & 0x30000000001L) != 0) {
                    if(taskExemplar) {
                            dirtyFlags_1 |= 0x800L;
                    }
                    else {
                            dirtyFlags_1 |= 0x400L;
                    }
                }
                    // read task.isExemplar() ? View.GONE : View.VISIBLE
                    taskExemplarViewGONEViewVISIBLE = ((taskExemplar) ? (View.GONE) : (View.VISIBLE));
            }
            // Integration date color, with bit 0x100000. It is applied as mboundView22's text
            // color.
            if ((dirtyFlags & 0x20000100001L) != 0) {

                    if (task != null) {
                        // read task.getIntegrationDateColor()
                        taskIntegrationDateColor = task.getIntegrationDateColor();
                    }
            }
            // Linked task name text, with bit 0x10, separate from the linked row's visibility.
            if ((dirtyFlags & 0x20000000011L) != 0) {

                    if (task != null) {
                        // read task.getLinkedTaskName()
                        taskLinkedTaskName = task.getLinkedTaskName();
                    }
            }
            // Finish date text, with bit 0x100, separate from finished's 0x80, which shows or
            // hides its layout.
            if ((dirtyFlags & 0x20000000101L) != 0) {

                    if (task != null) {
                        // read task.getFinishDate()
                        taskFinishDate = task.getFinishDate();
                    }
            }
            // The description text and its emptiness share bit 0x1000000. A null description keeps
            // the empty flag false, so the description view stays visible and receives null HTML
            // text.
            if ((dirtyFlags & 0x20001000001L) != 0) {

                    if (task != null) {
                        // read task.getDescription()
                        taskDescriptionText = task.getDescription();
                    }

                    if (taskDescriptionText != null) {
                        // read task.getDescription().isEmpty()
                        taskDescriptionEmpty = taskDescriptionText.isEmpty();
                    }
                if((dirtyFlags & 0x20001000001L) != 0) {
                    if(taskDescriptionEmpty) {
                            dirtyFlags_1 |= 0x200000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x100000000L;
                    }
                }
                    // read task.getDescription().isEmpty() ? View.GONE : View.VISIBLE
                    taskDescriptionEmptyViewGONEViewVISIBLE = ((taskDescriptionEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Integration date row visibility on bit 0x40000.
            if ((dirtyFlags & 0x20000040001L) != 0) {

                    if (task != null) {
                        // read task.isShowIntegrationDate()
                        taskShowIntegrationDate = task.isShowIntegrationDate();
                    }
                if((dirtyFlags & 0x20000040001L) != 0) {
                    if(taskShowIntegrationDate) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                    // read task.isShowIntegrationDate() ? View.VISIBLE : View.GONE
                    taskShowIntegrationDateViewVISIBLEViewGONE = ((taskShowIntegrationDate) ? (View.VISIBLE) : (View.GONE));
            }
            // canClose decides whether taskClose is shown at all, while closeButtonEnabled decides
            // whether it can be pressed.
            if ((dirtyFlags & 0x20008000001L) != 0) {

                    if (task != null) {
                        // read task.isCanClose()
                        taskCanClose = task.isCanClose();
                    }
                if((dirtyFlags & 0x20008000001L) != 0) {
                    if(taskCanClose) {
                            dirtyFlags_1 |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x10000000000L;
                    }
                }
                    // read task.isCanClose() ? View.VISIBLE : View.GONE
                    taskCanCloseViewVISIBLEViewGONE = ((taskCanClose) ? (View.VISIBLE) : (View.GONE));
            }
            // showClosed, on bit 0x20000000, controls taskClosedOpen's visibility. That button
            // shares the questions listener with taskQuestions.
            if ((dirtyFlags & 0x20020000001L) != 0) {

                    if (task != null) {
                        // read task.isShowClosed()
                        taskShowClosed = task.isShowClosed();
                    }
                if((dirtyFlags & 0x20020000001L) != 0) {
                    if(taskShowClosed) {
                            dirtyFlags_1 |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x1000000000L;
                    }
                }
                    // read task.isShowClosed() ? View.VISIBLE : View.GONE
                    taskShowClosedViewVISIBLEViewGONE = ((taskShowClosed) ? (View.VISIBLE) : (View.GONE));
            }
            // Integration file date text for mboundView22, with bit 0x80000.
            if ((dirtyFlags & 0x20000080001L) != 0) {

                    if (task != null) {
                        // read task.getIntegrationFileDate()
                        taskIntegrationFileDate = task.getIntegrationFileDate();
                    }
            }
            // The mask 0x20000000009 includes linkedTask's 0x8 but not linkedTaskName's 0x10, so
            // the linked row's visibility and the name text refresh independently.
            if ((dirtyFlags & 0x20000000009L) != 0) {

                    if (task != null) {
                        // read task.isLinkedTask()
                        taskLinkedTask = task.isLinkedTask();
                    }
                if((dirtyFlags & 0x20000000009L) != 0) {
                    if(taskLinkedTask) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                    // read task.isLinkedTask() ? View.VISIBLE : View.GONE
                    taskLinkedTaskViewVISIBLEViewGONE = ((taskLinkedTask) ? (View.VISIBLE) : (View.GONE));
            }
            // The mask 0x28000000001 joins closedCount's 0x8000000000 with the full-refresh and
            // whole-task bits. It feeds the closedCount text view.
            if ((dirtyFlags & 0x28000000001L) != 0) {

                    if (task != null) {
                        // read task.getClosedCount()
                        taskClosedCount = task.getClosedCount();
                    }
            }
            // finished (0x80) controls the close-date layout's visibility. A null model hides it.
            if ((dirtyFlags & 0x20000000081L) != 0) {

                    if (task != null) {
                        // read task.isFinished()
                        taskFinished = task.isFinished();
                    }
                if((dirtyFlags & 0x20000000081L) != 0) {
                    if(taskFinished) {
                            dirtyFlags_1 |= 0x2000000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x1000000L;
                    }
                }
                    // read task.isFinished() ? View.VISIBLE : View.GONE
                    taskFinishedViewVISIBLEViewGONE = ((taskFinished) ? (View.VISIBLE) : (View.GONE));
            }
            // statusStrokeColor (0x4) becomes a color drawable set as the background of
            // categoryStatusColorView.
            if ((dirtyFlags & 0x20000000005L) != 0) {

                    if (task != null) {
                        // read task.getStatusStrokeColor()
                        taskStatusStrokeColor = task.getStatusStrokeColor();
                    }
            }
            // Author attachments row visibility on bit 0x400000000. Its click comes from the
            // whole-task section.
            if ((dirtyFlags & 0x20400000001L) != 0) {

                    if (task != null) {
                        // read task.isAuthorAttachmentsExist()
                        taskAuthorAttachmentsExist = task.isAuthorAttachmentsExist();
                    }
                if((dirtyFlags & 0x20400000001L) != 0) {
                    if(taskAuthorAttachmentsExist) {
                            dirtyFlags_1 |= 0x2000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x1000L;
                    }
                }
                    // read task.isAuthorAttachmentsExist() ? View.VISIBLE : View.GONE
                    taskAuthorAttachmentsExistViewVISIBLEViewGONE = ((taskAuthorAttachmentsExist) ? (View.VISIBLE) : (View.GONE));
            }
            // Executor attachments row visibility on bit 0x1000000000. Its click comes from the
            // whole-task section.
            if ((dirtyFlags & 0x21000000001L) != 0) {

                    if (task != null) {
                        // read task.isExecutorAttachmentsExist()
                        taskExecutorAttachmentsExist = task.isExecutorAttachmentsExist();
                    }
                if((dirtyFlags & 0x21000000001L) != 0) {
                    if(taskExecutorAttachmentsExist) {
                            dirtyFlags_1 |= 0x80000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x40000L;
                    }
                }
                    // read task.isExecutorAttachmentsExist() ? View.VISIBLE : View.GONE
                    taskExecutorAttachmentsExistViewVISIBLEViewGONE = ((taskExecutorAttachmentsExist) ? (View.VISIBLE) : (View.GONE));
            }
            // The full name becomes taskName's text on bit 0x800000.
            if ((dirtyFlags & 0x20000800001L) != 0) {

                    if (task != null) {
                        // read task.getFullName()
                        taskFullName = task.getFullName();
                    }
            }
            // The mask 0x20000000003 adds executor's 0x2. The value feeds two opposite
            // visibilities and the choice of mboundView1's listener.
            if ((dirtyFlags & 0x20000000003L) != 0) {

                    if (task != null) {
                        // read task.isExecutor()
                        taskExecutor = task.isExecutor();
                    }
                if((dirtyFlags & 0x20000000003L) != 0) {
                    if(taskExecutor) {
                            // A true executor sets dirtyFlags_1 to 0x28000, that is 0x20000 and
                            // 0x8000. A false one sets 0x14000, that is 0x10000 and 0x4000, and
                            // bit 0x4000 is checked after the read phase to fetch the
                            // execution-status listener.
                            dirtyFlags |= 0x2000000000000000L;
                            dirtyFlags_1 |= 0x28000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                            dirtyFlags_1 |= 0x14000L;
                    }
                }
                    // read task.isExecutor() ? View.VISIBLE : View.GONE
                    taskExecutorViewVISIBLEViewGONE = ((taskExecutor) ? (View.VISIBLE) : (View.GONE));
                    // read task.isExecutor() ? View.GONE : View.VISIBLE
                    taskExecutorViewGONEViewVISIBLE = ((taskExecutor) ? (View.GONE) : (View.VISIBLE));
            }
            // byLocalTimeText is an int and is passed to taskByLocalTime's int setText. It is
            // refreshed on bit 0x800.
            if ((dirtyFlags & 0x20000000801L) != 0) {

                    if (task != null) {
                        // read task.getByLocalTimeText()
                        taskByLocalTimeText = task.getByLocalTimeText();
                    }
            }
            // The overdue count text uses bit 0x2000, while the overdue row's visibility uses
            // 0x1000.
            if ((dirtyFlags & 0x20000002001L) != 0) {

                    if (task != null) {
                        // read task.getOverdueResponseCount()
                        taskOverdueResponseCount = task.getOverdueResponseCount();
                    }
            }
            // showForm (0x10000000) controls taskQuestions' visibility. Its click comes from the
            // whole-task section.
            if ((dirtyFlags & 0x20010000001L) != 0) {

                    if (task != null) {
                        // read task.isShowForm()
                        taskShowForm = task.isShowForm();
                    }
                if((dirtyFlags & 0x20010000001L) != 0) {
                    if(taskShowForm) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                    // read task.isShowForm() ? View.VISIBLE : View.GONE
                    taskShowFormViewVISIBLEViewGONE = ((taskShowForm) ? (View.VISIBLE) : (View.GONE));
            }
            // Queued, on bit 0x20, shows or hides mboundView6.
            if ((dirtyFlags & 0x20000000021L) != 0) {

                    if (task != null) {
                        // read task.getQueued()
                        taskQueued = task.getQueued();
                    }
                if((dirtyFlags & 0x20000000021L) != 0) {
                    if(taskQueued) {
                            dirtyFlags_1 |= 0x80L;
                    }
                    else {
                            dirtyFlags_1 |= 0x40L;
                    }
                }
                    // read task.getQueued() ? View.VISIBLE : View.GONE
                    taskQueuedViewVISIBLEViewGONE = ((taskQueued) ? (View.VISIBLE) : (View.GONE));
            }
            // The deadline color has bit 0x400. In the write phase it colors four views at once.
            if ((dirtyFlags & 0x20000000401L) != 0) {

                    if (task != null) {
                        // read task.getDeadlineDateColor()
                        taskDeadlineDateColor = task.getDeadlineDateColor();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags_1 & 0x1L) != 0) {

                // Reached only when periodic was false in this pass. With a null model taskRouted
                // stays false.
                if (task != null) {
                    // read task.isRouted()
                    taskRouted = task.isRouted();
                }
        }
        // Runs when the user is not the executor. If only the executor bit changed, the whole-task
        // section was skipped and this listener local is still null, so it is fetched here from
        // the cache and mboundView1 gets a working listener.
        if ((dirtyFlags_1 & 0x4000L) != 0) {

                if (task != null) {
                    // This is the same cached instance as in the whole-task section, so fetching
                    // it twice in one pass gives the same object.
                    taskExecutionStatusClickListener = ((mTaskExecutionStatusClickListener == null) ? (mTaskExecutionStatusClickListener = new OnClickListenerImpl8()) : (mTaskExecutionStatusClickListener)).setValue(task);
                }
        }

        // Example: periodic true gives GONE without looking at routed. Periodic false with routed
        // true also gives GONE. Only both false gives VISIBLE.
        if ((dirtyFlags & 0x24000000201L) != 0) {

                // read (task.isPeriodic() ? true : task.isRouted()) ? View.GONE : View.VISIBLE
                taskPeriodicTaskRoutedViewGONEViewVISIBLE = (((taskPeriodic) ? (true) : (taskRouted)) ? (View.GONE) : (View.VISIBLE));
        }
        // The executor gets no click on mboundView1. Any other user gets the execution-status
        // listener, or null when task is null.
        if ((dirtyFlags & 0x20000000003L) != 0) {

                // read task.isExecutor() ? null : executionStatusClick listener
                mboundView1OnClickListener = ((taskExecutor) ? (null) : (taskExecutionStatusClickListener));
        }
        // batch finished
        if ((dirtyFlags & 0x20000000005L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.categoryStatusColorView, Converters.convertColorToDrawable(taskStatusStrokeColor));
        }
        // Write phase. Each block uses the same mask as the step that computed its value, so a
        // view is touched only when its input was recomputed in this pass.
        if ((dirtyFlags & 0x20000000081L) != 0) {
            // api target 1

            this.closeDateLayout.setVisibility(taskFinishedViewVISIBLEViewGONE);
        }
        // The closed count text is set through the text adapter. The adapter leaves the view alone
        // when the content has not changed.
        if ((dirtyFlags & 0x28000000001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.closedCount, taskClosedCount);
        }
        // The child comment goes to both the read-only comment view and the edit field through
        // setHtmlText. Bit 0x80000000 or a whole-task change triggers it.
        if ((dirtyFlags & 0x20080000001L) != 0) {
            // api target 1

            this.comment.setHtmlText(taskChildComment);
            this.editComment.setHtmlText(taskChildComment);
        }
        // Writes every value from the whole-task section. The listeners here are null when task is
        // null, which removes the clicks from these views. taskOpen's click is a method reference
        // to startClick on this task, created on each such pass.
        if ((dirtyFlags & 0x20000000001L) != 0) {
            // api target 1

            this.editComment.setHint(taskCommentHint);
            ((LocalizedButton) this.exportToExcel).setOnClickListener(taskExportToExcelClickListener);
            ((LocalizedButton) this.formCollectionUpdateBtn).setOnClickListener(taskOnUpdateFormDataClickListener);
            // localizedTextView is shown only for urgent tasks.
            this.localizedTextView.setVisibility(taskUrgentViewVISIBLEViewGONE);
            // The linked-task block gets its click here, while its visibility is written under the
            // linkedTask bit.
            this.mboundView3.setOnClickListener(taskLinkedTaskClickListener);
            this.mboundView41.setOnClickListener(taskAttachmentsClickListener);
            TextViewBindingAdapter.setText(this.mboundView42, taskMinimalAttachmentsCountMessage);
            // The color was resolved in the read phase from a color resource: the alert color
            // after an attempted close, the primary color otherwise.
            this.mboundView42.setTextColor(mboundView42WasAttemptToCLoseColor);
            this.mboundView43.setOnClickListener(taskExecutorAttsClickListener);
            this.mboundView45.setOnClickListener(taskExecutorAttsAddClickListener);
            TextViewBindingAdapter.setText(this.mboundView5, taskLinkedTaskTypeNameText);
            // The closed-by-system notice is visible only when isWasClosedBySystem is true.
            this.mboundView7.setVisibility(taskWasClosedBySystemViewVISIBLEViewGONE);
            // The status layout uses isStatusVisible, which is evaluated with the root view's
            // context.
            this.statusLayout.setVisibility(taskStatusVisibleViewVISIBLEViewGONE);
            ((LocalizedButton) this.taskClose).setOnClickListener(taskCloseClickListener);
            ((LocalizedButton) this.taskOpen).setOnClickListener(task == null ? null : task::startClick);
            ((LocalizedButton) this.taskClose).setText(taskTextFinishButton);
            ((LocalizedButton) this.taskClosedOpen).setOnClickListener(taskOnQuestionsClickListener);
            // The deadline text is written here. Its color is written separately under bit 0x400.
            TextViewBindingAdapter.setText(this.taskDeadline, taskDeadlineDateText);
            // The details text and its visibility are written together, both from the same details
            // read.
            TextViewBindingAdapter.setText(this.taskDetails, taskDetailsText);
            this.taskDetails.setVisibility(taskDetailsTextEmptyViewGONEViewVISIBLE);
            ((LocalizedButton) this.taskExecuteStatus).setOnClickListener(taskExecutionStatusClickListener);
            // taskInfo's click goes to infoClick. Its visibility is written under the cleaning
            // bit.
            this.taskInfo.setOnClickListener(taskInfoClickListener);
            ((LocalizedButton) this.taskOpen).setText(taskTextStartButton);
            ((LocalizedButton) this.taskQuestions).setOnClickListener(taskOnQuestionsClickListener);
            // The status text comes from getStatus with the root view's context.
            TextViewBindingAdapter.setText(this.taskStatus, taskStatusText);
        }
        // exportToExcel and textView2 both hide for periodic tasks.
        if ((dirtyFlags & 0x20000000201L) != 0) {
            // api target 1

            ((LocalizedButton) this.exportToExcel).setVisibility(taskPeriodicViewGONEViewVISIBLE);
            this.textView2.setVisibility(taskPeriodicViewGONEViewVISIBLE);
        }
        // The download-form button is shown only when isShowDownloadFormBtn is true.
        if ((dirtyFlags & 0x20000400001L) != 0) {
            // api target 1

            ((LocalizedButton) this.formCollectionUpdateBtn).setVisibility(taskShowDownloadFormBtnViewVISIBLEViewGONE);
        }
        // The linked task name is written on bit 0x10, without touching the linked row's
        // visibility.
        if ((dirtyFlags & 0x20000000011L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.linkedTaskName, taskLinkedTaskName);
        }
        // mboundView31 and mboundView44 show for the executor, and mboundView46 shows for everyone
        // else, so only one group is visible at a time.
        if ((dirtyFlags & 0x20000000003L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mboundView1OnClickListener);
            this.mboundView31.setVisibility(taskExecutorViewVISIBLEViewGONE);
            this.mboundView44.setVisibility(taskExecutorViewVISIBLEViewGONE);
            // Uses the inverted executor visibility computed in the read phase.
            this.mboundView46.setVisibility(taskExecutorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20000001001L) != 0) {
            // api target 1

            this.mboundView14.setVisibility(taskShowOverdueCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000004001L) != 0) {
            // api target 1

            this.mboundView17.setVisibility(taskShowShopNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000008001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView18, taskShopName);
        }
        if ((dirtyFlags & 0x20000010001L) != 0) {
            // api target 1

            this.mboundView19.setVisibility(taskShowResultViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000020001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView20, taskResult);
        }
        if ((dirtyFlags & 0x20000040001L) != 0) {
            // api target 1

            this.mboundView21.setVisibility(taskShowIntegrationDateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000080001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView22, taskIntegrationFileDate);
        }
        // Applied on bit 0x100000 alone, so the integration date's color can change without
        // rewriting its text.
        if ((dirtyFlags & 0x20000100001L) != 0) {
            // api target 1

            this.mboundView22.setTextColor(taskIntegrationDateColor);
        }
        // The linked-task block's visibility follows isLinkedTask on bit 0x8.
        if ((dirtyFlags & 0x20000000009L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(taskLinkedTaskViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20040000001L) != 0) {
            // api target 1

            this.mboundView36.setVisibility(taskCommentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20100000001L) != 0) {
            // api target 1

            this.mboundView39.setVisibility(taskSupervisorCommentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20400000001L) != 0) {
            // api target 1

            this.mboundView41.setVisibility(taskAuthorAttachmentsExistViewVISIBLEViewGONE);
        }
        // The required-attachments label's visibility has its own bit, while its text and color
        // are written in the whole-task block.
        if ((dirtyFlags & 0x20800000001L) != 0) {
            // api target 1

            this.mboundView42.setVisibility(taskShouldShowRequiredAttsLabelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x21000000001L) != 0) {
            // api target 1

            this.mboundView43.setVisibility(taskExecutorAttachmentsExistViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22000000001L) != 0) {
            // api target 1

            this.mboundView45.setVisibility(taskCanAddAttachmentsViewVISIBLEViewGONE);
        }
        // Uses the combined periodic-or-routed visibility, which is refreshed when periodic,
        // routed, the whole task or a full refresh is pending.
        if ((dirtyFlags & 0x24000000201L) != 0) {
            // api target 1

            this.mboundView47.setVisibility(taskPeriodicTaskRoutedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x20000000021L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(taskQueuedViewVISIBLEViewGONE);
        }
        // The supervisor comment is written as HTML on bit 0x200000000.
        if ((dirtyFlags & 0x20200000001L) != 0) {
            // api target 1

            this.supervisorComment.setHtmlText(taskSupervisorComment);
        }
        // The same deadline color is applied to the local-time text, the deadline, the overdue
        // count and its label.
        if ((dirtyFlags & 0x20000000401L) != 0) {
            // api target 1

            this.taskByLocalTime.setTextColor(taskDeadlineDateColor);
            this.taskDeadline.setTextColor(taskDeadlineDateColor);
            this.taskOverdue.setTextColor(taskDeadlineDateColor);
            this.taskOverdueLabel.setTextColor(taskDeadlineDateColor);
        }
        // taskByLocalTime gets an int through setText on bit 0x800.
        if ((dirtyFlags & 0x20000000801L) != 0) {
            // api target 1

            this.taskByLocalTime.setText(taskByLocalTimeText);
        }
        // taskClose's enabled state and its visibility have separate bits, so the button can be
        // visible but disabled.
        if ((dirtyFlags & 0x20004000001L) != 0) {
            // api target 1

            ((LocalizedButton) this.taskClose).setEnabled(taskCloseButtonEnabled);
        }
        // taskClose is shown only when isCanClose is true.
        if ((dirtyFlags & 0x20008000001L) != 0) {
            // api target 1

            ((LocalizedButton) this.taskClose).setVisibility(taskCanCloseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000000101L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.taskCloseDate, taskFinishDate);
        }
        if ((dirtyFlags & 0x20020000001L) != 0) {
            // api target 1

            ((LocalizedButton) this.taskClosedOpen).setVisibility(taskShowClosedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000000041L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.taskCreatedDate, taskCreatedDateText);
        }
        // Visibility is written before the HTML text. Both come from the same description read.
        if ((dirtyFlags & 0x20001000001L) != 0) {
            // api target 1

            this.taskDescription.setVisibility(taskDescriptionEmptyViewGONEViewVISIBLE);
            this.taskDescription.setHtmlText(taskDescriptionText);
        }
        // The execute-status button hides for exemplar tasks. Its click listener is written in the
        // whole-task block.
        if ((dirtyFlags & 0x30000000001L) != 0) {
            // api target 1

            ((LocalizedButton) this.taskExecuteStatus).setVisibility(taskExemplarViewGONEViewVISIBLE);
        }
        // taskInfo hides while cleaning is true.
        if ((dirtyFlags & 0x20000200001L) != 0) {
            // api target 1

            this.taskInfo.setVisibility(taskCleaningViewGONEViewVISIBLE);
        }
        // taskName shows getFullName.
        if ((dirtyFlags & 0x20000800001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.taskName, taskFullName);
        }
        // taskOpen shows only when isCanStart is true.
        if ((dirtyFlags & 0x20002000001L) != 0) {
            // api target 1

            ((LocalizedButton) this.taskOpen).setVisibility(taskCanStartViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000002001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.taskOverdue, taskOverdueResponseCount);
        }
        // taskQuestions shows only when isShowForm is true.
        if ((dirtyFlags & 0x20010000001L) != 0) {
            // api target 1

            ((LocalizedButton) this.taskQuestions).setVisibility(taskShowFormViewVISIBLEViewGONE);
        }
    }

    /**
     * Forwards clicks to onQuestionsClick on the stored model. One instance serves both
     * taskClosedOpen and taskQuestions.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        /**
         * Stores the model on every pass and returns this listener. For a null model it returns
         * null, so the view gets no listener rather than one without a model.
         */
        public OnClickListenerImpl setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model from the most recent pass, so after setTask the clicks reach the new
            // model once the next pass has run.
            this.value.onQuestionsClick(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView43, the executor attachments row, to executorAttsClick on the
     * stored model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl1 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            // Stores the model and returns null for a null model, so the row's click is removed.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.executorAttsClick(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView41, the author attachments row, to attachmentsClick on the
     * stored model.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl2 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.attachmentsClick(arg0); 
        }
    }
    /**
     * Forwards clicks on taskInfo to infoClick on the stored model.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl3 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.infoClick(arg0); 
        }
    }
    /**
     * Forwards clicks on the mboundView3 linked-task block to linkedTaskClick on the stored model.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl4 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.linkedTaskClick(arg0); 
        }
    }
    /**
     * Forwards clicks on formCollectionUpdateBtn to onUpdateFormData on the stored model.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl5 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUpdateFormData(arg0); 
        }
    }
    /**
     * Forwards clicks on exportToExcel to exportToExcelClick on the stored model.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl6 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.exportToExcelClick(arg0); 
        }
    }
    /**
     * Forwards clicks on taskClose to closeClick on the stored model. Whether the button can be
     * pressed depends on isCloseButtonEnabled.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl7 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.closeClick(arg0); 
        }
    }
    /**
     * Forwards clicks to executionStatusClick on the stored model. It serves taskExecuteStatus,
     * and mboundView1 when the user is not the executor.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl8 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.executionStatusClick(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView45, the add-attachment row, to executorAttsAddClick on the
     * stored model.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener {
        private ru.privitro.wrs.manualTasks.ManualTaskViewModel value;
        public OnClickListenerImpl9 setValue(ru.privitro.wrs.manualTasks.ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.executorAttsAddClick(arg0); 
        }
    }
}
