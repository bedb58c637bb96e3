/*
 * Binds one ChecklistModel to a card layout, copying the model's values into the text, colors,
 * visibility and click listeners of the card's views. setChecklist stores the model, registers it
 * as observed local field 0 and marks it dirty. Property changes the model reports arrive through
 * onFieldChange and onChangeChecklist, which turn each known property id into one bit of
 * mDirtyFlags. executeBindings then takes and clears those bits under the instance lock and
 * updates only the views whose mask intersects them, and bit 0x20000 set by invalidateAll forces
 * every block to run. Three listener objects are kept per binding and pointed at the current model
 * on each whole-model refresh.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.list.ChecklistModel;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

/**
 * Keeps the views that have no id of their own in the mboundView fields, alongside the named views
 * received from the superclass constructor, and drives every update from one dirty-bit word.
 */
public class FpaItemChecklistBindingImpl extends FpaItemChecklistBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to binding slots 26, 27 and 28 so mapBindings finds those views by
        // id and places them in the array passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardLL, 26);
        sViewsWithIds.put(R.id.downloadPdfImage, 27);
        sViewsWithIds.put(R.id.downloadText, 28);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Like mboundView0, each mboundViewN is filled from bindings[N] in the constructor, so the
     * field number always equals its slot.
     */
    @NonNull
    private final LocalizedTextView mboundView10;
    @NonNull
    private final LocalizedTextView mboundView11;
    @NonNull
    private final LocalizedTextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final LocalizedTextView mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final LocalizedTextView mboundView17;
    @NonNull
    private final LocalizedTextView mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final LocalizedTextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    /**
     * Each listener object is created on the first whole-model bind and then reused; later binds
     * only swap the model it forwards to.
     */
    private OnClickListenerImpl mChecklistDeleteClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mChecklistItemClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mChecklistPdfClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the whole model changed, bits 0x2 through 0x10000 each mark one model
     * property, and 0x20000 means refresh everything; the all-ones start value is replaced by the
     * constructor's invalidateAll call.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FpaItemChecklistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, slots 0 to 28, which matches the highest slot read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FpaItemChecklistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding observes one local field, the checklist
        // registered under id 0 in setChecklist.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[26]
            , (LocalizedTextView) bindings[24]
            , (LocalizedTextView) bindings[6]
            , (LocalizedTextView) bindings[5]
            , (LocalizedTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (LocalizedTextView) bindings[28]
            , (android.widget.ImageView) bindings[3]
            , (LocalizedTextView) bindings[9]
            , (LocalizedTextView) bindings[8]
            , (android.view.View) bindings[1]
            , (LocalizedTextView) bindings[4]
            );
        // The tags are cleared after mapBindings has used them to fill the bindings array.
        this.checklistError.setTag(null);
        this.checklistResolveDate.setTag(null);
        this.checklistStatus.setTag(null);
        this.checklistTemplate.setTag(null);
        this.downloadPdf.setTag(null);
        this.icDelete.setTag(null);
        // bindings[0] is the root CardView, and it receives the item click listener.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (LocalizedTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LocalizedTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LocalizedTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LocalizedTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LocalizedTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LocalizedTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (LocalizedTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.serverId.setTag(null);
        this.shopName.setTag(null);
        this.statusColorView.setTag(null);
        this.tvDelete.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Queues the first full bind, so the views get the null-model defaults even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 0x20000 appears in every mask in
                // executeBindings and on its own makes every block run.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a single property bit left by
            // onChangeChecklist.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted; any other id returns false, which tells the caller this
        // layout has no such variable.
        if (15 == variableId) {
            setChecklist((ChecklistModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklist(@Nullable ChecklistModel Checklist) {
        // Moves observation from any previous model to this one under local field id 0, so the new
        // model's property events reach onFieldChange.
        updateRegistration(0, Checklist);
        this.mChecklist = Checklist;
        synchronized(this) {
            // Bit 0x1 is part of every block mask, so a new model refreshes every view on the next
            // bind.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that variable 15 changed, before the rebind is
        // queued.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 is ever registered, so any other id falls through and returns
            // false.
            case 0 :
                return onChangeChecklist((ChecklistModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id the model reports to one dirty bit and returns true so the base class
     * schedules a rebind. Each bit feeds only its own block in executeBindings. For example, id 88
     * sets 0x2, and 0x2 is tested only by the status stroke color block with mask 0x20003.
     */
    private boolean onChangeChecklist(ChecklistModel Checklist, int fieldId) {
        // Id 0 is the data binding id for a change to the whole object, so it sets the same bit
        // that a new model sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 92) {
            // Bits 0x100, 0x200, 0x400 and 0x800 (ids 92, 93, 53 and 50) are tested only together
            // through mask 0x20f01, so any one of them reruns the whole grade color chain.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // An id not listed above causes no rebind, and the views keep their values until another
        // bit or a new model triggers one.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change reported while the views are
        // being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model is null: null text, color 0, and
        // false flags that resolve to GONE.
        java.lang.String ChecklistStatus = null;
        int ChecklistVisibility1 = 0;
        java.lang.Boolean ChecklistApprovedByDir = null;
        boolean ChecklistDeletable = false;
        boolean ChecklistHighGrade = false;
        boolean ChecklistSuperHighGrade = false;
        java.lang.String ChecklistDay = null;
        int JavaLangStringChecklistStatusTextColor = 0;
        int ChecklistGradeColor = 0;
        boolean safeUnboxChecklistApprovedByDir = false;
        int ChecklistVisibility2 = 0;
        int ChecklistVisibility = 0;
        java.lang.String ChecklistFinishDate = null;
        boolean safeUnboxChecklistFinished = false;
        android.view.View.OnClickListener ChecklistDeleteClickAndroidViewViewOnClickListener = null;
        java.lang.String androidTextApprovedChecklist = null;
        java.lang.String ChecklistGradeString = null;
        java.lang.String JavaLangStringChecklistComment = null;
        android.view.View.OnClickListener ChecklistItemClickAndroidViewViewOnClickListener = null;
        boolean safeUnboxChecklistSumAndMdAudit = false;
        boolean ChecklistShowApproveByDir = false;
        java.lang.String JavaLangStringChecklistServerId = null;
        int AndroidColorChecklistColor = 0;
        int colorColorFor = 0;
        java.lang.String ChecklistErrorDescription = null;
        // The model field is read once, so every block below uses the same reference.
        ChecklistModel checklist = mChecklist;
        int ChecklistVisibility3 = 0;
        java.lang.String ChecklistGrade = null;
        int ChecklistVisibility4 = 0;
        boolean ChecklistHasSyncError = false;
        int ChecklistVisibility5 = 0;
        int ChecklistVisibility6 = 0;
        boolean ChecklistNeedShowPdf = false;
        boolean safeUnboxChecklistIsComment = false;
        java.lang.String ChecklistAnswerStat = null;
        android.view.View.OnClickListener ChecklistPdfClickAndroidViewViewOnClickListener = null;
        java.lang.String ChecklistTemplate = null;
        boolean safeUnboxChecklistHasGrade = false;
        java.lang.String ChecklistShopName = null;

        // 0x3ffff covers bits 0 through 17, which are all the bits the setters and invalidateAll
        // can set. The higher branch bits are set only during this pass.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Mask 0x20003 combines the whole-model bit, the property bit 0x2 and the refresh-all
            // bit, and every per-property block below follows the same pattern.
            if (((dirtyFlags & 0x20003L) != 0)) {
                    if (checklist != null) {
                        // read checklist.statusStrokeColor
                        AndroidColorChecklistColor = checklist.getStatusStrokeColor();
                    }
            }
            // This block reads every value that has no property bit of its own, so those views
            // change only when a new model is set, invalidateAll runs, or the model reports id 0.
            if (((dirtyFlags & 0x20001L) != 0)) {
                    if (checklist != null) {
                        if (mChecklistDeleteClickAndroidViewViewOnClickListener == null) {
                            mChecklistDeleteClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the listener itself here because the model is non-null.
                        // The delete listener is later given to both icDelete and tvDelete.
                        ChecklistDeleteClickAndroidViewViewOnClickListener = mChecklistDeleteClickAndroidViewViewOnClickListener.setValue(checklist);
                        // read checklist.templateName
                        ChecklistTemplate = checklist.templateName;
                        // read checklist.deletable
                        ChecklistDeletable = checklist.isDeletable();
                        // read checklist.approvedByDir
                        ChecklistApprovedByDir = checklist.getApprovedByDir();
                        // read checklist.gradeString
                        ChecklistGradeString = checklist.getGradeString(getRoot().getContext());
                        // read checklist.comment flag
                        safeUnboxChecklistIsComment = checklist.isComment();
                        // read checklist.comment
                        JavaLangStringChecklistComment = checklist.getComment();
                        if (mChecklistItemClickAndroidViewViewOnClickListener == null) {
                            mChecklistItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        ChecklistItemClickAndroidViewViewOnClickListener = mChecklistItemClickAndroidViewViewOnClickListener.setValue(checklist);
                        if (mChecklistPdfClickAndroidViewViewOnClickListener == null) {
                            mChecklistPdfClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        ChecklistPdfClickAndroidViewViewOnClickListener = mChecklistPdfClickAndroidViewViewOnClickListener.setValue(checklist);
                        // read checklist.statusString
                        ChecklistStatus = checklist.getStatusString(getRoot().getContext());
                        // read checklist.serverId
                        JavaLangStringChecklistServerId = checklist.getServerId();
                        // read checklist.showApproveByDir
                        ChecklistShowApproveByDir = checklist.showApproveByDir();
                    }
            if((dirtyFlags & 0x20001L) != 0) {
                if(ChecklistDeletable) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x20001L) != 0) {
                if(safeUnboxChecklistIsComment) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
            if((dirtyFlags & 0x20001L) != 0) {
                if(ChecklistShowApproveByDir) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // Each visibility is VISIBLE for true and GONE for false, so a null model hides the
            // delete row (mboundView2), the comment row (mboundView13) and the approval text
            // (mboundView12).
            ChecklistVisibility1 = ((ChecklistDeletable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // safeUnbox turns a null Boolean from getApprovedByDir into false, so a missing
                // approval shows the not-approved text in the error color whenever
                // showApproveByDir makes it visible.
                safeUnboxChecklistApprovedByDir = androidx.databinding.ViewDataBinding.safeUnbox(ChecklistApprovedByDir);
            ChecklistVisibility2 = ((safeUnboxChecklistIsComment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            ChecklistVisibility3 = ((ChecklistShowApproveByDir) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x20001L) != 0) {
                if(safeUnboxChecklistApprovedByDir) {
                        dirtyFlags |= 0x8200000L;
                }
                else {
                        dirtyFlags |= 0x4100000L;
                }
            }
                // The string and the color both come from mboundView12's resources and use the
                // same unboxed flag. True gives the approved text with the group title color;
                // false gives the not-approved text with the error color.
                androidTextApprovedChecklist = ((mboundView12.getResources().getString(safeUnboxChecklistApprovedByDir  ?  R.string.fpa_approved_by_dir   :  R.string.fpa_not_approved_by_dir)));
                colorColorFor = (safeUnboxChecklistApprovedByDir  ?  androidx.databinding.ViewDataBinding.getColorFromResource(mboundView12, R.color.wrs_item_checklist_group_title)   :  androidx.databinding.ViewDataBinding.getColorFromResource(mboundView12, R.color.error_color));
            }
            else {

                    // When the whole-model bit is clear the approval text stays null, but it is
                    // written only in the matching 0x20001 block at the end, so this null never
                    // reaches the view.
                    androidTextApprovedChecklist = null;
            }


            if (((dirtyFlags & 0x22001L) != 0)) {

                    if (checklist != null) {
                        // read checklist.answerStat
                        ChecklistAnswerStat = checklist.getAnswerStat();
                    }
            }
            if (((dirtyFlags & 0x21001L) != 0)) {

                    if (checklist != null) {
                        // read checklist.grade
                        ChecklistGrade = checklist.getGrade();
                    }
            }
            if (((dirtyFlags & 0x24001L) != 0)) {

                    if (checklist != null) {
                        // read checklist.hasSyncError
                        ChecklistHasSyncError = checklist.isHasSyncError();
                    }
                if((dirtyFlags & 0x24001L) != 0) {
                    if(ChecklistHasSyncError) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
            // The sync-error visibility is applied to mboundView22, and the error description
            // itself goes to checklistError and mboundView23.
            ChecklistVisibility4 = ((ChecklistHasSyncError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x20041L) != 0)) {

                    if (checklist != null) {
                        // read checklist.finishDate
                        ChecklistFinishDate = checklist.getFinishDate();
                    }
            }
            // Mask 0x20f01 gathers the four grade-color bits. The branch bit chosen below decides
            // whether the lazy grade color chain after this block runs at all.
            if (((dirtyFlags & 0x20f01L) != 0)) {

                    if (checklist != null) {
                        // read checklist.sumAndMdAudit
                        safeUnboxChecklistSumAndMdAudit = checklist.isSumAndMdAudit();
                    }
                // Bit 0x400000000 means this is not a sum and MD audit, and it is the only trigger
                // for the super-high-grade check below.
                if((dirtyFlags & 0x20f01L) != 0) {
                    if(safeUnboxChecklistSumAndMdAudit) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            if (((dirtyFlags & 0x20021L) != 0)) {

                    if (checklist != null) {
                        // read checklist.finished
                        safeUnboxChecklistFinished = checklist.isFinished();
                    }
                if((dirtyFlags & 0x20021L) != 0) {
                    if(safeUnboxChecklistFinished) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            // A single finished flag shows or hides five views together: mboundView10, 11, 15, 19
            // and 20.
            ChecklistVisibility5 = ((safeUnboxChecklistFinished) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x20011L) != 0)) {

                    if (checklist != null) {
                        // read checklist.shopName
                        ChecklistShopName = checklist.getShopName();
                    }
            }
            if (((dirtyFlags & 0x30001L) != 0)) {

                    if (checklist != null) {
                        // read checklist.needShowPdf
                        ChecklistNeedShowPdf = checklist.isNeedShowPdf();
                    }
                if((dirtyFlags & 0x30001L) != 0) {
                    if(ChecklistNeedShowPdf) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            // PDF button visibility has its own bit 0x10000, so a needShowPdf change leaves the
            // rest of the card untouched.
            ChecklistVisibility = ((ChecklistNeedShowPdf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x28001L) != 0)) {

                    if (checklist != null) {
                        // read checklist.errorDescription
                        ChecklistErrorDescription = checklist.getErrorDescription();
                    }
            }
            // The status text color is a model int applied directly with setTextColor.
            if (((dirtyFlags & 0x20005L) != 0)) {

                    if (checklist != null) {
                        // read checklist.statusTextColor
                        JavaLangStringChecklistStatusTextColor = checklist.getStatusTextColor();
                    }
            }
            if (((dirtyFlags & 0x20081L) != 0)) {

                    if (checklist != null) {
                        // read checklist.hasGrade
                        safeUnboxChecklistHasGrade = checklist.isHasGrade();
                    }
                if((dirtyFlags & 0x20081L) != 0) {
                    if(safeUnboxChecklistHasGrade) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
            ChecklistVisibility6 = ((safeUnboxChecklistHasGrade) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x20009L) != 0)) {

                    if (checklist != null) {
                        // read checklist.day
                        ChecklistDay = checklist.getDay();
                    }
            }
        }

        // Each getter in the chain runs only when every higher-priority condition is false.
        // Example: sumAndMdAudit false sets 0x400000000, superHighGrade false sets 0x40000, and
        // highGrade true sets 0x800000, so gradeColor is read and then kept by the steps below.
        // When sumAndMdAudit is true, none of these getters is called.
        if (((dirtyFlags & 0x400000000L) != 0)) {

                if (checklist != null) {
                    // read checklist.superHighGrade
                    ChecklistSuperHighGrade = checklist.isSuperHighGrade();
                }
            if((dirtyFlags & 0x400000000L) != 0) {
                if(ChecklistSuperHighGrade) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        if (((dirtyFlags & 0x40000L) != 0)) {

                if (checklist != null) {
                    // read checklist.highGrade
                    ChecklistHighGrade = checklist.isHighGrade();
                }
            if((dirtyFlags & 0x40000L) != 0) {
                if(ChecklistHighGrade) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // gradeColor is read only for a high grade; otherwise the default 0 is replaced by the
        // low-grade color in the next step.
        if (((dirtyFlags & 0x800000L) != 0)) {

                if (checklist != null) {
                    // read checklist.gradeColor
                    ChecklistGradeColor = checklist.getGradeColor();
                }
        }
        // grade text color: sum/MD audit overrides super high grade, which overrides the high/low grade color
        if ((dirtyFlags & 0x40000L) != 0) {

            // All resource colors here are resolved through mboundView17, the view that receives
            // the final color.
            ChecklistGradeColor = ((ChecklistHighGrade) ? (ChecklistGradeColor) : (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView17, R.color.wrs_item_checklist_grade_low)));
        }
        if ((dirtyFlags & 0x400000000L) != 0) {

            ChecklistGradeColor = ((ChecklistSuperHighGrade) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView17, R.color.question_positive)) : (ChecklistGradeColor));
        }
        if ((dirtyFlags & 0x20f01L) != 0) {

            // This runs whenever any grade input is dirty. When sumAndMdAudit is false, the color
            // from the steps above passes through unchanged.
            ChecklistGradeColor = ((safeUnboxChecklistSumAndMdAudit) ? (androidx.databinding.ViewDataBinding.getColorFromResource(mboundView17, R.color.wrs_color_primary)) : (ChecklistGradeColor));
        }

        if ((dirtyFlags & 0x28001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checklistError, ChecklistErrorDescription);
            // setContentDescription exists from API level 4, so the error text becomes
            // mboundView23's description only on builds at or above that level.
            if (getBuildSdkInt() >= 4) {

                this.mboundView23.setContentDescription(ChecklistErrorDescription);
            }
        }
        if ((dirtyFlags & 0x20009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checklistResolveDate, ChecklistDay);
        }
        if (((dirtyFlags & 0x20005L) != 0)) {

            this.checklistStatus.setTextColor(JavaLangStringChecklistStatusTextColor);
        }
        // Applies everything read in the whole-model block. With a null model the three click
        // listeners are set to null, which removes any earlier ones.
        if ((dirtyFlags & 0x20001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checklistStatus, ChecklistStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checklistTemplate, ChecklistTemplate);
            this.downloadPdf.setOnClickListener(ChecklistPdfClickAndroidViewViewOnClickListener);
            this.icDelete.setOnClickListener(ChecklistDeleteClickAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(ChecklistItemClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, androidTextApprovedChecklist);
            this.mboundView12.setTextColor(colorColorFor);
            this.mboundView12.setVisibility(ChecklistVisibility3);
            this.mboundView13.setVisibility(ChecklistVisibility2);
            // The comment reaches mboundView14 through LocalizedTextView.setHtmlText rather than
            // plain setText.
            this.mboundView14.setHtmlText(JavaLangStringChecklistComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, ChecklistGradeString);
            this.mboundView2.setVisibility(ChecklistVisibility1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverId, JavaLangStringChecklistServerId);
            this.tvDelete.setOnClickListener(ChecklistDeleteClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            this.downloadPdf.setVisibility(ChecklistVisibility);
        }
        if ((dirtyFlags & 0x20021L) != 0) {

            this.mboundView10.setVisibility(ChecklistVisibility5);
            this.mboundView11.setVisibility(ChecklistVisibility5);
            this.mboundView15.setVisibility(ChecklistVisibility5);
            this.mboundView19.setVisibility(ChecklistVisibility5);
            this.mboundView20.setVisibility(ChecklistVisibility5);
        }
        if ((dirtyFlags & 0x20041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, ChecklistFinishDate);
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            this.mboundView16.setVisibility(ChecklistVisibility6);
        }
        // mboundView17's text color and its text use separate masks, so a change to the grade
        // value alone does not recompute the color.
        if ((dirtyFlags & 0x20f01L) != 0) {

            this.mboundView17.setTextColor(ChecklistGradeColor);
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, ChecklistGrade);
        }
        if ((dirtyFlags & 0x22001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, ChecklistAnswerStat);
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            this.mboundView22.setVisibility(ChecklistVisibility4);
        }
        if ((dirtyFlags & 0x20011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, ChecklistShopName);
        }
        if ((dirtyFlags & 0x20003L) != 0) {

            // The stroke color int is wrapped in a ColorDrawable and set as statusColorView's
            // background; a null model gives color 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusColorView, androidx.databinding.adapters.Converters.convertColorToDrawable(AndroidColorChecklistColor));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The model that clicks are forwarded to; it is replaced on each whole-model bind.
         */
        private ChecklistModel value;
        public OnClickListenerImpl setValue(ChecklistModel value) {
            this.value = value;
            // Returning null for a null model makes the caller set no listener rather than one
            // with no model to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view to the model's delete handler; the same instance serves both
            // icDelete and tvDelete.
            this.value.deleteClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ChecklistModel value;
        public OnClickListenerImpl1 setValue(ChecklistModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Clicks on the whole card, mboundView0, go to the model's item handler.
            this.value.itemClick(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private ChecklistModel value;
        public OnClickListenerImpl2 setValue(ChecklistModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Clicks on downloadPdf go to the model's PDF handler.
            this.value.pdfClick(view); 
        }
    }
}
