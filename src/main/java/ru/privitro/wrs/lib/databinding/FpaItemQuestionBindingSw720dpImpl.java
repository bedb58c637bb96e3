/*
 * Binds a question-item layout's view tree to the view fields of FpaItemQuestionBinding.
 * mapBindings, called from the public constructor, walks the root and fills a 51-slot array,
 * placing each view that has an id at the slot sViewsWithIds gives it and the root LinearLayout at
 * slot 0. The private constructor then hands those slots, each cast to its widget type, to the
 * superclass. setVariable and setQuestion only keep the question in mQuestion, and executeBindings
 * writes nothing to the views. mDirtyFlags, read and written under the instance lock, is the
 * shared state: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FpaItemQuestionBindingSw720dpImpl extends FpaItemQuestionBinding {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array; the slot numbers decide
     * which element each constructor cast reads, so a change here needs the matching cast changed
     * too.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once during class initialisation and afterwards only read, by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.historyLabel, 1);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.historyAcceptedByDirectorText, 2);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.helpImages, 3);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.requiredInfo, 4);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionName, 5);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionHint, 6);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.loadingDataBar, 7);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.photoHints, 8);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.weightedLayout, 9);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerOne, 10);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerTwo, 11);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerThree, 12);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerFour, 13);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerFive, 14);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerYes, 15);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerMiddle, 16);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerNo, 17);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.answerRepair, 18);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.timeLayout, 19);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.timeGroupScrollView, 20);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.timeGroup, 21);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time1, 22);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time2, 23);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time3, 24);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time4, 25);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time5, 26);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time6, 27);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time7, 28);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time8, 29);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time9, 30);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.time10, 31);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.numberOfIncidentsLayout, 32);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.numberOfIncidentsDown, 33);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.numberOfIncidentsEdit, 34);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.numberOfIncidentsUp, 35);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.numberOfIncidentsView, 36);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.requiredCommentInfo, 37);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionCommentSupervisor, 38);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionCommentSupervisorTextTitle, 39);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionCommentSupervisorText, 40);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.lineAfterCommentSupervisor, 41);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionCommentDirectorTitle, 42);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionCommentDirector, 43);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.lineAfterCommentDirector, 44);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.requiredAttachmentsInfo, 45);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.existingPhotos, 46);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.question_image, 47);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.question_photo, 48);
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.acceptedByDirectorText, 49);
        // The highest slot is 50, hence the 51 slots requested in the public constructor; an id
        // given slot 51 would need that count raised.
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionSubquestions, 50);
    }

    /**
     * Begins with every bit set (-1), so a binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Builds the binding for an inflated root view in two steps: mapBindings collects the views
     * into an array, then the private constructor assigns them.
     */
    public FpaItemQuestionBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 receives the root and slots 1 to 50 the views found by id; any slot whose view is
        // missing from the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    /**
     * A cast below throws ClassCastException when the view under that id has a different type; for
     * example bindings[49], acceptedByDirectorText, has to be a LocalizedTextView.
     */
    private FpaItemQuestionBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields tracked, so onFieldChange has nothing to handle;
        // arguments follow the superclass's parameter order, not slot order, which puts
        // bindings[49] first and bindings[9] last.
        super(bindingComponent, root, 0
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[49]
                , (ru.privitro.wrs.ui.view.NumberButton) bindings[14]
                , (ru.privitro.wrs.ui.view.NumberButton) bindings[13]
                , (ru.privitro.wrs.ui.view.ToggleableRadioButton) bindings[16]
                , (ru.privitro.wrs.ui.view.ToggleableRadioButton) bindings[17]
                , (ru.privitro.wrs.ui.view.NumberButton) bindings[10]
                , (ru.privitro.wrs.ui.view.localization.LocalizedSwitch) bindings[18]
                , (ru.privitro.wrs.ui.view.NumberButton) bindings[12]
                , (ru.privitro.wrs.ui.view.NumberButton) bindings[11]
                , (ru.privitro.wrs.ui.view.ToggleableRadioButton) bindings[15]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.ImageView) bindings[3]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[2]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[41]
                , (android.widget.ProgressBar) bindings[7]
                , (android.widget.ImageView) bindings[33]
                , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[34]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.ImageView) bindings[35]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[36]
                , (RecyclerView) bindings[8]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[43]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[42]
                , (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[38]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[40]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[39]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[47]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[48]
                , (ListView) bindings[50]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[45]
                , (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[37]
                , (android.widget.ImageView) bindings[4]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[22]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[31]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[23]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[24]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[25]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[26]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[27]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[28]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[29]
                , (ru.privitro.wrs.ui.view.localization.LocalizedRadioButton) bindings[30]
                , (android.widget.RadioGroup) bindings[21]
                , (android.widget.HorizontalScrollView) bindings[20]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[9]
        );
        // The layout root in slot 0 is the one view this class keeps itself instead of passing it
        // to the superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, letting the
        // binding be found later from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after all fields are set, because it schedules a rebind against the finished
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set; the question variable has no bit, as setQuestion leaves the
            // flags alone.
            mDirtyFlags = 0x2L;
        }
        // Made outside the lock; the base class schedules executeBindings instead of running it at
        // once.
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and true again after every invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, the initial -1 or 0x2 alike, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the question variable's id; every other id is ignored, changes no
     * state and gives false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 68 is the generated binding id of the "question" variable
        if (68 == variableId) {
            // A null variable passes the cast and is stored as a null question.
            setQuestion((ru.privitro.wrs.ui.category.BufferQuestion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps the reference only: it sets no flag and requests no rebind, so assigning a question
     * updates no view by itself.
     */
    @Override
    public void setQuestion(@Nullable ru.privitro.wrs.ui.category.BufferQuestion Question) {
        this.mQuestion = Question;
    }

    /**
     * Performs the scheduled rebind; it writes nothing to the views and just resets mDirtyFlags so
     * hasPendingBindings becomes false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * No observable fields are registered, so there is never a field to react to and each change
     * reports that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
