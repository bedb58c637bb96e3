/*
 * Binds one manual-task item layout to a ManualTaskViewModel. The constructor collects the
 * layout's views into fields, and setTask (or setVariable with id 98) stores the model and
 * observes it. executeBindings then pushes the model's texts, colors, visibility flags and click
 * handlers into those views. Pending work is kept as bits in two long dirty-flag words guarded by
 * synchronized(this): replacing the model sets bit 0x1, each observed property change sets its own
 * bit through onChangeTask, and invalidateAll sets bit 0x20000000000, which every update mask
 * contains. executeBindings takes and clears those bits, recomputes only the values whose masks
 * match and rewrites only the matching views, while cached listener objects forward each tap to
 * one model method.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;

/**
 * The parent FpaItemManualTaskBinding receives from the constructor the views it keeps as named
 * fields, such as card, taskName, taskClose and linearLayout2. Views that only this class writes
 * are held in the private mboundView fields. The two dirty-flag words at the end of the class
 * record what the next executeBindings pass must refresh.
 */
public class FpaItemManualTaskBindingImpl extends FpaItemManualTaskBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are placed by this table in slots 52 to 62
     * of the 63-slot bindings array. Each of them is only handed to the parent constructor, and
     * executeBindings writes none of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.taskLL, 52);
        sViewsWithIds.put(R.id.appCompatImageView, 53);
        sViewsWithIds.put(R.id.linearLayout3, 54);
        sViewsWithIds.put(R.id.relativeLayout2, 55);
        sViewsWithIds.put(R.id.textView3, 56);
        sViewsWithIds.put(R.id.shopNameView, 57);
        sViewsWithIds.put(R.id.integrationDateView, 58);
        sViewsWithIds.put(R.id.resultView, 59);
        sViewsWithIds.put(R.id.inputLayoutSupervisorComment, 60);
        sViewsWithIds.put(R.id.imageView3, 61);
        sViewsWithIds.put(R.id.textView6, 62);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shown only when isShowOverdueCount is true; the overdue count itself is written to
     * taskOverdue.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Status row whose visibility follows isStatusVisible, while the status text goes to
     * taskStatus.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    /**
     * Shop-name row, shown when isShowShopName is true; the next field is the text view that
     * receives getShopName.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView22;
    /**
     * Integration-date row (isShowIntegrationDate); the next field shows getIntegrationFileDate in
     * the color returned by getIntegrationDateColor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    /**
     * Result row (isShowResult); the next field is the text view that receives getResult.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    /**
     * Linked-task block: it is visible when isLinkedTask is true, and a tap on it calls
     * linkedTaskClick.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * mboundView31, mboundView34 and mboundView45 share executorVisibility and are shown only when
     * isExecutor is true; mboundView47 always takes the opposite value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView34;
    /**
     * Comment block, shown when isCommentVisible is true; the next field is the supervisor-comment
     * block, driven by isSupervisorCommentVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView37;
    @NonNull
    private final android.widget.LinearLayout mboundView40;
    /**
     * Author-attachments block: it is visible when isAuthorAttachmentsExist is true, and a tap
     * calls attachmentsClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView42;
    /**
     * Shows getMinimalAttachmentsCountMessage when isShouldShowRequiredAttsLabel is true. Its
     * color switches to the alert color once isWasAttemptToCLose is true and is the primary color
     * otherwise.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView43;
    /**
     * Executor-attachments block: it is visible when isExecutorAttachmentsExist is true, and a tap
     * calls executorAttsClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView44;
    @NonNull
    private final android.widget.LinearLayout mboundView45;
    /**
     * Add-attachments control: it is visible when isCanAddAttachments is true, and a tap calls
     * executorAttsAddClick.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView46;
    /**
     * Shown only for non-executors, the reverse of mboundView31, mboundView34 and mboundView45.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView47;
    /**
     * Receives getLinkedTaskTypeNameText; the next two fields are shown only when getQueued and
     * isWasClosedBySystem are true, respectively.
     */
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView5;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView6;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView7;
    // listeners
    private OnClickListenerImpl2 mAttachmentsClickListener;
    /**
     * Each listener field starts null and is created the first time executeBindings needs it. It
     * is then reused on every later pass, with setValue pointing it at the current task, so
     * rebinding allocates no new listeners.
     */
    private OnClickListenerImpl8 mCloseClickListener;
    private OnClickListenerImpl9 mExecutionStatusClickListener;
    private OnClickListenerImpl10 mExecutorAttsAddClickListener;
    private OnClickListenerImpl1 mExecutorAttsClickListener;
    private OnClickListenerImpl7 mExportToExcelClickListener;
    private OnClickListenerImpl3 mInfoClickListener;
    private OnClickListenerImpl4 mLinkedTaskClickListener;
    private OnClickListenerImpl mQuestionsClickListener;
    private OnClickListenerImpl5 mUpdateFormDataClickListener;
    private OnClickListenerImpl6 mStartClickListener;

    /**
     * mapBindings walks root once and fills a 63-slot array with the views it finds, using
     * sViewsWithIds for the views that are placed by id.
     */
    public FpaItemManualTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 given to the parent is the number of observed locals; the task is local field 0 in
     * setTask and onFieldChange. Every slot is cast to the type its layout element must have, so a
     * layout edit that changes an element's type fails here with a ClassCastException.
     */
    private FpaItemManualTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[49]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[39]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[38]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[27]
            , (android.widget.ImageView) bindings[61]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextInputLayout) bindings[60]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[54]
            , null
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.TextView) bindings[59]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[57]
            , null
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[41]
            , null
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[13]
            , (android.view.View) bindings[33]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10]
            , (android.view.View) bindings[36]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[30]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[29]
            , (android.view.View) bindings[51]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[52]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[28]
            , (android.view.View) bindings[32]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[16]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[15]
            , (android.view.View) bindings[35]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[20]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[11]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[56]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[62]
            );
        // Clearing the tag removes the marker that mapBindings used to find this view, which
        // leaves the tag free for other use. Parent-held views are cleared first; each private
        // view is then cast from its slot into its field and cleared.
        this.card.setTag(null);
        this.categoryStatusColorView.setTag(null);
        this.closeDateLayout.setTag(null);
        this.closedCount.setTag(null);
        this.comment.setTag(null);
        this.editComment.setTag(null);
        this.exportToExcel.setTag(null);
        this.formCollectionUpdateBtn.setTag(null);
        this.linearLayout2.setTag(null);
        this.linkedTaskName.setTag(null);
        this.localizedTextView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.RelativeLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView42 = (android.widget.LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.LinearLayout) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.LinearLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView5 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7];
        this.mboundView7.setTag(null);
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
        // Ties root to this binding so that the binding can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first full pass; until that pass runs, the
        // views keep the values the layout gave them.
        invalidateAll();
    }

    /**
     * Forces the next pass to recompute every value and rewrite every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20000000000 (bit 41) is part of every mask in executeBindings, including
                // the outer 0x3ffffffffff guard, so this one bit selects every block and every
                // view write. mDirtyFlags_1 is cleared because its bits are only ever set inside a
                // pass, as branch records.
                mDirtyFlags = 0x20000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules a later pass instead of binding now, so several changes made before it runs
        // are applied together.
        requestRebind();
    }

    /**
     * Returns true while either word has a bit set, meaning some change has not yet reached the
     * views; the words are read under the same lock the setters use.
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
     * Accepts only variable id 98, the same id that setTask reports through notifyPropertyChanged.
     * Any other id returns false with nothing stored, and a value that is not a
     * ManualTaskViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (98 == variableId) {
            setTask((ManualTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same instance again still marks the item dirty and schedules a full rebind of
     * every task-dependent value.
     */
    @Override
    public void setTask(@Nullable ManualTaskViewModel Task) {
        // Registering first means property changes from the new model reach onFieldChange as local
        // field 0, and the previous model stops reporting to this binding. With null, nothing is
        // observed, and the next pass writes defaults: null texts, no click handlers, most rows
        // such as the shop name and close button GONE, while rows driven by negated flags, such as
        // taskInfo and exportToExcel, stay VISIBLE.
        updateRegistration(0, Task);
        this.mTask = Task;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes every value
            // just as invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 98 changed before the rebind is scheduled.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    /**
     * Only local field 0, the task, is observed. Returning true makes the base class schedule a
     * rebind, and false ignores the event.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTask((ManualTaskViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to one bit of mDirtyFlags, from 0x2 up to 0x10000000000, and
     * returns true so a rebind is scheduled. Each bit appears only in the masks of the values that
     * property feeds, so the next pass re-reads just those values and rewrites just their views.
     */
    private boolean onChangeTask(ManualTaskViewModel Task, int fieldId) {
        // fieldId 0 means every property changed, so it sets the same 0x1 bit as setTask and
        // refreshes everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        // Any id not listed above returns false, so no rebind is requested for it.
        return false;
    }


    /**
     * Applies pending changes in two phases. First, each block whose mask overlaps the dirty bits
     * reads its values from the task into locals. Then each view whose mask overlaps is written
     * from those locals. Most locals are written only under the same mask that computed them. The
     * short steps after the main block cover the few views whose mask is wider than the input they
     * use, so a default left by a skipped block is not shown.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // The bits are copied and cleared under the lock. Changes that arrive while this pass runs
        // then set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The task is read once, so every value in this pass comes from the same model even if
        // setTask runs meanwhile.
        ManualTaskViewModel task = mTask;
        // These defaults (null, 0, false) are what the views receive when the task is null,
        // because each getter call is guarded by a non-null check.
        OnClickListenerImpl questionsListener = null;
        OnClickListenerImpl1 executorAttsListener = null;
        OnClickListenerImpl2 attachmentsListener = null;
        OnClickListenerImpl3 infoListener = null;
        OnClickListenerImpl4 linkedTaskListener = null;
        OnClickListenerImpl5 updateFormDataListener = null;
        OnClickListenerImpl6 startListener = null;
        OnClickListenerImpl7 exportToExcelListener = null;
        OnClickListenerImpl8 closeListener = null;
        OnClickListenerImpl9 executionStatusListener = null;
        OnClickListenerImpl10 executorAttsAddListener = null;
        String linkedTaskTypeNameText = null;
        String commentHint = null;
        String detailsText = null;
        String status = null;
        String minimalAttachmentsCountMessage = null;
        String deadlineDateText = null;
        String supervisorCommentText = null;
        String childComment = null;
        String shopName = null;
        String createdDate = null;
        String result = null;
        String linkedTaskNameText = null;
        String finishDate = null;
        String description = null;
        String integrationFileDate = null;
        String closedCountText = null;
        String fullName = null;
        String overdueResponseCount = null;
        int textStartButton = 0;
        int textFinishButton = 0;
        int attachmentsMessageColor = 0;
        int urgentVisibility = 0;
        int statusVisibility = 0;
        int detailsVisibility = 0;
        int closedBySystemVisibility = 0;
        int shopNameVisibility = 0;
        int resultVisibility = 0;
        int requiredAttsLabelVisibility = 0;
        int downloadFormBtnVisibility = 0;
        int infoVisibility = 0;
        int overdueCountVisibility = 0;
        int startVisibility = 0;
        int exportToExcelVisibility = 0;
        int supervisorCommentVisibility = 0;
        int commentVisibility = 0;
        int addAttachmentsVisibility = 0;
        int executionStatusVisibility = 0;
        int integrationDateVisibility = 0;
        int closeVisibility = 0;
        int closedOpenVisibility = 0;
        int linkedTaskVisibility = 0;
        int closeDateVisibility = 0;
        int authorAttachmentsVisibility = 0;
        int executorAttachmentsVisibility = 0;
        int executorVisibility = 0;
        int nonExecutorVisibility = 0;
        int questionsVisibility = 0;
        int queuedVisibility = 0;
        int integrationDateColor = 0;
        int statusStrokeColor = 0;
        int byLocalTimeText = 0;
        int deadlineDateColor = 0;
        // These four are declared outside the blocks because they are read again after the main
        // block: cleaning and periodic for textView2 and linearLayout2, executor for the click
        // handler on mboundView1, and closeButtonEnabled for taskClose.
        boolean cleaning = false;
        boolean periodic = false;
        boolean executor = false;
        boolean closeButtonEnabled = false;

        // 0x3ffffffffff covers bits 0 to 41, every bit that setTask, onChangeTask or invalidateAll
        // can set, so a pass with nothing dirty skips all reads.
        if ((dirtyFlags & 0x3ffffffffffL) != 0) {
            // Each block follows one pattern: its mask is the bit of the property it reads, plus
            // 0x1 (task replaced or fieldId 0) and bit 41 (invalidateAll). For example,
            // 0x20000008001 combines 0x8000 from fieldId 86 with those two bits. The bits ORed
            // into dirtyFlags or dirtyFlags_1 record which branch was taken; of these, only 0x10
            // and 0x4000 of dirtyFlags_1 and 0x4000000000000000 of dirtyFlags are tested further
            // down.
            if ((dirtyFlags & 0x20000008001L) != 0) {
                boolean showShopName = false;
                if (task != null) {
                    showShopName = task.isShowShopName();
                }
                dirtyFlags_1 |= showShopName ? 0x200000L : 0x100000L;
                shopNameVisibility = showShopName ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20000100001L) != 0) {
                boolean showResult = false;
                if (task != null) {
                    showResult = task.isShowResult();
                }
                dirtyFlags_1 |= showResult ? 0x2L : 0x1L;
                resultVisibility = showResult ? View.VISIBLE : View.GONE;
            }
            // This block runs only on 0x1 or bit 41. The values it reads have no property bit of
            // their own: status, details, deadline text, button labels, urgent, close attempt,
            // closed by system and every click listener. A notification carrying any other field
            // id therefore does not refresh them until the task is set again, fieldId 0 is
            // notified or invalidateAll runs.
            if ((dirtyFlags & 0x20000000001L) != 0) {
                boolean wasClosedBySystem = false;
                boolean statusVisible = false;
                boolean urgent = false;
                boolean wasAttemptToCLose = false;
                // With a null task, every listener stays null and the flags stay false, which
                // later clears the click handlers and hides the urgent, status and
                // closed-by-system views.
                if (task != null) {
                    // Each listener is created once and retargeted with setValue. Since the task
                    // is non-null here, setValue returns the listener itself.
                    if (mQuestionsClickListener == null) {
                        mQuestionsClickListener = new OnClickListenerImpl();
                    }
                    questionsListener = mQuestionsClickListener.setValue(task);
                    // Getters that build display text take the root view's context, presumably to
                    // resolve string resources for the current locale.
                    linkedTaskTypeNameText = task.getLinkedTaskTypeNameText(getRoot().getContext());
                    if (mExecutorAttsClickListener == null) {
                        mExecutorAttsClickListener = new OnClickListenerImpl1();
                    }
                    executorAttsListener = mExecutorAttsClickListener.setValue(task);
                    if (mAttachmentsClickListener == null) {
                        mAttachmentsClickListener = new OnClickListenerImpl2();
                    }
                    attachmentsListener = mAttachmentsClickListener.setValue(task);
                    if (mInfoClickListener == null) {
                        mInfoClickListener = new OnClickListenerImpl3();
                    }
                    infoListener = mInfoClickListener.setValue(task);
                    if (mLinkedTaskClickListener == null) {
                        mLinkedTaskClickListener = new OnClickListenerImpl4();
                    }
                    linkedTaskListener = mLinkedTaskClickListener.setValue(task);
                    detailsText = task.getDetailsText(getRoot().getContext());
                    textStartButton = task.textStartButton();
                    wasAttemptToCLose = task.isWasAttemptToCLose();
                    commentHint = task.getCommentHint(getRoot().getContext());
                    if (mUpdateFormDataClickListener == null) {
                        mUpdateFormDataClickListener = new OnClickListenerImpl5();
                    }
                    updateFormDataListener = mUpdateFormDataClickListener.setValue(task);
                    status = task.getStatus(getRoot().getContext());
                    urgent = task.getUrgent();
                    if (mStartClickListener == null) {
                        mStartClickListener = new OnClickListenerImpl6();
                    }
                    startListener = mStartClickListener.setValue(task);
                    if (mExportToExcelClickListener == null) {
                        mExportToExcelClickListener = new OnClickListenerImpl7();
                    }
                    exportToExcelListener = mExportToExcelClickListener.setValue(task);
                    statusVisible = task.isStatusVisible(getRoot().getContext());
                    minimalAttachmentsCountMessage = task.getMinimalAttachmentsCountMessage(getRoot().getContext());
                    if (mCloseClickListener == null) {
                        mCloseClickListener = new OnClickListenerImpl8();
                    }
                    closeListener = mCloseClickListener.setValue(task);
                    wasClosedBySystem = task.isWasClosedBySystem();
                    textFinishButton = task.textFinishButton();
                    if (mExecutionStatusClickListener == null) {
                        mExecutionStatusClickListener = new OnClickListenerImpl9();
                    }
                    executionStatusListener = mExecutionStatusClickListener.setValue(task);
                    deadlineDateText = task.getDeadlineDateText(getRoot().getContext());
                    if (mExecutorAttsAddClickListener == null) {
                        mExecutorAttsAddClickListener = new OnClickListenerImpl10();
                    }
                    executorAttsAddListener = mExecutorAttsAddClickListener.setValue(task);
                }
                // The urgent branch is recorded in dirtyFlags, while the other three branches here
                // are recorded in dirtyFlags_1.
                dirtyFlags_1 |= wasAttemptToCLose ? 0x2000000L : 0x1000000L;
                dirtyFlags |= urgent ? 0x80000000000000L : 0x40000000000000L;
                dirtyFlags_1 |= statusVisible ? 0x800000L : 0x400000L;
                dirtyFlags_1 |= wasClosedBySystem ? 0x8L : 0x4L;
                // A null detailsText counts as not empty, so taskDetails stays VISIBLE with no
                // text; only an empty string hides it. For example, a null task gives detailsText
                // null and detailsVisibility VISIBLE.
                boolean detailsEmpty = false;
                if (detailsText != null) {
                    detailsEmpty = detailsText.isEmpty();
                }
                dirtyFlags |= detailsEmpty ? 0x20000000000000L : 0x10000000000000L;
                // getColorFromResource resolves the color in mboundView43's context. After a close
                // attempt (isWasAttemptToCLose true) the message uses wrs_alert_color; otherwise
                // it uses wrs_color_primary.
                attachmentsMessageColor = getColorFromResource(mboundView43,
                        wasAttemptToCLose ? R.color.wrs_alert_color : R.color.wrs_color_primary);
                urgentVisibility = urgent ? View.VISIBLE : View.GONE;
                statusVisibility = statusVisible ? View.VISIBLE : View.GONE;
                detailsVisibility = detailsEmpty ? View.GONE : View.VISIBLE;
                closedBySystemVisibility = wasClosedBySystem ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20800000001L) != 0) {
                boolean shouldShowRequiredAttsLabel = false;
                if (task != null) {
                    shouldShowRequiredAttsLabel = task.isShouldShowRequiredAttsLabel();
                }
                dirtyFlags |= shouldShowRequiredAttsLabel ? 0x200000000000000L : 0x100000000000000L;
                requiredAttsLabelVisibility = shouldShowRequiredAttsLabel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20000400001L) != 0) {
                boolean showDownloadFormBtn = false;
                if (task != null) {
                    showDownloadFormBtn = task.isShowDownloadFormBtn();
                }
                dirtyFlags_1 |= showDownloadFormBtn ? 0x200000000L : 0x100000000L;
                downloadFormBtnVisibility = showDownloadFormBtn ? View.VISIBLE : View.GONE;
            }
            // taskInfo's visibility is the negation of isCleaning: it is VISIBLE when cleaning is
            // false, including when the task is null.
            if ((dirtyFlags & 0x20000000401L) != 0) {
                if (task != null) {
                    cleaning = task.isCleaning();
                }
                dirtyFlags_1 |= cleaning ? 0x20000000000L : 0x10000000000L;
                infoVisibility = cleaning ? View.GONE : View.VISIBLE;
            }
            // When the task is null, supervisorCommentText stays null and setHtmlText receives
            // null.
            if ((dirtyFlags & 0x20200000001L) != 0 && task != null) {
                supervisorCommentText = task.getSupervisorComment();
            }
            if ((dirtyFlags & 0x20000002001L) != 0) {
                boolean showOverdueCount = false;
                if (task != null) {
                    showOverdueCount = task.isShowOverdueCount();
                }
                dirtyFlags_1 |= showOverdueCount ? 0x800000000L : 0x400000000L;
                overdueCountVisibility = showOverdueCount ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20080000001L) != 0 && task != null) {
                childComment = task.getChildComment();
            }
            if ((dirtyFlags & 0x20002000001L) != 0) {
                boolean canStart = false;
                if (task != null) {
                    canStart = task.isCanStart();
                }
                dirtyFlags_1 |= canStart ? 0x80000000L : 0x40000000L;
                startVisibility = canStart ? View.VISIBLE : View.GONE;
            }
            // isPeriodic feeds three outputs with different masks: exportToExcel (0x20000000201),
            // linearLayout2 with isRouted (0x24000000201) and textView2 with isCleaning
            // (0x20000000601). The block runs when any of these bits is dirty, and each inner
            // check sets a branch bit only for an output whose own mask matched.
            if ((dirtyFlags & 0x24000000601L) != 0) {
                if (task != null) {
                    periodic = task.isPeriodic();
                }
                if ((dirtyFlags & 0x20000000201L) != 0) {
                    dirtyFlags |= periodic ? 0x200000000000L : 0x100000000000L;
                }
                // When the task is not periodic, bit 0x4000000000000000 is set so that isRouted is
                // read below. A periodic task hides linearLayout2 regardless, so routed is then
                // left false.
                if ((dirtyFlags & 0x24000000201L) != 0) {
                    dirtyFlags |= periodic ? 0x8000000000000000L : 0x4000000000000000L;
                }
                // A non-periodic result sets 0x10 in dirtyFlags_1, which makes the step after the
                // main block re-read isCleaning for textView2.
                if ((dirtyFlags & 0x20000000601L) != 0) {
                    dirtyFlags_1 |= periodic ? 0x20L : 0x10L;
                }
                if ((dirtyFlags & 0x20000000201L) != 0) {
                    // exportToExcel is VISIBLE only for non-periodic tasks, and also VISIBLE when
                    // the task is null.
                    exportToExcelVisibility = periodic ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x20100000001L) != 0) {
                boolean supervisorCommentVisible = false;
                if (task != null) {
                    supervisorCommentVisible = task.isSupervisorCommentVisible();
                }
                dirtyFlags |= supervisorCommentVisible ? 0x2000000000000000L : 0x1000000000000000L;
                supervisorCommentVisibility = supervisorCommentVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20000010001L) != 0 && task != null) {
                shopName = task.getShopName();
            }
            if ((dirtyFlags & 0x20040000001L) != 0) {
                boolean commentVisible = false;
                if (task != null) {
                    commentVisible = task.isCommentVisible();
                }
                dirtyFlags_1 |= commentVisible ? 0x200L : 0x100L;
                commentVisibility = commentVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x22000000001L) != 0) {
                boolean canAddAttachments = false;
                if (task != null) {
                    canAddAttachments = task.isCanAddAttachments();
                }
                dirtyFlags |= canAddAttachments ? 0x80000000000L : 0x40000000000L;
                addAttachmentsVisibility = canAddAttachments ? View.VISIBLE : View.GONE;
            }
            // closeButtonEnabled and closeVisibility come from separate properties with separate
            // masks (0x4000000 and 0x8000000), so the close button can be visible yet disabled.
            if ((dirtyFlags & 0x20004000001L) != 0 && task != null) {
                closeButtonEnabled = task.isCloseButtonEnabled();
            }
            if ((dirtyFlags & 0x20000000041L) != 0 && task != null) {
                createdDate = task.getCreatedDate();
            }
            if ((dirtyFlags & 0x20000200001L) != 0 && task != null) {
                result = task.getResult();
            }
            // Mask 0x30000000001 holds bit 0x10000000000 from fieldId 43. An exemplar task hides
            // taskExecuteStatus, and a null task leaves it VISIBLE.
            if ((dirtyFlags & 0x30000000001L) != 0) {
                boolean exemplar = false;
                if (task != null) {
                    exemplar = task.isExemplar();
                }
                dirtyFlags_1 |= exemplar ? 0x800L : 0x400L;
                executionStatusVisibility = exemplar ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x20000080001L) != 0 && task != null) {
                integrationDateColor = task.getIntegrationDateColor();
            }
            if ((dirtyFlags & 0x20000000011L) != 0 && task != null) {
                linkedTaskNameText = task.getLinkedTaskName();
            }
            if ((dirtyFlags & 0x20000000101L) != 0 && task != null) {
                finishDate = task.getFinishDate();
            }
            if ((dirtyFlags & 0x20001000001L) != 0 && task != null) {
                description = task.getDescription();
            }
            if ((dirtyFlags & 0x20000020001L) != 0) {
                boolean showIntegrationDate = false;
                if (task != null) {
                    showIntegrationDate = task.isShowIntegrationDate();
                }
                dirtyFlags |= showIntegrationDate ? 0x8000000000000L : 0x4000000000000L;
                integrationDateVisibility = showIntegrationDate ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20008000001L) != 0) {
                boolean canClose = false;
                if (task != null) {
                    canClose = task.isCanClose();
                }
                dirtyFlags_1 |= canClose ? 0x80000000000L : 0x40000000000L;
                closeVisibility = canClose ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20020000001L) != 0) {
                boolean showClosed = false;
                if (task != null) {
                    showClosed = task.isShowClosed();
                }
                dirtyFlags_1 |= showClosed ? 0x2000000000L : 0x1000000000L;
                closedOpenVisibility = showClosed ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20000040001L) != 0 && task != null) {
                integrationFileDate = task.getIntegrationFileDate();
            }
            // Mask 0x20000000009 is the only mask containing 0x8, so a notification for fieldId 57
            // refreshes just this flag and mboundView3's visibility.
            if ((dirtyFlags & 0x20000000009L) != 0) {
                boolean linkedTask = false;
                if (task != null) {
                    linkedTask = task.isLinkedTask();
                }
                dirtyFlags |= linkedTask ? 0x800000000000L : 0x400000000000L;
                linkedTaskVisibility = linkedTask ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x28000000001L) != 0 && task != null) {
                closedCountText = task.getClosedCount();
            }
            if ((dirtyFlags & 0x20000000081L) != 0) {
                boolean finished = false;
                if (task != null) {
                    finished = task.isFinished();
                }
                dirtyFlags_1 |= finished ? 0x8000000L : 0x4000000L;
                closeDateVisibility = finished ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20000000005L) != 0 && task != null) {
                statusStrokeColor = task.getStatusStrokeColor();
            }
            if ((dirtyFlags & 0x20400000001L) != 0) {
                boolean authorAttachmentsExist = false;
                if (task != null) {
                    authorAttachmentsExist = task.isAuthorAttachmentsExist();
                }
                dirtyFlags_1 |= authorAttachmentsExist ? 0x2000L : 0x1000L;
                authorAttachmentsVisibility = authorAttachmentsExist ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x21000000001L) != 0) {
                boolean executorAttachmentsExist = false;
                if (task != null) {
                    executorAttachmentsExist = task.isExecutorAttachmentsExist();
                }
                dirtyFlags_1 |= executorAttachmentsExist ? 0x80000L : 0x40000L;
                executorAttachmentsVisibility = executorAttachmentsExist ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20000800001L) != 0 && task != null) {
                fullName = task.getFullName();
            }
            // isExecutor drives two opposite groups of views and the click handler on mboundView1.
            // For a non-executor, 0x4000 in dirtyFlags_1 asks the step after the main block to
            // fetch the execution-status listener. Example: fieldId 38 sets only 0x2, so the
            // listener block above does not run; if isExecutor now returns false, that later step
            // still supplies the listener.
            if ((dirtyFlags & 0x20000000003L) != 0) {
                if (task != null) {
                    executor = task.isExecutor();
                }
                if (executor) {
                    dirtyFlags |= 0x800000000000000L;
                    dirtyFlags_1 |= 0x28000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags_1 |= 0x14000L;
                }
                executorVisibility = executor ? View.VISIBLE : View.GONE;
                nonExecutorVisibility = executor ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x20000001001L) != 0 && task != null) {
                byLocalTimeText = task.getByLocalTimeText();
            }
            if ((dirtyFlags & 0x20000004001L) != 0 && task != null) {
                overdueResponseCount = task.getOverdueResponseCount();
            }
            if ((dirtyFlags & 0x20010000001L) != 0) {
                boolean showForm = false;
                if (task != null) {
                    showForm = task.isShowForm();
                }
                dirtyFlags |= showForm ? 0x2000000000000L : 0x1000000000000L;
                questionsVisibility = showForm ? View.VISIBLE : View.GONE;
            }
            // getQueued alone controls mboundView6; the bit for fieldId 69 (0x20) is the only
            // trigger besides 0x1 and bit 41.
            if ((dirtyFlags & 0x20000000021L) != 0) {
                boolean queued = false;
                if (task != null) {
                    queued = task.getQueued();
                }
                dirtyFlags_1 |= queued ? 0x80L : 0x40L;
                queuedVisibility = queued ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20000000801L) != 0 && task != null) {
                deadlineDateColor = task.getDeadlineDateColor();
            }
        }
        // cleaning is also needed for textView2 when the task is not periodic
        if ((dirtyFlags_1 & 0x10L) != 0) {
            // Example: fieldId 65 sets only 0x200, which skips the isCleaning block above (mask
            // 0x401) and leaves cleaning false. For a non-periodic task, 0x10 is set, and this
            // re-read gives textView2 the model's real value.
            if (task != null) {
                cleaning = task.isCleaning();
            }
            // Branch bits for cleaning are recorded only when the cleaning mask itself matched, as
            // in the block above.
            if ((dirtyFlags & 0x20000000401L) != 0) {
                dirtyFlags_1 |= cleaning ? 0x20000000000L : 0x10000000000L;
            }
        }
        // routed stays false unless the non-periodic branch bit is set. That cannot change the
        // result, because a periodic task hides linearLayout2 either way.
        boolean routed = false;
        if ((dirtyFlags & 0x4000000000000000L) != 0 && task != null) {
            routed = task.isRouted();
        }
        // Supplies the execution-status listener for a non-executor when the main block, which
        // needs 0x1 or bit 41, did not run. The same cached instance is reused.
        if ((dirtyFlags_1 & 0x4000L) != 0 && task != null) {
            if (mExecutionStatusClickListener == null) {
                mExecutionStatusClickListener = new OnClickListenerImpl9();
            }
            executionStatusListener = mExecutionStatusClickListener.setValue(task);
        }
        // linearLayout2 is GONE when the task is periodic or routed and VISIBLE otherwise, and the
        // value is written only when this mask matched. For example, periodic false and routed
        // true gives GONE; a null task gives VISIBLE.
        long periodicRoutedDirty = dirtyFlags & 0x24000000201L;
        int linearLayout2Visibility = View.VISIBLE;
        if (periodicRoutedDirty != 0 && (periodic || routed)) {
            linearLayout2Visibility = View.GONE;
        }
        // textView2 is GONE for a periodic or cleaning task and VISIBLE otherwise; for example,
        // periodic false and cleaning true gives GONE.
        long periodicCleaningDirty = dirtyFlags & 0x20000000601L;
        int textView2Visibility = periodicCleaningDirty != 0 && (periodic || cleaning) ? View.GONE : View.VISIBLE;
        long executorDirty = dirtyFlags & 0x20000000003L;
        // Non-executors get the execution-status listener on mboundView1, and executors get null,
        // which removes any listener from an earlier pass.
        OnClickListenerImpl9 rootClickListener = executorDirty != 0 && !executor ? executionStatusListener : null;

        // convertColorToDrawable wraps the int from getStatusStrokeColor in a ColorDrawable, which
        // becomes the background of the colored strip view.
        if ((dirtyFlags & 0x20000000005L) != 0) {
            ViewBindingAdapter.setBackground(this.categoryStatusColorView, Converters.convertColorToDrawable(statusStrokeColor));
        }
        if ((dirtyFlags & 0x20000000081L) != 0) {
            this.closeDateLayout.setVisibility(closeDateVisibility);
        }
        if ((dirtyFlags & 0x28000000001L) != 0) {
            TextViewBindingAdapter.setText(this.closedCount, closedCountText);
        }
        // Both views receive the same getChildComment value through setHtmlText, so they always
        // show the same comment after a pass.
        if ((dirtyFlags & 0x20080000001L) != 0) {
            this.comment.setHtmlText(childComment);
            this.editComment.setHtmlText(childComment);
        }
        // Everything computed only in the 0x1 block is written here together. With a null task
        // each listener is null, which clears the click handlers, and the texts become null.
        if ((dirtyFlags & 0x20000000001L) != 0) {
            this.editComment.setHint(commentHint);
            ((Button) this.exportToExcel).setOnClickListener(exportToExcelListener);
            ((Button) this.formCollectionUpdateBtn).setOnClickListener(updateFormDataListener);
            this.localizedTextView.setVisibility(urgentVisibility);
            this.mboundView19.setVisibility(statusVisibility);
            // The same mboundView3 gets its click handler here and its visibility further down,
            // under the isLinkedTask mask.
            this.mboundView3.setOnClickListener(linkedTaskListener);
            this.mboundView42.setOnClickListener(attachmentsListener);
            TextViewBindingAdapter.setText(this.mboundView43, minimalAttachmentsCountMessage);
            this.mboundView43.setTextColor(attachmentsMessageColor);
            this.mboundView44.setOnClickListener(executorAttsListener);
            this.mboundView46.setOnClickListener(executorAttsAddListener);
            TextViewBindingAdapter.setText(this.mboundView5, linkedTaskTypeNameText);
            this.mboundView7.setVisibility(closedBySystemVisibility);
            ((Button) this.taskClose).setOnClickListener(closeListener);
            ((Button) this.taskClose).setText(textFinishButton);
            ((Button) this.taskClosedOpen).setOnClickListener(questionsListener);
            TextViewBindingAdapter.setText(this.taskDeadline, deadlineDateText);
            TextViewBindingAdapter.setText(this.taskDetails, detailsText);
            this.taskDetails.setVisibility(detailsVisibility);
            ((Button) this.taskExecuteStatus).setOnClickListener(executionStatusListener);
            this.taskInfo.setOnClickListener(infoListener);
            ((Button) this.taskOpen).setText(textStartButton);
            ((Button) this.taskOpen).setOnClickListener(startListener);
            ((Button) this.taskQuestions).setOnClickListener(questionsListener);
            TextViewBindingAdapter.setText(this.taskStatus, status);
        }
        // Written only under the mask that computed exportToExcelVisibility, so a pass triggered
        // by isRouted or isCleaning leaves this button alone.
        if ((dirtyFlags & 0x20000000201L) != 0) {
            ((Button) this.exportToExcel).setVisibility(exportToExcelVisibility);
        }
        if ((dirtyFlags & 0x20000400001L) != 0) {
            ((Button) this.formCollectionUpdateBtn).setVisibility(downloadFormBtnVisibility);
        }
        // Uses the combined periodic and routed mask, so a change to either property rewrites
        // linearLayout2.
        if (periodicRoutedDirty != 0) {
            this.linearLayout2.setVisibility(linearLayout2Visibility);
        }
        if ((dirtyFlags & 0x20000000011L) != 0) {
            TextViewBindingAdapter.setText(this.linkedTaskName, linkedTaskNameText);
        }
        // mboundView31, mboundView34 and mboundView45 are shown for executors and mboundView47 for
        // everyone else, so exactly one side is visible after each executor pass.
        if (executorDirty != 0) {
            // A non-executor can tap mboundView1 to call executionStatusClick, while an executor's
            // tap on it does nothing.
            this.mboundView1.setOnClickListener(rootClickListener);
            this.mboundView31.setVisibility(executorVisibility);
            this.mboundView34.setVisibility(executorVisibility);
            this.mboundView45.setVisibility(executorVisibility);
            this.mboundView47.setVisibility(nonExecutorVisibility);
        }
        if ((dirtyFlags & 0x20000002001L) != 0) {
            this.mboundView14.setVisibility(overdueCountVisibility);
        }
        if ((dirtyFlags & 0x20000008001L) != 0) {
            this.mboundView21.setVisibility(shopNameVisibility);
        }
        if ((dirtyFlags & 0x20000010001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView22, shopName);
        }
        if ((dirtyFlags & 0x20000020001L) != 0) {
            this.mboundView23.setVisibility(integrationDateVisibility);
        }
        if ((dirtyFlags & 0x20000040001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView24, integrationFileDate);
        }
        // Text and color of mboundView24 have separate bits (0x40000 and 0x80000), so either can
        // change without rewriting the other.
        if ((dirtyFlags & 0x20000080001L) != 0) {
            this.mboundView24.setTextColor(integrationDateColor);
        }
        if ((dirtyFlags & 0x20000100001L) != 0) {
            this.mboundView25.setVisibility(resultVisibility);
        }
        if ((dirtyFlags & 0x20000200001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView26, result);
        }
        if ((dirtyFlags & 0x20000000009L) != 0) {
            this.mboundView3.setVisibility(linkedTaskVisibility);
        }
        if ((dirtyFlags & 0x20040000001L) != 0) {
            this.mboundView37.setVisibility(commentVisibility);
        }
        if ((dirtyFlags & 0x20100000001L) != 0) {
            this.mboundView40.setVisibility(supervisorCommentVisibility);
        }
        if ((dirtyFlags & 0x20400000001L) != 0) {
            this.mboundView42.setVisibility(authorAttachmentsVisibility);
        }
        if ((dirtyFlags & 0x20800000001L) != 0) {
            this.mboundView43.setVisibility(requiredAttsLabelVisibility);
        }
        if ((dirtyFlags & 0x21000000001L) != 0) {
            this.mboundView44.setVisibility(executorAttachmentsVisibility);
        }
        if ((dirtyFlags & 0x22000000001L) != 0) {
            this.mboundView46.setVisibility(addAttachmentsVisibility);
        }
        if ((dirtyFlags & 0x20000000021L) != 0) {
            this.mboundView6.setVisibility(queuedVisibility);
        }
        if ((dirtyFlags & 0x20200000001L) != 0) {
            this.supervisorComment.setHtmlText(supervisorCommentText);
        }
        if ((dirtyFlags & 0x20000001001L) != 0) {
            this.taskByLocalTime.setText(byLocalTimeText);
        }
        // A single deadline color is applied to the local-time text, the deadline, the overdue
        // count and its label, so all four change together on fieldId 28.
        if ((dirtyFlags & 0x20000000801L) != 0) {
            this.taskByLocalTime.setTextColor(deadlineDateColor);
            this.taskDeadline.setTextColor(deadlineDateColor);
            this.taskOverdue.setTextColor(deadlineDateColor);
            this.taskOverdueLabel.setTextColor(deadlineDateColor);
        }
        // The enabled state uses isCloseButtonEnabled, while the next block sets visibility from
        // isCanClose.
        if ((dirtyFlags & 0x20004000001L) != 0) {
            ((Button) this.taskClose).setEnabled(closeButtonEnabled);
        }
        if ((dirtyFlags & 0x20008000001L) != 0) {
            ((Button) this.taskClose).setVisibility(closeVisibility);
        }
        if ((dirtyFlags & 0x20000000101L) != 0) {
            TextViewBindingAdapter.setText(this.taskCloseDate, finishDate);
        }
        if ((dirtyFlags & 0x20020000001L) != 0) {
            ((Button) this.taskClosedOpen).setVisibility(closedOpenVisibility);
        }
        if ((dirtyFlags & 0x20000000041L) != 0) {
            TextViewBindingAdapter.setText(this.taskCreatedDate, createdDate);
        }
        if ((dirtyFlags & 0x20001000001L) != 0) {
            this.taskDescription.setHtmlText(description);
        }
        if ((dirtyFlags & 0x30000000001L) != 0) {
            ((Button) this.taskExecuteStatus).setVisibility(executionStatusVisibility);
        }
        if ((dirtyFlags & 0x20000000401L) != 0) {
            this.taskInfo.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x20000800001L) != 0) {
            TextViewBindingAdapter.setText(this.taskName, fullName);
        }
        if ((dirtyFlags & 0x20002000001L) != 0) {
            ((Button) this.taskOpen).setVisibility(startVisibility);
        }
        if ((dirtyFlags & 0x20000004001L) != 0) {
            TextViewBindingAdapter.setText(this.taskOverdue, overdueResponseCount);
        }
        if ((dirtyFlags & 0x20010000001L) != 0) {
            ((Button) this.taskQuestions).setVisibility(questionsVisibility);
        }
        // Uses the combined periodic and cleaning mask, so a change to either property rewrites
        // textView2.
        if (periodicCleaningDirty != 0) {
            this.textView2.setVisibility(textView2Visibility);
        }
    }


    // Listener Stub Implementations
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        /**
         * Holds the task whose closeClick this listener calls, for taps on the taskClose button.
         * The field is replaced on each pass that builds listeners.
         */
        private ManualTaskViewModel value;
        /**
         * Stores the model and returns this listener, or null for a null model, so a view is never
         * given a listener without a model.
         */
        public OnClickListenerImpl8 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * A view receives this instance only from setValue with a non-null model, so value is set
         * when a tap arrives.
         */
        @Override
        public void onClick(android.view.View view) {
            value.closeClick(view);
        }
    }
    /**
     * Forwards taps on mboundView42, the author-attachments block, to attachmentsClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        /**
         * Same contract as the other listeners: null in, null out, so the view gets no handler.
         */
        public OnClickListenerImpl2 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.attachmentsClick(view);
        }
    }
    /**
     * Forwards taps on the exportToExcel button to exportToExcelClick.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl7 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.exportToExcelClick(view);
        }
    }
    /**
     * Forwards taps to executionStatusClick. The same instance serves both taskExecuteStatus and,
     * for non-executors, mboundView1.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl9 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.executionStatusClick(view);
        }
    }
    /**
     * Forwards taps on formCollectionUpdateBtn to onUpdateFormData.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl5 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onUpdateFormData(view);
        }
    }
    /**
     * Forwards taps on mboundView46, the add-attachments control, to executorAttsAddClick.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl10 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.executorAttsAddClick(view);
        }
    }
    /**
     * Forwards taps on taskInfo to infoClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl3 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.infoClick(view);
        }
    }
    /**
     * Forwards taps on the taskOpen button to startClick.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl6 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.startClick(view);
        }
    }
    /**
     * Forwards taps on mboundView44, the executor-attachments block, to executorAttsClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl1 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.executorAttsClick(view);
        }
    }
    /**
     * Forwards taps to onQuestionsClick; taskQuestions and taskClosedOpen share this one instance.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onQuestionsClick(view);
        }
    }
    /**
     * Forwards taps on mboundView3, the linked-task block, to linkedTaskClick.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ManualTaskViewModel value;
        public OnClickListenerImpl4 setValue(ManualTaskViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.linkedTaskClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set. The constructor's invalidateAll then narrows
     * mDirtyFlags to bit 41 and clears this word, whose bits executeBindings only uses locally to
     * record branch choices.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
