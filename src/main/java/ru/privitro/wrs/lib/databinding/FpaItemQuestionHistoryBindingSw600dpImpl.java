/*
 * Binds the fpa_item_question_history layout the same way FpaItemQuestionHistoryBindingImpl does.
 * The one difference is that deadlineDate sits in slot 2 and helpImages in slot 3. mapBindings
 * fills a 48-entry array from the view tree using the id table, the private constructor casts each
 * slot and passes it to the base class, and a single dirty flag is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings. There are no variables or observed fields, so
 * a rebind changes no view.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.privitro.wrs.lib.R;

public class FpaItemQuestionHistoryBindingSw600dpImpl extends FpaItemQuestionHistoryBinding  {

    /**
     * Null because no included layouts are bound in this variant.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slots 1 to 47. The root view occupies slot 0 and has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the bindings[] reads below. Here deadlineDate is 2 and
        // helpImages is 3, the reverse of FpaItemQuestionHistoryBindingImpl. So R.id.deadlineDate
        // resolves to slot 2, and bindings[2] is the deadlineDate argument. Changing one side
        // without the other would hand a LocalizedTextView slot to an ImageView field, or the
        // reverse, and fail the cast.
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
     * The array length 48 covers the root in slot 0 plus the 47 ids in the table. Any new id needs
     * an index below the length, and the length must grow with the table.
     */
    public FpaItemQuestionHistoryBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the base constructor's alphabetical parameters. bindings[2] is passed
     * as deadlineDate (eleventh) and bindings[3] as helpImages (fourteenth), matching this class's
     * table.
     */
    private FpaItemQuestionHistoryBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, consistent with the empty onFieldChange
        // switch. Each cast throws ClassCastException if this layout gives that id an incompatible
        // view class.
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
        // Slot 0 is the root LinearLayout, used here only to clear its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding as the root's tag, which is how DataBindingUtil.getBinding(root)
        // later returns it.
        setRootTag(root);
        // Runs after all fields are assigned. It turns the all-ones initial dirty value into 1 and
        // schedules one executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; with no variables there are no other bits to set.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than calling it directly, so several invalidations
        // before the next pass lead to one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll and the next executeBindings. With no child
            // bindings, this flag is the only pending state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so the value is not kept; true is returned for every
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no localFieldId reaches a case and the method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the rebind does, since no expressions exist to update
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
