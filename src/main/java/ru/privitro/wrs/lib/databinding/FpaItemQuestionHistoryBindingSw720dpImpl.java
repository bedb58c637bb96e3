/*
 * Binds the wide-screen question-history item layout to the parent binding class. A static table
 * gives each view id a slot in a 48-slot array, which mapBindings fills from the inflated tree.
 * The private constructor casts those slots to their view types and passes them up, keeping slot 0
 * for the root LinearLayout. The layout declares no variables and observes no fields, so a rebind
 * pass only clears the single dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class FpaItemQuestionHistoryBindingSw720dpImpl extends FpaItemQuestionHistoryBinding  {

    /**
     * No included layouts, so mapBindings has no include table to resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; slots 1 to 47 are taken
        // here and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.finishDate, 1);
        sViewsWithIds.put(R.id.deadlineDate, 2);
        sViewsWithIds.put(R.id.helpImages, 3);
        sViewsWithIds.put(R.id.requiredInfo, 4);
        sViewsWithIds.put(R.id.questionName, 5);
        sViewsWithIds.put(R.id.questionHint, 6);
        sViewsWithIds.put(R.id.weightedLayout, 7);
        sViewsWithIds.put(R.id.answerOne, 8);
        sViewsWithIds.put(R.id.answerTwo, 9);
        sViewsWithIds.put(R.id.answerThree, 10);
        sViewsWithIds.put(R.id.answerFour, 11);
        sViewsWithIds.put(R.id.answerFive, 12);
        sViewsWithIds.put(R.id.answerYes, 13);
        sViewsWithIds.put(R.id.answerMiddle, 14);
        sViewsWithIds.put(R.id.answerNo, 15);
        sViewsWithIds.put(R.id.answerRepair, 16);
        sViewsWithIds.put(R.id.timeLayout, 17);
        sViewsWithIds.put(R.id.timeGroupScrollView, 18);
        sViewsWithIds.put(R.id.timeGroup, 19);
        sViewsWithIds.put(R.id.time1, 20);
        sViewsWithIds.put(R.id.time2, 21);
        sViewsWithIds.put(R.id.time3, 22);
        sViewsWithIds.put(R.id.time4, 23);
        sViewsWithIds.put(R.id.time5, 24);
        sViewsWithIds.put(R.id.time6, 25);
        sViewsWithIds.put(R.id.time7, 26);
        sViewsWithIds.put(R.id.time8, 27);
        sViewsWithIds.put(R.id.time9, 28);
        sViewsWithIds.put(R.id.time10, 29);
        sViewsWithIds.put(R.id.numberOfIncidentsLayout, 30);
        sViewsWithIds.put(R.id.numberOfIncidentsDown, 31);
        sViewsWithIds.put(R.id.numberOfIncidentsEdit, 32);
        sViewsWithIds.put(R.id.numberOfIncidentsUp, 33);
        sViewsWithIds.put(R.id.numberOfIncidentsView, 34);
        sViewsWithIds.put(R.id.requiredCommentInfo, 35);
        sViewsWithIds.put(R.id.questionCommentSupervisor, 36);
        sViewsWithIds.put(R.id.questionCommentSupervisorTextTitle, 37);
        sViewsWithIds.put(R.id.questionCommentSupervisorText, 38);
        sViewsWithIds.put(R.id.lineAfterCommentSupervisor, 39);
        sViewsWithIds.put(R.id.questionCommentDirectorTitle, 40);
        sViewsWithIds.put(R.id.questionCommentDirector, 41);
        sViewsWithIds.put(R.id.lineAfterCommentDirector, 42);
        sViewsWithIds.put(R.id.existingPhotos, 43);
        sViewsWithIds.put(R.id.question_image, 44);
        sViewsWithIds.put(R.id.question_photo, 45);
        sViewsWithIds.put(R.id.acceptedByDirector, 46);
        sViewsWithIds.put(R.id.questionSubquestions, 47);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree and puts each view listed in sViewsWithIds into its
     * slot of a 48-element array, which the private constructor then unpacks.
     */
    public FpaItemQuestionHistoryBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private FpaItemQuestionHistoryBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange always returning
        // false. The casts follow the parent constructor's parameter order, not slot order; slot
        // 46 goes first, then 12, 11 and so on. Adding or moving an id in the table means changing
        // the matching cast here.
        super(bindingComponent, root, 0
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[46]
            , (ru.privitro.wrs.ui.view.NumberButton) bindings[12]
            , (ru.privitro.wrs.ui.view.NumberButton) bindings[11]
            , (ru.privitro.wrs.ui.view.ToggleableRadioButton) bindings[14]
            , (ru.privitro.wrs.ui.view.ToggleableRadioButton) bindings[15]
            , (ru.privitro.wrs.ui.view.NumberButton) bindings[8]
            , (ru.privitro.wrs.ui.view.localization.LocalizedSwitch) bindings[16]
            , (ru.privitro.wrs.ui.view.NumberButton) bindings[10]
            , (ru.privitro.wrs.ui.view.NumberButton) bindings[9]
            , (ru.privitro.wrs.ui.view.ToggleableRadioButton) bindings[13]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
            , (android.widget.ImageView) bindings[43]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[39]
            , (android.widget.ImageView) bindings[31]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[33]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[34]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[41]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[40]
            , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[36]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[38]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[37]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[44]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[45]
            , (android.widget.ListView) bindings[47]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[20]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[29]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[21]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[22]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[23]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[24]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[25]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[26]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[27]
            , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[28]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.HorizontalScrollView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            );
        // The root comes from slot 0, which the id table never uses. Its plain tag is cleared
        // before setRootTag stores this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at construction so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the whole layout has one dirty flag; the field
                // starts with every bit set, and this narrows it to 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind has been requested and executeBindings has not yet
            // cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are defined for this layout, so every call reports success without
        // storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions write to the views, so a pass only clears the flags. The lock
        // pairs with invalidateAll and hasPendingBindings, which may run on another thread.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
