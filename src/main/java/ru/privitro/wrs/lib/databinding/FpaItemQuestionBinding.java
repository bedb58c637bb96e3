/*
 * Declares the typed view holder for the fpa_item_question layout: one final reference per
 * id-bearing view, plus one bindable BufferQuestion variable. Instances come from the static
 * inflate and bind factories, which hand the layout resource id to the data binding runtime. The
 * concrete subclass casts the mapped views and passes them to the protected constructor. Callers
 * then reach widgets through the public fields, attach the question model with setQuestion
 * (implemented by the subclass) and read it back with getQuestion.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.category.BufferQuestion;
import ru.privitro.wrs.ui.view.NumberButton;
import ru.privitro.wrs.ui.view.ToggleableRadioButton;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedRadioButton;
import ru.privitro.wrs.ui.view.localization.LocalizedSwitch;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

/**
 * Abstract, so code that uses the layout depends only on this type, while the subclass supplies
 * the slot mapping and the binding logic.
 */
public abstract class FpaItemQuestionBinding extends ViewDataBinding {

	@NonNull
	public final LocalizedTextView acceptedByDirectorText;

	/**
	 * The answer widgets come in three kinds: five NumberButton fields named one to five, three
	 * ToggleableRadioButton fields for yes, middle and no, and a LocalizedSwitch for repair.
	 * Fields are declared in alphabetical order, not in layout order.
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
	public final ImageView existingPhotos;

	@NonNull
	public final ImageView helpImages;

	@NonNull
	public final LocalizedTextView historyAcceptedByDirectorText;

	@NonNull
	public final LocalizedTextView historyLabel;

	@NonNull
	public final View lineAfterCommentDirector;

	@NonNull
	public final View lineAfterCommentSupervisor;

	@NonNull
	public final ProgressBar loadingDataBar;

	@NonNull
	public final ImageView numberOfIncidentsDown;

	/**
	 * Editable incident count, with image views for down and up beside it in the field list; the
	 * binding itself attaches no listeners to any of these.
	 */
	@NonNull
	public final LocalizedEditText numberOfIncidentsEdit;

	@NonNull
	public final LinearLayout numberOfIncidentsLayout;

	@NonNull
	public final ImageView numberOfIncidentsUp;

	@NonNull
	public final LocalizedTextView numberOfIncidentsView;

	/**
	 * The binding only exposes this list and sets no adapter on it; filling it is up to the code
	 * that holds the binding.
	 */
	@NonNull
	public final RecyclerView photoHints;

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

	@NonNull
	public final LocalizedTextView questionImage;

	@NonNull
	public final LocalizedTextView questionName;

	@NonNull
	public final LocalizedTextView questionPhoto;

	/**
	 * As with photoHints, the binding attaches no adapter to this list.
	 */
	@NonNull
	public final ListView questionSubquestions;

	@NonNull
	public final LocalizedTextView requiredAttachmentsInfo;

	@NonNull
	public final LocalizedTextView requiredCommentInfo;

	@NonNull
	public final ImageView requiredInfo;

	/**
	 * Ten time radio buttons. In sorted order time10 follows time1, so the tenth button is the
	 * second time argument of the constructor, not the last.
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
	 * Backing field for the question variable; the subclass's setQuestion writes it and
	 * getQuestion reads it, and it is null until a question is set.
	 */
	@Bindable
	protected BufferQuestion mQuestion;

