/*
 * Implements the checklist history binding by keeping a bit set of pending changes and pushing
 * ChecklistViewModel values into twelve indexed views each time the binding library calls
 * executeBindings. setViewModel registers the model as observable slot 0, so its property
 * notifications arrive in onFieldChange and become one dirty bit per property; invalidateAll sets
 * a separate bit that forces a full refresh. executeBindings takes and clears the bits under the
 * lock, reads only the properties whose masks match, and writes only the views those same masks
 * guard. The root card's click handler is one reused listener that forwards clicks to the model's
 * itemClick.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class ItemChecklistHistoryBindingImpl extends ItemChecklistHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two views that have IDs into slots 12 and 13 of the bindings array, after the
     * twelve indexed views in slots 0 to 11; the constructor hands these two slots to the parent
     * as cardLL and fixedTitle.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cardLL, 12);
        sViewsWithIds.put(R.id.fixedTitle, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView1;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView10;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView11;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView2;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView3;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView4;
    @NonNull
    private final android.widget.TableRow mboundView5;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView6;
    @NonNull
    private final android.widget.TableRow mboundView7;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView8;
    @NonNull
    private final ru.privitro.wrs.ui.view.localization.LocalizedTextView mboundView9;
    // variables
    private OnClickListenerImpl mViewModelItemClickAndroidViewViewOnClickListener;

    /**
     * Bits 0x1 to 0x80 mark the whole model or one of its properties as changed, and 0x100 marks a
     * full refresh; starting at -1 sets every bit, but the constructor replaces this value at once
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ItemChecklistHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 14 views, placed by their
        // binding index or by the ID table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemChecklistHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TableLayout) bindings[12]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[13]
            );
        // Each indexed view is cast from its fixed slot, and its binding tag is cleared once
        // mapBindings has used it to find the view.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TableRow) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TableRow) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to its root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // Schedules the first full bind; without it the views would keep their layout defaults
        // until something else marks the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings includes 0x100, so this
                // bit alone makes all reads and writes run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-refresh bit on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel ID is handled; any other variable ID is ignored and reported by
        // returning false.
        boolean variableSet = true;
        // viewModel
        if (106 == variableId) {
            setViewModel((ru.privitro.wrs.ui.history.models.ChecklistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.privitro.wrs.ui.history.models.ChecklistViewModel ViewModel) {
        // Registering slot 0 moves the property listener from the previous model to this one, so
        // later changes on the old model no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so replacing the model re-reads every property, not
            // only the ones that changed.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's own viewModel property learn that the model was
        // replaced.
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.privitro.wrs.ui.history.models.ChecklistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.privitro.wrs.ui.history.models.ChecklistViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // templateName
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // day
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // finishDate
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // resolverFio
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // highGrade
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // grade
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // answerStat
        else if (fieldId == 4) {
            // Example: an answerStat notification sets 0x80; in executeBindings only 0x1ff and
            // 0x181 give a non-zero AND with it, so only the text of mboundView11 is rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelServerId = null;
        int viewModelApprovedByDirNotNullViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelItemClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelApprovedByDirMboundView6StringFpaApprovedByDirStringFpaNotApprovedByDir = null;
        int viewModelIsCommentViewVISIBLEViewGONE = 0;
        // Read once into a local, so every read in this pass uses the same model even if
        // mViewModel is replaced meanwhile.
        ru.privitro.wrs.ui.history.models.ChecklistViewModel viewModel = mViewModel;
        java.lang.String viewModelGrade = null;
        java.lang.String viewModelTemplateName = null;
        java.lang.String viewModelComment = null;
        int viewModelApprovedByDirMboundView6Color = 0;
        java.lang.String viewModelDay = null;
        java.lang.String viewModelResolverFio = null;
        java.lang.String viewModelAnswerStat = null;
        boolean viewModelApprovedByDir = false;
        Boolean viewModelApprovedByDir1 = null;
        java.lang.String viewModelFinishDate = null;
        boolean viewModelHighGrade = false;
        int viewModelHighGradeMboundView10Color = 0;
        boolean viewModelIsComment = false;

        // 0x1ff covers all nine flag bits, so when nothing is pending every read is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Mask 0x101: these five values (approvedByDir, isComment, comment, the click listener
            // and serverId) have no bit of their own, so they are read only on a model change, a
            // model swap or a full refresh.
            if ((dirtyFlags & 0x101L) != 0) {
                    // With a null model every value stays at its default: texts are null, no click
                    // listener is set, isComment is false so row mboundView7 is GONE, and
                    // approvedByDir is null so row mboundView5 is GONE, while mboundView6 still
                    // gets the not-approved string in the error colour because safeUnbox turns
                    // null into false.
                    if (viewModel != null) {
                        // read viewModel.approvedByDir
                        viewModelApprovedByDir1 = viewModel.getApprovedByDir();
                        // read viewModel.isComment
                        viewModelIsComment = viewModel.isComment();
                        // read viewModel.comment
                        viewModelComment = viewModel.getComment();
                        // read (viewModel::itemClick)
                        viewModelItemClickAndroidViewViewOnClickListener = (((mViewModelItemClickAndroidViewViewOnClickListener == null) ? (mViewModelItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel.serverId
                        viewModelServerId = viewModel.getServerId();
                    }


                    // read ViewModel.isComment ? View.VISIBLE : View.GONE
                    viewModelIsCommentViewVISIBLEViewGONE = ((viewModelIsComment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x101L) != 0) {
                    if(viewModelIsComment) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ViewModel.approvedByDir?:false
                    viewModelApprovedByDir = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApprovedByDir1);
                    // read ViewModel.approvedByDir != null ? View.VISIBLE : View.GONE
                    viewModelApprovedByDirNotNullViewVISIBLEViewGONE = ((viewModelApprovedByDir1) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                if((dirtyFlags & 0x101L) != 0) {
                    if(viewModelApprovedByDir) {
                            dirtyFlags |= 0x50000L;
                    }
                    else {
                            dirtyFlags |= 0x28000L;
                    }
                }
                if((dirtyFlags & 0x101L) != 0) {
                    if((viewModelApprovedByDir1) != (null)) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewModel.approvedByDir?:false ? R.string.fpa_approved_by_dir : R.string.fpa_not_approved_by_dir
                    viewModelApprovedByDirMboundView6StringFpaApprovedByDirStringFpaNotApprovedByDir = ((viewModelApprovedByDir) ? (mboundView6.getResources().getString(R.string.fpa_approved_by_dir)) : (mboundView6.getResources().getString(R.string.fpa_not_approved_by_dir)));
                    // read ViewModel.approvedByDir?:false ? R.color.wrs_item_checklist_group_title : R.color.error_color
                    viewModelApprovedByDirMboundView6Color = ((viewModelApprovedByDir) ? (getColorFromResource(mboundView6, R.color.wrs_item_checklist_group_title)) : (getColorFromResource(mboundView6, R.color.error_color)));
            }
            // Mask 0x141: grade is re-read on its own change bit 0x40 as well as on 0x1 or 0x100.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.grade
                        viewModelGrade = viewModel.getGrade();
                    }
            }
            // highGrade only picks the colour of mboundView10, and the text comes from grade under
            // mask 0x141, so a highGrade notification (0x20) recolours the grade without rewriting
            // it.
            if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.highGrade
                        viewModelHighGrade = viewModel.isHighGrade();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(viewModelHighGrade) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewModel.highGrade ? R.color.wrs_item_checklist_grade_high : R.color.wrs_item_checklist_grade_low
                    viewModelHighGradeMboundView10Color = ((viewModelHighGrade) ? (getColorFromResource(mboundView10, R.color.wrs_item_checklist_grade_high)) : (getColorFromResource(mboundView10, R.color.wrs_item_checklist_grade_low)));
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.answerStat
                        viewModelAnswerStat = viewModel.getAnswerStat();
                    }
            }
            // Example: a templateName notification sets 0x2; 0x2 & 0x103 is non-zero here and
            // again at the matching write, while masks such as 0x105 or 0x121 give zero, so only
            // mboundView2 changes.
            if ((dirtyFlags & 0x103L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.templateName
                        viewModelTemplateName = viewModel.getTemplateName();
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.day
                        viewModelDay = viewModel.getDay();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.finishDate
                        viewModelFinishDate = viewModel.getFinishDate();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.resolverFio
                        viewModelResolverFio = viewModel.getResolverFio();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is written only in a pass where its
        // value was just recomputed; otherwise the local would still hold its default and would
        // blank the view.
        if ((dirtyFlags & 0x101L) != 0) {

            // A null listener, which a null model produces, removes the click handler from the
            // root card.
            this.mboundView0.setOnClickListener(viewModelItemClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelServerId);
            this.mboundView5.setVisibility(viewModelApprovedByDirNotNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelApprovedByDirMboundView6StringFpaApprovedByDirStringFpaNotApprovedByDir);
            this.mboundView6.setTextColor(viewModelApprovedByDirMboundView6Color);
            this.mboundView7.setVisibility(viewModelIsCommentViewVISIBLEViewGONE);
            // The comment goes through LocalizedTextView.setHtmlText instead of the TextView
            // adapter that sets the other texts.
            this.mboundView8.setHtmlText(viewModelComment);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mboundView10.setTextColor(viewModelHighGradeMboundView10Color);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // mboundView10 gets its text here and its colour above under a different mask, so the
            // two can update on their own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelGrade);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelAnswerStat);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTemplateName);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDay);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelFinishDate);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelResolverFio);
        }
    }
        /**
         * One instance is cached in the binding and re-pointed at the current model on each 0x101
         * read, so the root card keeps the same listener object when the model changes.
         */
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.privitro.wrs.ui.history.models.ChecklistViewModel value;
        /**
         * Returns null for a null model so that no listener is installed; because of that, onClick
         * runs only while value is non-null.
         */
        public OnClickListenerImpl setValue(ru.privitro.wrs.ui.history.models.ChecklistViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's itemClick.
            this.value.itemClick(arg0);
        }
    }
}
