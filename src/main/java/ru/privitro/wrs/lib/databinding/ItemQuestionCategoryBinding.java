/*
 * Typed access to the twelve named views of the item_question_category layout: ten
 * LocalizedTextView fields and two ImageView fields. The inflate overloads create the views from
 * the layout, and bind wraps a view already inflated from it. The implementation class fills each
 * final field once through the protected constructor. The overloads that take no component forward
 * DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

/**
 * Abstract data binding for item_question_category, the previous-check question dialog. It has no variables; the fragment fills the views itself.
 */
public abstract class ItemQuestionCategoryBinding extends ViewDataBinding {
  /**
   * Each field is final and annotated non-null, and it is assigned once from the view found by id.
   * The binding itself sets no text or image on any of them.
   */
  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView acceptedByDirector;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView deadlineDate;

  /**
   * existingPhotos and helpImages are the two ImageView fields; the other ten are
   * LocalizedTextView.
   */
  @NonNull
  public final android.widget.ImageView existingPhotos;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView finishDate;

  @NonNull
  public final android.widget.ImageView helpImages;

  /**
   * okButton is a LocalizedTextView rather than a Button, so any click handling is attached by the
   * code that uses this binding.
   */
  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView okButton;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView questionCommentDirector;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView questionCommentDirectorTitle;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView questionCommentSupervisorText;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView questionCommentSupervisorTextTitle;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView questionHint;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView questionName;

  /**
   * The parameters follow the alphabetical order of the ids. The implementation passes them by
   * array index, so adding a view means changing this signature and that call together.
   */
  protected ItemQuestionCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ru.privitro.wrs.ui.view.localization.LocalizedTextView acceptedByDirector, ru.privitro.wrs.ui.view.localization.LocalizedTextView deadlineDate, android.widget.ImageView existingPhotos, ru.privitro.wrs.ui.view.localization.LocalizedTextView finishDate, android.widget.ImageView helpImages, ru.privitro.wrs.ui.view.localization.LocalizedTextView okButton, ru.privitro.wrs.ui.view.localization.LocalizedTextView questionCommentDirector, ru.privitro.wrs.ui.view.localization.LocalizedTextView questionCommentDirectorTitle, ru.privitro.wrs.ui.view.localization.LocalizedTextView questionCommentSupervisorText, ru.privitro.wrs.ui.view.localization.LocalizedTextView questionCommentSupervisorTextTitle, ru.privitro.wrs.ui.view.localization.LocalizedTextView questionHint, ru.privitro.wrs.ui.view.localization.LocalizedTextView questionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedByDirector = acceptedByDirector;
    this.deadlineDate = deadlineDate;
    this.existingPhotos = existingPhotos;
    this.finishDate = finishDate;
    this.helpImages = helpImages;
    this.okButton = okButton;
    this.questionCommentDirector = questionCommentDirector;
    this.questionCommentDirectorTitle = questionCommentDirectorTitle;
    this.questionCommentSupervisorText = questionCommentSupervisorText;
    this.questionCommentSupervisorTextTitle = questionCommentSupervisorTextTitle;
    this.questionHint = questionHint;
    this.questionName = questionName;
  }

  @NonNull
  public static ItemQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params, but the view is left unattached.
    return ViewDataBinding.<ItemQuestionCategoryBinding>inflateInternal(inflater, R.layout.item_question_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout params and must be added by
    // the caller.
    return ViewDataBinding.<ItemQuestionCategoryBinding>inflateInternal(inflater, R.layout.item_question_category, null, false, component);
  }

  public static ItemQuestionCategoryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_question_category, using the component
    // DataBindingUtil holds as default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemQuestionCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this binding type.
    return (ItemQuestionCategoryBinding)bind(component, view, R.layout.item_question_category);
  }
}
