/*
 * Binds one ChecklistModel to the views of a checklist card, pushing the model's texts, colors and
 * visibilities to those views and routing three kinds of taps back to the model. setChecklist or
 * invalidateAll records pending work as bits in mDirtyFlags and asks for a rebind. Property
 * changes the model reports later arrive through onFieldChange and onChangeChecklist, which set
 * one bit per known property. executeBindings then takes and clears those bits under the object's
 * lock, reads only the model values whose bits are set, and applies them to the matching views.
 * Small listener holders keep the current model and forward each click to it.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

/**
 * There is one observable local field, the checklist, at local id 0. Bits 0x1 through 0x20000 of
 * mDirtyFlags are the pending work kept between passes. Higher bits are only ever set on the local
 * copy inside executeBindings, where they record which side of a condition was taken.
 */
public class FpaItemChecklistBindingSw600dpImpl extends FpaItemChecklistBinding  {

    /**
     * No other layouts are included, so nothing extra is mapped for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry no binding expression but still need a slot in the bindings array.
     * Their resource ids map to indices 26, 27 and 28, which the constructor hands to the base
     * class as cardLL, downloadPdfImage and downloadText.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardLL, 26);
        sViewsWithIds.put(R.id.downloadPdfImage, 27);
        sViewsWithIds.put(R.id.downloadText, 28);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView10;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView11;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView17;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView4;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView8;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView9;
    /**
     * Each listener holder is created on the first bind that has a non-null model and reused after
     * that; later binds only swap its model through setValue. This one forwards taps on
     * mboundView3 and mboundView4 to deleteClick.
     */
    private OnClickListenerImpl mChecklistDeleteClickAndroidViewViewOnClickListener;
    /**
     * Forwards taps on the root CardView mboundView0 to the model's itemClick.
     */
    private OnClickListenerImpl1 mChecklistItemClickAndroidViewViewOnClickListener;
    /**
     * Forwards taps on downloadPdf to the model's pdfClick.
     */
    private OnClickListenerImpl2 mChecklistPdfClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and gathers 29 views into an array indexed 0 to 28.
     * Bound views are found by their layout tags, and the three unbound ones are found through
     * sViewsWithIds. The private constructor then casts each slot to its field.
     */
    public FpaItemChecklistBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FpaItemChecklistBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding registers through
        // updateRegistration, which matches the single local id 0 used by setChecklist. Slots
        // passed as null leave those base-class view fields null for this layout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[26]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[24]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[28]
            , null
            , null
            , null
            , (android.view.View) bindings[1]
            , null
        );
        // Each view that receives a binding expression has its mapping tag cleared, so the tag is
        // not left on the view after the array is built.
        this.checklistError.setTag(null);
        this.checklistResolveDate.setTag(null);
        this.checklistStatus.setTag(null);
        this.checklistTemplate.setTag(null);
        this.downloadPdf.setTag(null);
        // Slot 0 is the root CardView, which later receives the item click listener.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.statusColorView.setTag(null);
        // setRootTag links this binding object to its root view. invalidateAll then marks
        // everything dirty, so the first pass refreshes every view even before a model has been
        // set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns the flags rather than OR-ing them, setting only 0x20000, which is part of every mask
     * tested in executeBindings. One pass therefore refreshes all views, and any pending
     * per-property bits are dropped because the full refresh covers them. The field's initial
     * all-ones value is replaced by this call when the constructor runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // Defers the actual view updates to a later executeBindings pass instead of touching views
        // here.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, including the 0x20000 left by invalidateAll. The
     * flags are read under the same lock that executeBindings uses to clear them.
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
     * Only variable id 15, the checklist, is known; any other id returns false to signal that this
     * layout has no such variable. Null is passed on to setChecklist, while a value of another
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setChecklist((ru.privitro.wrs.ui.list.ChecklistModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklist(@Nullable ru.privitro.wrs.ui.list.ChecklistModel Checklist) {
        updateRegistration(0, Checklist);
        this.mChecklist = Checklist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Only local id 0, the checklist, is registered, so any other id is ignored with false. A true
     * result means a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecklist((ru.privitro.wrs.ui.list.ChecklistModel) object, fieldId);
        }
        return false;
    }
    // maps a changed property id of the checklist to its dirty bit
    private boolean onChangeChecklist(ru.privitro.wrs.ui.list.ChecklistModel Checklist, int fieldId) {
        // Property id 0 is the notice that the whole model changed. It sets bit 0x1, which every
        // mask includes, so the entire item is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 88) {
            // Every other recognised id sets a bit of its own, and executeBindings only re-reads
            // values whose mask contains that bit. For example, id 88 sets 0x2, which only masks
            // 0x20003 and 0x3ffff include, so only the status stroke color and the statusColorView
            // background are redone.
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
            // Bits 0x100, 0x200, 0x400 and 0x800, set for ids 92, 93, 53 and 50, all fall inside
            // mask 0x20f01. Any one of them re-runs the whole grade-color choice for mboundView17.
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
        // An unrecognised property id leaves the flags unchanged and returns false, so no rebind
        // is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change reported while views
        // are being updated lands in the now-empty field. That change then drives another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once. If it is null, every value read from it keeps its
        // default: null text, color 0 and false flags. As a result, toggled views become GONE and
        // the listeners stay null.
        ru.privitro.wrs.ui.list.ChecklistModel checklist = mChecklist;
        int checklistStatusStatusStrokeColor = 0;
        int checklistStatusStatusTextColor = 0;
        java.lang.String checklistResolveDateDay = null;
        java.lang.String checklistTemplateTemplateName = null;
        java.lang.String checklistItemGetStatusString = null;
        java.lang.String checklistItemGetGradeString = null;
        java.lang.String checklistItemServerId = null;
        java.lang.String checklistCommentComment = null;
        java.lang.String checklistErrorErrorDescription = null;
        java.lang.String checklistAnswerStat = null;
        java.lang.String checklistGrade = null;
        java.lang.String checklistFinishDate = null;
        java.lang.String checklistShopName = null;
        // Locals named after views hold results computed from several model values. They are
        // applied to the views only in the second half of this method.
        java.lang.String mboundView12ApprovedByDirMboundView12android0 = null;
        int mboundView12ApprovedByDirMboundView12Color = 0;
        int mboundView13ShowApproveByDirVISIBLEGONE = 0;
        int mboundView14CommentVISIBLEGONE = 0;
        int checklistDeletableVISIBLEGONE = 0;
        int mboundView22HasSyncErrorVISIBLEGONE = 0;
        int checklistFinishedMboundView10FinishedMboundView15FinishedMboundView19FinishedMboundView20FinishedVISIBLEGONE = 0;
        int downloadPdfNeedShowPdfVISIBLEGONE = 0;
        int mboundView16HasGradeVISIBLEGONE = 0;
        boolean checklistSumAndMdAudit = false;
        boolean checklistSuperHighGrade = false;
        boolean checklistHighGrade = false;
        int checklistGradeColor = 0;
        int mboundView17GradeColor = 0;
        android.view.View.OnClickListener checklistItemItemClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener checklistDeleteClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener checklistPdfClickAndroidViewViewOnClickListener = null;

        // 0x3ffff covers all eighteen bits that can be set outside this method. When none of them
        // is set, nothing is read from the model.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each block below tests a mask built from 0x20000, 0x1 and the bit of the one
            // property it reads. Here 0x20003 adds 0x2, for the stroke color.
            if (((dirtyFlags & 0x20003L) != 0)) {

                    if (checklist != null) {
                        // read checklist.statusStrokeColor
                        checklistStatusStatusStrokeColor = checklist.getStatusStrokeColor();
                    }
            }
            // Mask 0x20001 has no per-property bit. The values read here (template name,
            // deletable, approval, comment, status text, grade text, server id and the three
            // listeners) are refreshed only when a new model is set, property id 0 arrives, or
            // invalidateAll runs.
            if (((dirtyFlags & 0x20001L) != 0)) {
                boolean checklistDeletable = false;
                java.lang.Boolean checklistApprovedByDir = null;
                boolean checklistIsComment = false;
                boolean checklistShowApproveByDir = false;

                    // The three holders are created once and rebound to this model; setValue
                    // returns the holder itself because checklist is non-null here.
                    // getStatusString and getGradeString receive the root view's context.
                    if (checklist != null) {
                        // read BR.checklistDeleteClick
                        checklistDeleteClickAndroidViewViewOnClickListener = (((mChecklistDeleteClickAndroidViewViewOnClickListener == null) ? (mChecklistDeleteClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mChecklistDeleteClickAndroidViewViewOnClickListener).setValue(checklist));
                        // read checklist.templateName
                        checklistTemplateTemplateName = checklist.templateName;
                        // read checklist.deletable
                        checklistDeletable = checklist.isDeletable();
                        // read checklist.approvedByDir
                        checklistApprovedByDir = checklist.getApprovedByDir();
                        // read checklist.getGradeString
                        checklistItemGetGradeString = checklist.getGradeString(getRoot().getContext());
                        // read checklist.comment flag
                        checklistIsComment = checklist.isComment();
                        // read checklist.comment
                        checklistCommentComment = checklist.getComment();
                        // read BR.checklistItemClick
                        checklistItemItemClickAndroidViewViewOnClickListener = (((mChecklistItemClickAndroidViewViewOnClickListener == null) ? (mChecklistItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mChecklistItemClickAndroidViewViewOnClickListener).setValue(checklist));
                        // read BR.checklistPdfClick
                        checklistPdfClickAndroidViewViewOnClickListener = (((mChecklistPdfClickAndroidViewViewOnClickListener == null) ? (mChecklistPdfClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mChecklistPdfClickAndroidViewViewOnClickListener).setValue(checklist));
                        // read checklist.getStatusString
                        checklistItemGetStatusString = checklist.getStatusString(getRoot().getContext());
                        // read checklist.serverId
                        checklistItemServerId = checklist.getServerId();
                        // read checklist.showApproveByDir
                        checklistShowApproveByDir = checklist.showApproveByDir();
                    }
                // These branch bits record which side of each flag was taken, and they are set
                // only in the local dirtyFlags, never in mDirtyFlags.
                if(checklistDeletable) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
                if(checklistIsComment) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
                if(checklistShowApproveByDir) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }

                    // read checklist.deletable ? View.VISIBLE : View.GONE
                    checklistDeletableVISIBLEGONE = ((checklistDeletable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // safeUnbox turns a null approvedByDir into false. The approval text and its
                    // color follow this one flag: true gives fpa_approved_by_dir in the
                    // group-title color, while false or null gives fpa_not_approved_by_dir in
                    // error_color.
                    boolean checklistApprovedByDirSafeUnbox = safeUnbox(checklistApprovedByDir);
                    // read checklist.comment ? View.VISIBLE : View.GONE
                    mboundView14CommentVISIBLEGONE = ((checklistIsComment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read checklist.showApproveByDir ? View.VISIBLE : View.GONE
                    mboundView13ShowApproveByDirVISIBLEGONE = ((checklistShowApproveByDir) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if(checklistApprovedByDirSafeUnbox) {
                        dirtyFlags |= 0x8200000L;
                }
                else {
                        dirtyFlags |= 0x4100000L;
                }
                    // read checklist.approvedByDir ? @string/fpa_approved_by_dir : @string/fpa_not_approved_by_dir
                    mboundView12ApprovedByDirMboundView12android0 = ((checklistApprovedByDirSafeUnbox) ? (mboundView12.getResources().getString(R.string.fpa_approved_by_dir)) : (mboundView12.getResources().getString(R.string.fpa_not_approved_by_dir)));
                    // read checklist.approvedByDir ? @color/wrs_item_checklist_group_title : @color/error_color
                    mboundView12ApprovedByDirMboundView12Color = ((checklistApprovedByDirSafeUnbox) ? (getColorFromResource(mboundView12, R.color.wrs_item_checklist_group_title)) : (getColorFromResource(mboundView12, R.color.error_color)));
            }
            // answerStat feeds mboundView21 and is redone for bit 0x2000, which is property id 4.
            if (((dirtyFlags & 0x22001L) != 0)) {

                    if (checklist != null) {
                        // read checklist.answerStat
                        checklistAnswerStat = checklist.getAnswerStat();
                    }
            }
            // The grade text for mboundView17 is redone for bit 0x1000 (id 49). That view's text
            // color is chosen separately by the cascade after this block.
            if (((dirtyFlags & 0x21001L) != 0)) {

                    if (checklist != null) {
                        // read checklist.grade
                        checklistGrade = checklist.getGrade();
                    }
            }
            // hasSyncError switches mboundView22 between VISIBLE and GONE and is redone for bit
            // 0x4000, which is id 52.
            if (((dirtyFlags & 0x24001L) != 0)) {
                boolean checklistHasSyncError = false;

                    if (checklist != null) {
                        // read checklist.hasSyncError
                        checklistHasSyncError = checklist.isHasSyncError();
                    }
                if((dirtyFlags & 0x24001L) != 0) {
                    if(checklistHasSyncError) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // read checklist.hasSyncError ? View.VISIBLE : View.GONE
                    mboundView22HasSyncErrorVISIBLEGONE = ((checklistHasSyncError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // finishDate feeds the text of mboundView11 and is redone for bit 0x40, which is id
            // 45.
            if (((dirtyFlags & 0x20041L) != 0)) {

                    if (checklist != null) {
                        // read checklist.finishDate
                        checklistFinishDate = checklist.getFinishDate();
                    }
            }
            // sumAndMdAudit is the first step of the grade-color choice. Recording 0x400000000 for
            // false is what lets the superHighGrade step below run, while recording 0x800000000
            // for true ends the cascade at this step.
            if (((dirtyFlags & 0x20f01L) != 0)) {

                    if (checklist != null) {
                        // read checklist.sumAndMdAudit
                        checklistSumAndMdAudit = checklist.isSumAndMdAudit();
                    }
                if((dirtyFlags & 0x20f01L) != 0) {
                    if(checklistSumAndMdAudit) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            // finished gives one visibility value shared by mboundView10, 11, 15, 19 and 20. All
            // five are redone for bit 0x20, which is id 46.
            if (((dirtyFlags & 0x20021L) != 0)) {
                boolean checklistFinished = false;

                    if (checklist != null) {
                        // read checklist.finished
                        checklistFinished = checklist.isFinished();
                    }
                if((dirtyFlags & 0x20021L) != 0) {
                    if(checklistFinished) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                    // read checklist.finished ? View.VISIBLE : View.GONE
                    checklistFinishedMboundView10FinishedMboundView15FinishedMboundView19FinishedMboundView20FinishedVISIBLEGONE = ((checklistFinished) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // shopName feeds the text of mboundView8 and is redone for bit 0x10, which is id 76.
            if (((dirtyFlags & 0x20011L) != 0)) {

                    if (checklist != null) {
                        // read checklist.shopName
                        checklistShopName = checklist.getShopName();
                    }
            }
            // needShowPdf switches downloadPdf between VISIBLE and GONE and is redone for bit
            // 0x10000, which is id 61.
            if (((dirtyFlags & 0x30001L) != 0)) {
                boolean checklistNeedShowPdf = false;

                    if (checklist != null) {
                        // read checklist.needShowPdf
                        checklistNeedShowPdf = checklist.isNeedShowPdf();
                    }
                if((dirtyFlags & 0x30001L) != 0) {
                    if(checklistNeedShowPdf) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read checklist.needShowPdf ? View.VISIBLE : View.GONE
                    downloadPdfNeedShowPdfVISIBLEGONE = ((checklistNeedShowPdf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // errorDescription feeds both checklistError's text and mboundView23's content
            // description, and is redone for bit 0x8000 (id 37).
            if (((dirtyFlags & 0x28001L) != 0)) {

                    if (checklist != null) {
                        // read checklist.errorDescription
                        checklistErrorErrorDescription = checklist.getErrorDescription();
                    }
            }
            // statusTextColor colors checklistStatus for bit 0x4 (id 89). The status text itself
            // is only refreshed under mask 0x20001.
            if (((dirtyFlags & 0x20005L) != 0)) {

                    if (checklist != null) {
                        // read checklist.statusTextColor
                        checklistStatusStatusTextColor = checklist.getStatusTextColor();
                    }
            }
            // hasGrade switches mboundView16 between VISIBLE and GONE and is redone for bit 0x80,
            // which is id 51.
            if (((dirtyFlags & 0x20081L) != 0)) {
                boolean checklistHasGrade = false;

                    if (checklist != null) {
                        // read checklist.hasGrade
                        checklistHasGrade = checklist.isHasGrade();
                    }
                if((dirtyFlags & 0x20081L) != 0) {
                    if(checklistHasGrade) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read checklist.hasGrade ? View.VISIBLE : View.GONE
                    mboundView16HasGradeVISIBLEGONE = ((checklistHasGrade) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // day feeds checklistResolveDate and is redone for bit 0x8, which is id 26.
            if (((dirtyFlags & 0x20009L) != 0)) {

                    if (checklist != null) {
                        // read checklist.day
                        checklistResolveDateDay = checklist.getDay();
                    }
            }
        }
        // superHighGrade is only read when sumAndMdAudit is false
        if ((dirtyFlags & 0x400000000L) != 0) {

                if (checklist != null) {
                    // read checklist.superHighGrade
                    checklistSuperHighGrade = checklist.isSuperHighGrade();
                }
            if(checklistSuperHighGrade) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        // highGrade is only read when superHighGrade is false
        if ((dirtyFlags & 0x40000L) != 0) {

                if (checklist != null) {
                    // read checklist.highGrade
                    checklistHighGrade = checklist.isHighGrade();
                }
            if(checklistHighGrade) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        // gradeColor is read only on the path where sumAndMdAudit is false, superHighGrade is
        // false and highGrade is true, the path marked by bit 0x800000. On every other path
        // checklistGradeColor stays 0 and does not reach a view.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (checklist != null) {
                    // read checklist.gradeColor
                    checklistGradeColor = checklist.getGradeColor();
                }
        }
        // read checklist.highGrade ? checklist.gradeColor : @color/wrs_item_checklist_grade_low
        int checklistHighGradeColor = ((dirtyFlags & 0x40000L) != 0) ? ((checklistHighGrade) ? (checklistGradeColor) : (getColorFromResource(mboundView17, R.color.wrs_item_checklist_grade_low))) : 0;
        // read checklist.superHighGrade ? @color/question_positive : highGradeColor
        int checklistSuperHighGradeColor = ((dirtyFlags & 0x400000000L) != 0) ? ((checklistSuperHighGrade) ? (getColorFromResource(mboundView17, R.color.question_positive)) : (checklistHighGradeColor)) : 0;
        // Trace: sumAndMdAudit false sets 0x400000000, superHighGrade false sets 0x40000, and
        // highGrade true sets 0x800000. gradeColor is then read and passes through
        // checklistHighGradeColor and checklistSuperHighGradeColor into mboundView17GradeColor. If
        // sumAndMdAudit is true instead, the result is wrs_color_primary and both intermediate
        // colors stay 0 without being read.
        if ((dirtyFlags & 0x20f01L) != 0) {
            // read checklist.sumAndMdAudit ? @color/wrs_color_primary : superHighGradeColor
            mboundView17GradeColor = ((checklistSumAndMdAudit) ? (getColorFromResource(mboundView17, R.color.wrs_color_primary)) : (checklistSuperHighGradeColor));
        }
        // batch finished
        if ((dirtyFlags & 0x28001L) != 0) {

            // getBuildSdkInt gives the device's API level, and the content description on
            // mboundView23 is only set at level 4 or higher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checklistError, checklistErrorErrorDescription);
            if ((getBuildSdkInt() >= 4 ? true : false)) {
                this.mboundView23.setContentDescription(checklistErrorErrorDescription);
            }
        }
        if ((dirtyFlags & 0x20009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checklistResolveDate, checklistResolveDateDay);
        }
        if ((dirtyFlags & 0x20005L) != 0) {

            this.checklistStatus.setTextColor(checklistStatusStatusTextColor);
        }
        // Applies everything computed in the 0x20001 block together. mboundView12 takes the
        // showApproveByDir visibility, mboundView13 the comment visibility, and mboundView2 the
        // deletable visibility. With a null model, all three listeners are null, which removes
        // click handling from downloadPdf, the root card, mboundView3 and mboundView4.
        if ((dirtyFlags & 0x20001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checklistStatus, checklistItemGetStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checklistTemplate, checklistTemplateTemplateName);
            this.downloadPdf.setOnClickListener(checklistPdfClickAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(checklistItemItemClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mboundView12ApprovedByDirMboundView12android0);
            this.mboundView12.setTextColor(mboundView12ApprovedByDirMboundView12Color);
            this.mboundView12.setVisibility(mboundView13ShowApproveByDirVISIBLEGONE);
            this.mboundView13.setVisibility(mboundView14CommentVISIBLEGONE);
            this.mboundView14.setHtmlText(checklistCommentComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, checklistItemGetGradeString);
            this.mboundView2.setVisibility(checklistDeletableVISIBLEGONE);
            this.mboundView3.setOnClickListener(checklistDeleteClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(checklistDeleteClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, checklistItemServerId);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            this.downloadPdf.setVisibility(downloadPdfNeedShowPdfVISIBLEGONE);
        }
        if ((dirtyFlags & 0x20021L) != 0) {

            this.mboundView10.setVisibility(checklistFinishedMboundView10FinishedMboundView15FinishedMboundView19FinishedMboundView20FinishedVISIBLEGONE);
            this.mboundView11.setVisibility(checklistFinishedMboundView10FinishedMboundView15FinishedMboundView19FinishedMboundView20FinishedVISIBLEGONE);
            this.mboundView15.setVisibility(checklistFinishedMboundView10FinishedMboundView15FinishedMboundView19FinishedMboundView20FinishedVISIBLEGONE);
            this.mboundView19.setVisibility(checklistFinishedMboundView10FinishedMboundView15FinishedMboundView19FinishedMboundView20FinishedVISIBLEGONE);
            this.mboundView20.setVisibility(checklistFinishedMboundView10FinishedMboundView15FinishedMboundView19FinishedMboundView20FinishedVISIBLEGONE);
        }
        if ((dirtyFlags & 0x20041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, checklistFinishDate);
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            this.mboundView16.setVisibility(mboundView16HasGradeVISIBLEGONE);
        }
        // The color and text of mboundView17 sit under different masks. A change to grade (0x1000)
        // leaves the color as it is, and a change to one of the 0x100 to 0x800 properties leaves
        // the text as it is.
        if ((dirtyFlags & 0x20f01L) != 0) {

            this.mboundView17.setTextColor(mboundView17GradeColor);
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, checklistGrade);
        }
        if ((dirtyFlags & 0x22001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, checklistAnswerStat);
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            this.mboundView22.setVisibility(mboundView22HasSyncErrorVISIBLEGONE);
        }
        if ((dirtyFlags & 0x20011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, checklistShopName);
        }
        // The stroke color integer is wrapped in a ColorDrawable by Converters before it becomes
        // statusColorView's background. A null model gives color 0 here.
        if ((dirtyFlags & 0x20003L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusColorView, androidx.databinding.adapters.Converters.convertColorToDrawable(checklistStatusStatusStrokeColor));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model the next click is forwarded to; executeBindings only ever assigns it a
         * non-null model.
         */
        private ru.privitro.wrs.ui.list.ChecklistModel value;
        /**
         * Stores the model and returns this holder, or null for a null model. The caller can
         * therefore pass the result straight to setOnClickListener, and a missing model leaves the
         * view with no listener.
         */
        public OnClickListenerImpl setValue(ru.privitro.wrs.ui.list.ChecklistModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view to the current model's deleteClick.
            this.value.deleteClick(view); 
        }
    }
    /**
     * Uses the same holder pattern as OnClickListenerImpl but forwards to itemClick. It is
     * attached to the root CardView mboundView0.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.ui.list.ChecklistModel value;
        public OnClickListenerImpl1 setValue(ru.privitro.wrs.ui.list.ChecklistModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.itemClick(view); 
        }
    }
    /**
     * Uses the same holder pattern but forwards to pdfClick. It is attached to downloadPdf, whose
     * visibility follows needShowPdf.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ru.privitro.wrs.ui.list.ChecklistModel value;
        public OnClickListenerImpl2 setValue(ru.privitro.wrs.ui.list.ChecklistModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.pdfClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
}