	/**
	 * Stores each view handed over by the subclass, which casts them out of the array the runtime
	 * maps from the inflated layout. Parameters follow the same alphabetical order as the fields.
	 * Many share a type (fourteen are LocalizedTextView), so a swapped argument would still
	 * compile and bind the wrong view.
	 */
	protected FpaItemQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LocalizedTextView acceptedByDirectorText,
			NumberButton answerFive,
			NumberButton answerFour,
			ToggleableRadioButton answerMiddle,
			ToggleableRadioButton answerNo,
			NumberButton answerOne,
			LocalizedSwitch answerRepair,
			NumberButton answerThree,
			NumberButton answerTwo,
			ToggleableRadioButton answerYes,
			ImageView existingPhotos,
			ImageView helpImages,
			LocalizedTextView historyAcceptedByDirectorText,
			LocalizedTextView historyLabel,
			View lineAfterCommentDirector,
			View lineAfterCommentSupervisor,
			ProgressBar loadingDataBar,
			ImageView numberOfIncidentsDown,
			LocalizedEditText numberOfIncidentsEdit,
			LinearLayout numberOfIncidentsLayout,
			ImageView numberOfIncidentsUp,
			LocalizedTextView numberOfIncidentsView,
			RecyclerView photoHints,
			LocalizedTextView questionCommentDirector,
			LocalizedTextView questionCommentDirectorTitle,
			LocalizedEditText questionCommentSupervisor,
			LocalizedTextView questionCommentSupervisorText,
			LocalizedTextView questionCommentSupervisorTextTitle,
			LocalizedTextView questionHint,
			LocalizedTextView questionImage,
			LocalizedTextView questionName,
			LocalizedTextView questionPhoto,
			ListView questionSubquestions,
			LocalizedTextView requiredAttachmentsInfo,
			LocalizedTextView requiredCommentInfo,
			ImageView requiredInfo,
			LocalizedRadioButton time1,
			LocalizedRadioButton time10,
			LocalizedRadioButton time2,
			LocalizedRadioButton time3,
			LocalizedRadioButton time4,
			LocalizedRadioButton time5,
			LocalizedRadioButton time6,
			LocalizedRadioButton time7,
			LocalizedRadioButton time8,
			LocalizedRadioButton time9,
			RadioGroup timeGroup,
			HorizontalScrollView timeGroupScrollView,
			LinearLayout timeLayout,
			LinearLayout weightedLayout) {
		// The local field count tells the base class how many observable sources the binding
		// tracks; the subclass passes zero.
		super(_bindingComponent, _root, _localFieldCount);
		this.acceptedByDirectorText = acceptedByDirectorText;
		this.answerFive = answerFive;
		this.answerFour = answerFour;
		this.answerMiddle = answerMiddle;
		this.answerNo = answerNo;
		this.answerOne = answerOne;
		this.answerRepair = answerRepair;
		this.answerThree = answerThree;
		this.answerTwo = answerTwo;
		this.answerYes = answerYes;
		this.existingPhotos = existingPhotos;
		this.helpImages = helpImages;
		this.historyAcceptedByDirectorText = historyAcceptedByDirectorText;
		this.historyLabel = historyLabel;
		this.lineAfterCommentDirector = lineAfterCommentDirector;
		this.lineAfterCommentSupervisor = lineAfterCommentSupervisor;
		this.loadingDataBar = loadingDataBar;
		this.numberOfIncidentsDown = numberOfIncidentsDown;
		this.numberOfIncidentsEdit = numberOfIncidentsEdit;
		this.numberOfIncidentsLayout = numberOfIncidentsLayout;
		this.numberOfIncidentsUp = numberOfIncidentsUp;
		this.numberOfIncidentsView = numberOfIncidentsView;
		this.photoHints = photoHints;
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
		this.requiredAttachmentsInfo = requiredAttachmentsInfo;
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
	 * Implemented by the subclass, which stores the value into mQuestion; null is accepted and
	 * clears the question.
	 */
	public abstract void setQuestion(@Nullable BufferQuestion Question);

	@Nullable
	public BufferQuestion getQuestion() {
		// Returns whatever was last passed to setQuestion, or null if nothing has been set.
		return mQuestion;
	}

	@NonNull
	public static FpaItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates with the default component from DataBindingUtil. With attachToRoot false, root
		// only supplies layout parameters and the caller adds the returned root view itself.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static FpaItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Passes the layout resource id to inflateInternal, which inflates the view tree and
		// creates the concrete binding. Callers see only this abstract type.
		return ViewDataBinding.<FpaItemQuestionBinding>inflateInternal(inflater, R.layout.fpa_item_question, root, attachToRoot, component);
	}
	@NonNull
	public static FpaItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
		// For callers with no parent yet. The two-argument overload passes a null root and
		// attachToRoot false, so no parent layout parameters are applied to the inflated root.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static FpaItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<FpaItemQuestionBinding>inflateInternal(inflater, R.layout.fpa_item_question, null, false, component);
	}


	/**
	 * Wraps a view already inflated from fpa_item_question instead of inflating a new one.
	 */
	public static FpaItemQuestionBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static FpaItemQuestionBinding bind(@NonNull View view, @Nullable Object component) {
		// Delegates to the base class's bind with this layout's resource id and casts the returned
		// binding to this type.
		return (FpaItemQuestionBinding)bind(component, view, R.layout.fpa_item_question);
	}
}
