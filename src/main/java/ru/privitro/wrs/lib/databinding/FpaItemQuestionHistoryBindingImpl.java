/*
 * Binds the fpa_item_question_history layout. A static table maps each view id to a slot in a
 * 48-entry array, the public constructor has mapBindings fill that array from the inflated tree,
 * and the private constructor casts each slot and passes it to the base class. The layout has no
 * variables and no observed fields, so the whole rebind cycle runs on one dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class FpaItemQuestionHistoryBindingImpl extends FpaItemQuestionHistoryBinding  {

    /**
     * Null because this layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slot indices 1 to 47. Slot 0 is the root view, which has no entry here
     * and is read as bindings[0] in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must match the bindings[] position read in the private constructor. For
        // example, R.id.finishDate goes to slot 1, and bindings[1] is the finishDate argument.
        // Here helpImages takes slot 2 and deadlineDate slot 3;
        // FpaItemQuestionHistoryBindingSw600dpImpl swaps these two, so the two tables are not
        // interchangeable.
        sViewsWithIds.put(R.id.finishDate, 1);
        sViewsWithIds.put(R.id.helpImages, 2);
        sViewsWithIds.put(R.id.deadlineDate, 3);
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
     * 48 is the array length: slot 0 for the root plus 47 id-bearing views. Adding a table entry
     * with index 48 or more without raising this number would write past the end of the array.
     */
    public FpaItemQuestionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's alphabetical parameter order, not slot order. That
     * is why bindings[46] comes first: acceptedByDirector sorts first.
     */
    private FpaItemQuestionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which matches the empty onFieldChange switch.
        // Each cast below assumes the layout gives that id a compatible view class; a mismatch
        // throws ClassCastException here.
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
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
            , (android.widget.ImageView) bindings[43]
            , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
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
        // Slot 0 is the root LinearLayout; the binding keeps it only to clear its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared now that mapping has finished.
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Must come last, after every field is set. It replaces the all-ones initial dirty value
        // with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables or fields that would need
                // more bits.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so repeated
        // invalidations before the next pass cause one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the constructor's invalidateAll until executeBindings clears the
            // flag. There are no child bindings, so nothing else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the result is true for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no localFieldId matches a case and the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because there are no binding expressions to
            // evaluate. The views keep whatever state other code gives them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
