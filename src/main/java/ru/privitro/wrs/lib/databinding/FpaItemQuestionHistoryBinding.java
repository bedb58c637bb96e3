/*
 * Gives typed access to the views of the fpa_item_question_history layout: one final field per
 * view that has an id, set once by a protected constructor, plus static factories that either
 * inflate the layout or wrap an already inflated view. The class is abstract. Each of the two
 * subclasses shown fills a bindings array from the view tree, casts each slot to its field type
 * and passes the views to the constructor in parameter order. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fpa_item_question_history,
 * so callers get a concrete subclass instance through this base type.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.NumberButton;
import ru.privitro.wrs.ui.view.ToggleableRadioButton;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedRadioButton;
import ru.privitro.wrs.ui.view.localization.LocalizedSwitch;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

/**
 * Fields are declared and assigned in alphabetical order of their names, and the constructor
 * parameters follow the same order. Subclasses pass arguments by position, so reordering either
 * list would assign views of the same type to the wrong field without any compile error.
 */
public abstract class FpaItemQuestionHistoryBinding extends ViewDataBinding {
    /**
     * Every field is marked non-null, so every layout variant must contain a view with each of
     * these ids; otherwise the slot handed to the constructor would be null.
     */
    @NonNull
    public final LocalizedTextView acceptedByDirector;
    /**
     * answerOne to answerFive are NumberButtons and answerYes, answerMiddle and answerNo are
     * ToggleableRadioButtons. Sorting interleaves them, so answerFive is the second parameter and
     * answerOne the sixth.
     */
    @NonNull
    public final NumberButton answerFive;
    @NonNull
    public final NumberButton answerFour;
    @NonNull
    public final ToggleableRadioButton answerMiddle;
    @NonNull
    public final ToggleableRadioButton answerNo;
    @NonNull
    public final NumberButton answerOne;
    @NonNull
    public final LocalizedSwitch answerRepair;
    @NonNull
    public final NumberButton answerThree;
    @NonNull
    public final NumberButton answerTwo;
    @NonNull
    public final ToggleableRadioButton answerYes;
    @NonNull
    public final LocalizedTextView deadlineDate;
    @NonNull
    public final ImageView existingPhotos;
    @NonNull
    public final LocalizedTextView finishDate;
    @NonNull
    public final ImageView helpImages;
    @NonNull
    public final View lineAfterCommentDirector;
    @NonNull
    public final View lineAfterCommentSupervisor;
    @NonNull
    public final ImageView numberOfIncidentsDown;
    @NonNull
    public final LocalizedEditText numberOfIncidentsEdit;
    @NonNull
    public final LinearLayout numberOfIncidentsLayout;
    @NonNull
    public final ImageView numberOfIncidentsUp;
    @NonNull
    public final LocalizedTextView numberOfIncidentsView;
    @NonNull
    public final LocalizedTextView questionCommentDirector;
    @NonNull
    public final LocalizedTextView questionCommentDirectorTitle;
    @NonNull
    public final LocalizedEditText questionCommentSupervisor;
    @NonNull
    public final LocalizedTextView questionCommentSupervisorText;
    @NonNull
    public final LocalizedTextView questionCommentSupervisorTextTitle;
    @NonNull
    public final LocalizedTextView questionHint;
    /**
     * Filled from the view whose id is question_image, just as questionPhoto comes from
     * question_photo; the field name is the camel-case form of the underscore id.
     */
    @NonNull
    public final LocalizedTextView questionImage;
    @NonNull
    public final LocalizedTextView questionName;
    @NonNull
    public final LocalizedTextView questionPhoto;
    @NonNull
    public final ListView questionSubquestions;
    @NonNull
    public final LocalizedTextView requiredCommentInfo;
    @NonNull
    public final ImageView requiredInfo;
    /**
     * time1 to time10 sort as strings, so time10 sits between time1 and time2 both here and in the
     * constructor. The subclasses pass bindings[20] for time1 and bindings[29] for time10, and
     * because all ten share one type, a swapped argument would compile and bind the wrong button.
     */
    @NonNull
    public final LocalizedRadioButton time1;
    @NonNull
    public final LocalizedRadioButton time10;
    @NonNull
    public final LocalizedRadioButton time2;
    @NonNull
    public final LocalizedRadioButton time3;
    @NonNull
    public final LocalizedRadioButton time4;
    @NonNull
    public final LocalizedRadioButton time5;
    @NonNull
    public final LocalizedRadioButton time6;
    @NonNull
    public final LocalizedRadioButton time7;
    @NonNull
    public final LocalizedRadioButton time8;
    @NonNull
    public final LocalizedRadioButton time9;
    @NonNull
    public final RadioGroup timeGroup;
    @NonNull
    public final HorizontalScrollView timeGroupScrollView;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final LinearLayout weightedLayout;
    /**
     * _root is the inflated top view and _localFieldCount is the number of observable fields the
     * binding tracks; both subclasses shown pass 0.
     */
    protected FpaItemQuestionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LocalizedTextView acceptedByDirector, NumberButton answerFive, NumberButton answerFour,
        ToggleableRadioButton answerMiddle, ToggleableRadioButton answerNo, NumberButton answerOne,
        LocalizedSwitch answerRepair, NumberButton answerThree, NumberButton answerTwo,
        ToggleableRadioButton answerYes, LocalizedTextView deadlineDate, ImageView existingPhotos,
        LocalizedTextView finishDate, ImageView helpImages, View lineAfterCommentDirector,
        View lineAfterCommentSupervisor, ImageView numberOfIncidentsDown,
        LocalizedEditText numberOfIncidentsEdit, LinearLayout numberOfIncidentsLayout,
        ImageView numberOfIncidentsUp, LocalizedTextView numberOfIncidentsView,
        LocalizedTextView questionCommentDirector, LocalizedTextView questionCommentDirectorTitle,
        LocalizedEditText questionCommentSupervisor, LocalizedTextView questionCommentSupervisorText,
        LocalizedTextView questionCommentSupervisorTextTitle, LocalizedTextView questionHint,
        LocalizedTextView questionImage, LocalizedTextView questionName,
        LocalizedTextView questionPhoto, ListView questionSubquestions,
        LocalizedTextView requiredCommentInfo, ImageView requiredInfo,
        LocalizedRadioButton time1, LocalizedRadioButton time10, LocalizedRadioButton time2,
        LocalizedRadioButton time3, LocalizedRadioButton time4, LocalizedRadioButton time5,
        LocalizedRadioButton time6, LocalizedRadioButton time7, LocalizedRadioButton time8,
        LocalizedRadioButton time9, RadioGroup timeGroup, HorizontalScrollView timeGroupScrollView,
        LinearLayout timeLayout, LinearLayout weightedLayout) {
        // Java requires the super call first, so the view fields are still unassigned while the
        // superclass constructor runs and cannot be read there.
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptedByDirector = acceptedByDirector;
        this.answerFive = answerFive;
        this.answerFour = answerFour;
        this.answerMiddle = answerMiddle;
        this.answerNo = answerNo;
        this.answerOne = answerOne;
        this.answerRepair = answerRepair;
        this.answerThree = answerThree;
        this.answerTwo = answerTwo;
        this.answerYes = answerYes;
        this.deadlineDate = deadlineDate;
        this.existingPhotos = existingPhotos;
        this.finishDate = finishDate;
        this.helpImages = helpImages;
        this.lineAfterCommentDirector = lineAfterCommentDirector;
        this.lineAfterCommentSupervisor = lineAfterCommentSupervisor;
        this.numberOfIncidentsDown = numberOfIncidentsDown;
        this.numberOfIncidentsEdit = numberOfIncidentsEdit;
        this.numberOfIncidentsLayout = numberOfIncidentsLayout;
        this.numberOfIncidentsUp = numberOfIncidentsUp;
        this.numberOfIncidentsView = numberOfIncidentsView;
        this.questionCommentDirector = questionCommentDirector;
        this.questionCommentDirectorTitle = questionCommentDirectorTitle;
        this.questionCommentSupervisor = questionCommentSupervisor;
        this.questionCommentSupervisorText = questionCommentSupervisorText;
        this.questionCommentSupervisorTextTitle = questionCommentSupervisorTextTitle;
        this.questionHint = questionHint;
        this.questionImage = questionImage;
        this.questionName = questionName;
        this.questionPhoto = questionPhoto;
        this.questionSubquestions = questionSubquestions;
        this.requiredCommentInfo = requiredCommentInfo;
        this.requiredInfo = requiredInfo;
        this.time1 = time1;
        this.time10 = time10;
        this.time2 = time2;
        this.time3 = time3;
        this.time4 = time4;
        this.time5 = time5;
        this.time6 = time6;
        this.time7 = time7;
        this.time8 = time8;
        this.time9 = time9;
        this.timeGroup = timeGroup;
        this.timeGroupScrollView = timeGroupScrollView;
        this.timeLayout = timeLayout;
        this.weightedLayout = weightedLayout;
    }

    /**
     * Uses DataBindingUtil.getDefaultComponent(), which may be null if no default component was
     * installed. When attachToRoot is true the inflated view is added to root; when root is null,
     * the layout parameters on the XML's top element are not applied.
     */
    @NonNull
    public static FpaItemQuestionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet the non-deprecated three-argument overload above delegates here with
     * the default component. Passing component lets binding adapters that need a
     * DataBindingComponent receive that one instead.
     */
    @Deprecated
    @NonNull
    public static FpaItemQuestionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FpaItemQuestionHistoryBinding>inflateInternal(inflater, R.layout.fpa_item_question_history, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, since the delegate passes a null root and false. The caller must
     * add the returned root view to a hierarchy itself.
     */
    @NonNull
    public static FpaItemQuestionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FpaItemQuestionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FpaItemQuestionHistoryBinding>inflateInternal(inflater, R.layout.fpa_item_question_history, null, false, component);
    }

    /**
     * Inflates nothing; it wraps a view that already exists. The view is expected to be the root
     * of a fpa_item_question_history inflation, because the lookup below is keyed by that layout
     * id.
     */
    public static FpaItemQuestionHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FpaItemQuestionHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
        return (FpaItemQuestionHistoryBinding)bind(component, view, R.layout.fpa_item_question_history);
    }
}
