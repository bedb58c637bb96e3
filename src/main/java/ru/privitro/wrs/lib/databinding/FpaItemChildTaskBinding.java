/*
 * Holds typed references to the views of the fpa_item_child_task layout, plus a bindable
 * ChildTaskViewModel field, and offers static factories that either inflate that layout or wrap a
 * view that already exists. The overloads that take no component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that do. Those pass the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this
 * type. Callers reach views through the public final fields, hand the model in through setTask and
 * read it back through getTask.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.manualTasks.ChildTaskViewModel;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextInputLayout;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FpaItemChildTaskBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final View categoryStatusColorView;

  @NonNull
  public final LocalizedTextView divTV;

  @NonNull
  public final LocalizedTextView exComment;

  @NonNull
  public final LocalizedTextView exTV;

  @NonNull
  public final LocalizedTextInputLayout inputLayoutSupervisorComment;

  @NonNull
  public final LocalizedTextView regTV;

  @NonNull
  public final LocalizedTextView shopTV;

  @NonNull
  public final LocalizedEditText supervisorComment;

  @NonNull
  public final ImageView taskAttachments;

  @NonNull
  public final LinearLayout taskLL;

  @NonNull
  public final LocalizedTextView taskStatus;

  @NonNull
  public final LocalizedTextView textView2;

  @NonNull
  public final LocalizedTextView textView3;

  @NonNull
  public final LocalizedTextView tvDeadlineDate;

  @Nullable
  public final LinearLayout finishDateLayout;

  @NonNull
  public final LinearLayout notSentLL;

  @NonNull
  public final LinearLayout relativeLayout2;

  @NonNull
  public final TextView resultView;

  /**
   * getTask returns this field unchanged, so callers can receive null when no model is held.
   */
  @Bindable
  protected ChildTaskViewModel mTask;

  /**
   * The parameter order differs from the field order above: finishDateLayout follows exTV, and
   * notSentLL, relativeLayout2 and resultView are placed alphabetically. Callers must pass views
   * in this parameter order, because swapping two views of the same type would still compile.
   */
  protected FpaItemChildTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, View categoryStatusColorView, LocalizedTextView divTV,
      LocalizedTextView exComment, LocalizedTextView exTV, LinearLayout finishDateLayout,
      LocalizedTextInputLayout inputLayoutSupervisorComment, LinearLayout notSentLL,
      LocalizedTextView regTV, LinearLayout relativeLayout2, TextView resultView,
      LocalizedTextView shopTV, LocalizedEditText supervisorComment, ImageView taskAttachments,
      LinearLayout taskLL, LocalizedTextView taskStatus, LocalizedTextView textView2,
      LocalizedTextView textView3, LocalizedTextView tvDeadlineDate) {
    // Java requires the super call first; it hands the binding component, the root view and the
    // local field count to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.categoryStatusColorView = categoryStatusColorView;
    this.divTV = divTV;
    this.exComment = exComment;
    this.exTV = exTV;
    this.finishDateLayout = finishDateLayout;
    this.inputLayoutSupervisorComment = inputLayoutSupervisorComment;
    this.notSentLL = notSentLL;
    this.regTV = regTV;
    this.relativeLayout2 = relativeLayout2;
    this.resultView = resultView;
    this.shopTV = shopTV;
    this.supervisorComment = supervisorComment;
    this.taskAttachments = taskAttachments;
    this.taskLL = taskLL;
    this.taskStatus = taskStatus;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvDeadlineDate = tvDeadlineDate;
  }

  public abstract void setTask(@Nullable ChildTaskViewModel task);

  @Nullable
  public ChildTaskViewModel getTask() {
    return mTask;
  }

  @NonNull
  public static FpaItemChildTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FpaItemChildTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root and attachToRoot through unchanged lets the caller choose whether the inflated
    // card joins a parent.
    return ViewDataBinding.<FpaItemChildTaskBinding>inflateInternal(inflater, R.layout.fpa_item_child_task, root, attachToRoot, component);
  }

  @NonNull
  public static FpaItemChildTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FpaItemChildTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag leave the inflated view detached; the caller must add it
    // to a container.
    return ViewDataBinding.<FpaItemChildTaskBinding>inflateInternal(inflater, R.layout.fpa_item_child_task, null, false, component);
  }

  public static FpaItemChildTaskBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, again using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FpaItemChildTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the view is expected to come from; the
    // result is cast to this binding type.
    return (FpaItemChildTaskBinding)bind(component, view, R.layout.fpa_item_child_task);
  }
}
