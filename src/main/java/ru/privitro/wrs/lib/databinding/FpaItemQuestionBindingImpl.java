/*
 * Implements the question layout binding by locating each id-bearing view once, at construction,
 * and feeding them into the abstract base class's fields. A static table maps each view id to a
 * slot in the array that mapBindings fills while walking the inflated tree. Slot 0 is the root
 * LinearLayout, so the table covers slots 1 to 50 and the array has 51 entries. The layout binds
 * no expressions: setQuestion only stores the model, and executeBindings merely clears the dirty
 * bits that invalidateAll sets, so the binding writes nothing to any view.
 */
package ru.privitro.wrs.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public class FpaItemQuestionBindingImpl extends FpaItemQuestionBinding {

	/**
	 * The layout has no include tags, so there are no included-layout bindings to map.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Key is a view's resource id, value its index in the bindings array. Two ids are spelled with
	 * underscores, question_image and question_photo; they land in slots 47 and 48, which the
	 * constructor casts into the questionImage and questionPhoto fields.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.historyLabel, 1);
		sViewsWithIds.put(R.id.helpImages, 2);
		sViewsWithIds.put(R.id.historyAcceptedByDirectorText, 3);
		sViewsWithIds.put(R.id.requiredInfo, 4);
		sViewsWithIds.put(R.id.questionName, 5);
		sViewsWithIds.put(R.id.questionHint, 6);
		sViewsWithIds.put(R.id.loadingDataBar, 7);
		sViewsWithIds.put(R.id.photoHints, 8);
		sViewsWithIds.put(R.id.weightedLayout, 9);
		sViewsWithIds.put(R.id.answerOne, 10);
		sViewsWithIds.put(R.id.answerTwo, 11);
		sViewsWithIds.put(R.id.answerThree, 12);
		sViewsWithIds.put(R.id.answerFour, 13);
		sViewsWithIds.put(R.id.answerFive, 14);
		sViewsWithIds.put(R.id.answerYes, 15);
		sViewsWithIds.put(R.id.answerMiddle, 16);
		sViewsWithIds.put(R.id.answerNo, 17);
		sViewsWithIds.put(R.id.answerRepair, 18);
		sViewsWithIds.put(R.id.timeLayout, 19);
		sViewsWithIds.put(R.id.timeGroupScrollView, 20);
		sViewsWithIds.put(R.id.timeGroup, 21);
		sViewsWithIds.put(R.id.time1, 22);
		sViewsWithIds.put(R.id.time2, 23);
		sViewsWithIds.put(R.id.time3, 24);
		sViewsWithIds.put(R.id.time4, 25);
		sViewsWithIds.put(R.id.time5, 26);
		sViewsWithIds.put(R.id.time6, 27);
		sViewsWithIds.put(R.id.time7, 28);
		sViewsWithIds.put(R.id.time8, 29);
		sViewsWithIds.put(R.id.time9, 30);
		sViewsWithIds.put(R.id.time10, 31);
		sViewsWithIds.put(R.id.numberOfIncidentsLayout, 32);
		sViewsWithIds.put(R.id.numberOfIncidentsDown, 33);
		sViewsWithIds.put(R.id.numberOfIncidentsEdit, 34);
		sViewsWithIds.put(R.id.numberOfIncidentsUp, 35);
		sViewsWithIds.put(R.id.numberOfIncidentsView, 36);
		sViewsWithIds.put(R.id.requiredCommentInfo, 37);
		sViewsWithIds.put(R.id.questionCommentSupervisor, 38);
		sViewsWithIds.put(R.id.questionCommentSupervisorTextTitle, 39);
		sViewsWithIds.put(R.id.questionCommentSupervisorText, 40);
		sViewsWithIds.put(R.id.lineAfterCommentSupervisor, 41);
		sViewsWithIds.put(R.id.questionCommentDirectorTitle, 42);
		sViewsWithIds.put(R.id.questionCommentDirector, 43);
		sViewsWithIds.put(R.id.lineAfterCommentDirector, 44);
		sViewsWithIds.put(R.id.requiredAttachmentsInfo, 45);
		sViewsWithIds.put(R.id.existingPhotos, 46);
		sViewsWithIds.put(R.id.question_image, 47);
		sViewsWithIds.put(R.id.question_photo, 48);
		sViewsWithIds.put(R.id.acceptedByDirectorText, 49);
		sViewsWithIds.put(R.id.questionSubquestions, 50);
	}
	@NonNull
	private final LinearLayout mboundView0;

	public FpaItemQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks root and fills a 51-slot array: slot 0 for the root, slots 1 to 50 for
		// the ids in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
	}
	private FpaItemQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each argument is the slot of the matching view. For example time1 is slot 22, but the
		// next argument, time10, is slot 31, because parameters follow the alphabetical field
		// order while slots follow the id table. The zero means no observed fields, matching
		// onFieldChange returning false.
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
			, (android.widget.ImageView) bindings[2]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[3]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[1]
			, (android.view.View) bindings[44]
			, (android.view.View) bindings[41]
			, (android.widget.ProgressBar) bindings[7]
			, (android.widget.ImageView) bindings[33]
			, (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[34]
			, (android.widget.LinearLayout) bindings[32]
			, (android.widget.ImageView) bindings[35]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[36]
			, (androidx.recyclerview.widget.RecyclerView) bindings[8]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[43]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[42]
			, (ru.privitro.wrs.ui.view.localization.LocalizedEditText) bindings[38]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[40]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[39]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[6]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[47]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[5]
			, (ru.privitro.wrs.ui.view.localization.LocalizedTextView) bindings[48]
			, (android.widget.ListView) bindings[50]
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
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root view's tag once mapping is done.
		this.mboundView0.setTag(null);
		// Records this binding on the root view so the runtime can find the binding again from the
		// view.
		setRootTag(root);
		// Forces a first pass: sets the pending bit and schedules executeBindings.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the only value this method writes; any nonzero value makes
				// hasPendingBindings report true.
				mDirtyFlags = 0x2L;
		}
		// Called outside the lock; requestRebind schedules executeBindings through the base class
		// rather than running it here.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reads the flags under the same monitor that every method writing mDirtyFlags takes.
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Generic entry point for code that knows only variable ids. It returns false for any id
		// other than the question's, so the caller can tell the variable does not belong to this
		// layout.
		boolean variableSet = true;
		// 68 is the binding variable id of "question"
		if (68 == variableId) {
			// An object of another type fails here with ClassCastException; null passes through.
			setQuestion((ru.privitro.wrs.ui.category.BufferQuestion) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setQuestion(@Nullable ru.privitro.wrs.ui.category.BufferQuestion Question) {
		// Only stores the value. It neither sets a dirty bit nor requests a rebind, since
		// executeBindings reads nothing from the question.
		this.mQuestion = Question;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
