/*
 * Declares the typed view fields shared by the layout variants of fpa_item_category, together with
 * the static entry points that create a binding. The fields cover a card row, the category name
 * and grade, a status colour strip, confirmation and required-info labels, and
 * yes/no/mid/no-answer counters with their titles. Concrete subclasses fill the fields from the
 * views they find. The inflate and bind helpers delegate to ViewDataBinding, which resolves the
 * layout id to a concrete binding. The overloads without a component use the default binding
 * component, and the deprecated ones let a caller pass one explicitly.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FpaItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardLL;

  @NonNull
  public final LocalizedTextView categoryGrade;

  @NonNull
  public final LocalizedTextView categoryName;

  @NonNull
  public final View categoryStatusColorView;

  @NonNull
  public final LocalizedTextView needConfirm;

  @NonNull
  public final LocalizedTextView requiredInfo;

  @NonNull
  public final LocalizedTextView statMid;

  @NonNull
  public final LocalizedTextView statMidTitle;

  @NonNull
  public final LocalizedTextView statNo;

  @NonNull
  public final LocalizedTextView statNoAnswer;

  @NonNull
  public final LocalizedTextView statNoAnswerText;

  @NonNull
  public final LocalizedTextView statNoTitle;

  @NonNull
  public final LocalizedTextView statYes;

  @NonNull
  public final LocalizedTextView statYesTitle;

  /**
   * Nullable, unlike the other fields, because a layout variant may lack this view; the sw600dp
   * subclass passes null here.
   */
  @Nullable
  public final LocalizedTextView textView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding. The view arguments are stored as given, so
   * subclasses must pass them in exactly this parameter order or fields will point at the wrong
   * views.
   */
  protected FpaItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardLL, LocalizedTextView categoryGrade, LocalizedTextView categoryName,
      View categoryStatusColorView, LocalizedTextView needConfirm, LocalizedTextView requiredInfo,
      LocalizedTextView statMid, LocalizedTextView statMidTitle, LocalizedTextView statNo,
      LocalizedTextView statNoAnswer, LocalizedTextView statNoAnswerText,
      LocalizedTextView statNoTitle, LocalizedTextView statYes, LocalizedTextView statYesTitle,
      LocalizedTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLL = cardLL;
    this.categoryGrade = categoryGrade;
    this.categoryName = categoryName;
    this.categoryStatusColorView = categoryStatusColorView;
    this.needConfirm = needConfirm;
    this.requiredInfo = requiredInfo;
    this.statMid = statMid;
    this.statMidTitle = statMidTitle;
    this.statNo = statNo;
    this.statNoAnswer = statNoAnswer;
    this.statNoAnswerText = statNoAnswerText;
    this.statNoTitle = statNoTitle;
    this.statYes = statYes;
    this.statYesTitle = statYesTitle;
    this.textView = textView;
  }

  @NonNull
  public static FpaItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so callers that never configured one get
    // the same result as through the deprecated overload with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FpaItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fpa_item_category into the given parent and returns the
    // matching binding. The explicit type argument lets the result be returned without a cast.
    return ViewDataBinding.<FpaItemCategoryBinding>inflateInternal(inflater, R.layout.fpa_item_category, root, attachToRoot, component);
  }

  @NonNull
  public static FpaItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FpaItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and must be added to a
    // container by the caller.
    return ViewDataBinding.<FpaItemCategoryBinding>inflateInternal(inflater, R.layout.fpa_item_category, null, false, component);
  }

  public static FpaItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FpaItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited three-argument bind resolves a binding for an existing view of this layout.
    // The cast narrows its ViewDataBinding result to this type.
    return (FpaItemCategoryBinding)bind(component, view, R.layout.fpa_item_category);
  }
}
