/*
 * Wraps the item_tasks_questions layout so callers reach its root RelativeLayout, its edit field
 * and its title view through typed fields instead of repeated lookups. Both inflate overloads end
 * in bind, which looks up each required child by id and throws if one is absent, so any instance
 * that gets built holds two non-null child views.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ItemTasksQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LocalizedEditText taskQuestionInput;

  @NonNull
  public final LocalizedTextView taskQuestionTitle;

  private ItemTasksQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LocalizedEditText taskQuestionInput, @NonNull LocalizedTextView taskQuestionTitle) {
    this.rootView = rootView;
    this.taskQuestionInput = taskQuestionInput;
    this.taskQuestionTitle = taskQuestionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTasksQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTasksQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added by hand afterwards, so the value passed
    // to bind is the layout root and not the parent; when attachToParent is true the parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_tasks_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTasksQuestionsBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the missing view; for
    // example, if the input is found but the title is not, the block exits with id equal to
    // R.id.taskQuestionTitle.
    missingId: {
      id = R.id.taskQuestionInput;
      LocalizedEditText taskQuestionInput = ViewBindings.findChildViewById(rootView, id);
      if (taskQuestionInput == null) {
        break missingId;
      }

      id = R.id.taskQuestionTitle;
      LocalizedTextView taskQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskQuestionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemTasksQuestionsBinding((RelativeLayout) rootView, taskQuestionInput,
          taskQuestionTitle);
    }
    // The id is turned into its resource name only on failure, so the exception message reads as a
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
