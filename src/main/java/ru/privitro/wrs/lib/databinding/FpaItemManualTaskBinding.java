/*
 * Holds typed references to the views of the fpa_item_manual_task layout, plus a bindable
 * ManualTaskViewModel field, and offers static factories that inflate the layout or wrap an
 * existing view. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads. Those give
 * the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to
 * this type. Callers use the public final fields for views, setTask to supply a model, and getTask
 * to read mTask back.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.ManualTaskViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextInputLayout;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FpaItemManualTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final CardView card;

  @NonNull
  public final View categoryStatusColorView;

  @NonNull
  public final LinearLayout closeDateLayout;

  @NonNull
  public final LocalizedTextView closedCount;

  @NonNull
  public final LocalizedTextView comment;

  @NonNull
  public final LocalizedEditText editComment;

  /**
   * exportToExcel, formCollectionUpdateBtn, relativeLayout2, taskClose, taskClosedOpen,
   * taskExecuteStatus, taskOpen and taskQuestions are typed as plain View. Code needing a more
   * specific widget API on them must cast.
   */
  @NonNull
  public final View exportToExcel;

  @NonNull
  public final View formCollectionUpdateBtn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LocalizedTextInputLayout inputLayoutSupervisorComment;

  @NonNull
  public final TextView integrationDateView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LocalizedTextView linkedTaskName;

  @NonNull
  public final LocalizedTextView localizedTextView;

  @NonNull
  public final View relativeLayout2;

  @NonNull
  public final TextView resultView;

  @NonNull
  public final LocalizedTextView shopNameView;

  @NonNull
  public final LocalizedEditText supervisorComment;

  @NonNull
  public final LocalizedTextView taskByLocalTime;

  @NonNull
  public final View taskClose;

  @NonNull
  public final LocalizedTextView taskCloseDate;

  @NonNull
  public final View taskClosedOpen;

  @NonNull
  public final LocalizedTextView taskCreatedDate;

  @NonNull
  public final LocalizedTextView taskDeadline;

  @NonNull
  public final LocalizedTextView taskDescription;

  @NonNull
  public final LocalizedTextView taskDetails;

  @NonNull
  public final View taskExecuteStatus;

  @NonNull
  public final LinearLayout taskLL;

  @NonNull
  public final LocalizedTextView taskName;

  @NonNull
  public final View taskOpen;

  @NonNull
  public final LocalizedTextView taskOverdue;

  @NonNull
  public final LocalizedTextView taskOverdueLabel;

  @NonNull
  public final View taskQuestions;

  @NonNull
  public final LocalizedTextView taskStatus;

  @NonNull
  public final LocalizedTextView textView2;

  @NonNull
  public final LocalizedTextView textView3;

  @NonNull
  public final LocalizedTextView textView6;

  @Nullable
  public final LinearLayout linearLayout2;

  @Nullable
  public final LinearLayout linearLayout4;

  @Nullable
  public final RelativeLayout statusLayout;

  @Nullable
  public final ImageView taskAttachments;

  @NonNull
  public final ImageView taskInfo;

  @Bindable
  protected ManualTaskViewModel mTask;

  /**
   * Parameters run alphabetically, with nullable views mixed in, unlike the field order above.
   * Many share the type LocalizedTextView or View, so passing two of them in swapped positions
   * would compile but wire the wrong view to a field.
   */
  protected FpaItemManualTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, CardView card, View categoryStatusColorView,
      LinearLayout closeDateLayout, LocalizedTextView closedCount, LocalizedTextView comment,
      LocalizedEditText editComment, View exportToExcel, View formCollectionUpdateBtn,
      ImageView imageView3, LocalizedTextInputLayout inputLayoutSupervisorComment,
      TextView integrationDateView, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout linearLayout4, LocalizedTextView linkedTaskName,
      LocalizedTextView localizedTextView, View relativeLayout2, TextView resultView,
      LocalizedTextView shopNameView, RelativeLayout statusLayout,
      LocalizedEditText supervisorComment, ImageView taskAttachments,
      LocalizedTextView taskByLocalTime, View taskClose, LocalizedTextView taskCloseDate,
      View taskClosedOpen, LocalizedTextView taskCreatedDate, LocalizedTextView taskDeadline,
      LocalizedTextView taskDescription, LocalizedTextView taskDetails, View taskExecuteStatus,
      ImageView taskInfo, LinearLayout taskLL, LocalizedTextView taskName, View taskOpen,
      LocalizedTextView taskOverdue, LocalizedTextView taskOverdueLabel, View taskQuestions,
      LocalizedTextView taskStatus, LocalizedTextView textView2, LocalizedTextView textView3,
      LocalizedTextView textView6) {
    // Java requires the super call first; it passes the binding component, root view and local
    // field count to ViewDataBinding before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.card = card;
    this.categoryStatusColorView = categoryStatusColorView;
    this.closeDateLayout = closeDateLayout;
    this.closedCount = closedCount;
    this.comment = comment;
    this.editComment = editComment;
    this.exportToExcel = exportToExcel;
    this.formCollectionUpdateBtn = formCollectionUpdateBtn;
    this.imageView3 = imageView3;
    this.inputLayoutSupervisorComment = inputLayoutSupervisorComment;
    this.integrationDateView = integrationDateView;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linkedTaskName = linkedTaskName;
    this.localizedTextView = localizedTextView;
    this.relativeLayout2 = relativeLayout2;
    this.resultView = resultView;
    this.shopNameView = shopNameView;
    this.statusLayout = statusLayout;
    this.supervisorComment = supervisorComment;
    this.taskAttachments = taskAttachments;
    this.taskByLocalTime = taskByLocalTime;
    this.taskClose = taskClose;
    this.taskCloseDate = taskCloseDate;
    this.taskClosedOpen = taskClosedOpen;
    this.taskCreatedDate = taskCreatedDate;
    this.taskDeadline = taskDeadline;
    this.taskDescription = taskDescription;
    this.taskDetails = taskDetails;
    this.taskExecuteStatus = taskExecuteStatus;
    this.taskInfo = taskInfo;
    this.taskLL = taskLL;
    this.taskName = taskName;
    this.taskOpen = taskOpen;
    this.taskOverdue = taskOverdue;
    this.taskOverdueLabel = taskOverdueLabel;
    this.taskQuestions = taskQuestions;
    this.taskStatus = taskStatus;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView6 = textView6;
  }

  public abstract void setTask(@Nullable ManualTaskViewModel task);

  @Nullable
  public ManualTaskViewModel getTask() {
    return mTask;
  }

  @NonNull
  public static FpaItemManualTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the caller does not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FpaItemManualTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through, letting the caller decide whether the inflated
    // item joins a parent.
    return ViewDataBinding.<FpaItemManualTaskBinding>inflateInternal(inflater, R.layout.fpa_item_manual_task, root, attachToRoot, component);
  }

  @NonNull
  public static FpaItemManualTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FpaItemManualTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false attach flag, the view is returned detached and must be added by
    // the caller.
    return ViewDataBinding.<FpaItemManualTaskBinding>inflateInternal(inflater, R.layout.fpa_item_manual_task, null, false, component);
  }

  public static FpaItemManualTaskBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FpaItemManualTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Names fpa_item_manual_task as the layout the view is expected to come from, then casts the
    // result to this binding type.
    return (FpaItemManualTaskBinding)bind(component, view, R.layout.fpa_item_manual_task);
  }
}
