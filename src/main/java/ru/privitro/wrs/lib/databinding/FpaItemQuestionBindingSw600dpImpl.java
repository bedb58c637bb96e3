/*
 * Binds a question-item layout's view tree to the view fields of FpaItemQuestionBinding. The
 * public constructor has mapBindings walk the root view and fill a 51-slot array, with
 * sViewsWithIds deciding the slot of each view that has an id and the root LinearLayout always in
 * slot 0. The private constructor passes those slots, each cast to its widget type, to the
 * superclass. A question set through setVariable or setQuestion is only stored in mQuestion, and
 * executeBindings pushes nothing to the views. The shared state is mDirtyFlags, held under the
 * instance lock: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FpaItemQuestionBindingSw600dpImpl extends FpaItemQuestionBinding {

    /**
     * No included sub-layouts are bound, so null is passed to mapBindings in their place.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the bindings array; these slot numbers fix which
     * array element each constructor cast below reads, so changing one here means changing the
     * matching cast.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class is initialised and afterwards only read, by mapBindings.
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
        // Slot 50 is the highest, which is why the public constructor asks for 51 slots (0 to 50);
        // an id placed at slot 51 would need that count raised.
        sViewsWithIds.put(ru.privitro.wrs.lib.R.id.questionSubquestions, 50);
    }

    /**
     * Starts with every bit set (-1), so hasPendingBindings already reports true before
     * invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Builds the binding for an inflated root view: mapBindings first collects the views into an
     * array, then the private constructor assigns them.
     */
    public FpaItemQuestionBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 holds the root and slots 1 to 50 the views found by id; a slot stays null if its
        // view is absent from the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast below throws ClassCastException if the view under that id has another type; for
     * example bindings[49], acceptedByDirectorText, must be a LocalizedTextView.
     */
    private FpaItemQuestionBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange has nothing
        // to handle; the views follow the superclass's parameter order rather than slot order, so
        // bindings[49] comes first and bindings[9] last.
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
        // Slot 0 is the layout root, the only view kept in this class rather than in the
        // superclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root, so the
        // binding can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is assigned, because it schedules a rebind against this fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set; no bit stands for the question variable, since setQuestion
            // never touches the flags.
            mDirtyFlags = 0x2L;
        }
        // Called outside the lock; the base class schedules executeBindings instead of running it
        // here.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether the initial -1 or 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the question variable's id; any other id is ignored, leaves the state
     * unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 68 is the generated binding id of the "question" variable
        if (68 == variableId) {
            // A null variable is accepted here and stores null as the question.
            setQuestion((ru.privitro.wrs.ui.category.BufferQuestion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only: no flag is set and no rebind is requested, so a new question
     * changes no view by itself.
     */
    @Override
    public void setQuestion(@Nullable ru.privitro.wrs.ui.category.BufferQuestion Question) {
        this.mQuestion = Question;
    }

    /**
     * Runs the scheduled rebind; it writes nothing to the views and only resets mDirtyFlags, so
     * hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * With zero observable fields registered there is no field to react to, so every change
     * reports that no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
