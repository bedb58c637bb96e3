/*
 * Binds the filters_layout_tasks layout to typed references. The inflate methods build the view
 * tree and pass its root to bind. bind looks up nineteen required child views by id in a fixed
 * order and hands them, with the root, to the private constructor. Both paths end in bind, so a
 * missing view or a root that is not a NestedScrollView fails in the same place. The resulting
 * object only holds final references and reads nothing from the views.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.DateButton;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedCheckBox;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FiltersLayoutTasksBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the NestedScrollView type so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LocalizedButton applyFilters;

  @NonNull
  public final DateButton dateFrom;

  @NonNull
  public final DateButton dateTo;

  /**
   * Each edit text and each input layout is looked up by its own id, so bind checks for both
   * independently rather than reaching one through the other.
   */
  @NonNull
  public final TextInputEditText etAuthor;

  @NonNull
  public final TextInputEditText etExecutor;

  @NonNull
  public final TextInputEditText etObserver;

  @NonNull
  public final LocalizedTextView fromTitle;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextInputLayout ilAuthor;

  @NonNull
  public final TextInputLayout ilExecutor;

  @NonNull
  public final TextInputLayout ilObserver;

  @NonNull
  public final LocalizedButton resetFilters;

  /**
   * The four status check boxes are independent fields; nothing here groups them or reads their
   * checked state.
   */
  @NonNull
  public final LocalizedCheckBox tagClosed;

  @NonNull
  public final LocalizedCheckBox tagInProgress;

  @NonNull
  public final LocalizedCheckBox tagMissed;

  @NonNull
  public final LocalizedCheckBox tagNew;

  @NonNull
  public final LocalizedTextView taskCreationTitle;

  @NonNull
  public final LocalizedTextView taskStatusTitle;

  @NonNull
  public final LocalizedTextView toTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor stores them without further checks.
   */
  private FiltersLayoutTasksBinding(@NonNull NestedScrollView rootView,
      @NonNull LocalizedButton applyFilters, @NonNull DateButton dateFrom,
      @NonNull DateButton dateTo, @NonNull TextInputEditText etAuthor,
      @NonNull TextInputEditText etExecutor, @NonNull TextInputEditText etObserver,
      @NonNull LocalizedTextView fromTitle, @NonNull Guideline guideline2,
      @NonNull TextInputLayout ilAuthor, @NonNull TextInputLayout ilExecutor,
      @NonNull TextInputLayout ilObserver, @NonNull LocalizedButton resetFilters,
      @NonNull LocalizedCheckBox tagClosed, @NonNull LocalizedCheckBox tagInProgress,
      @NonNull LocalizedCheckBox tagMissed, @NonNull LocalizedCheckBox tagNew,
      @NonNull LocalizedTextView taskCreationTitle, @NonNull LocalizedTextView taskStatusTitle,
      @NonNull LocalizedTextView toTitle) {
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    this.etAuthor = etAuthor;
    this.etExecutor = etExecutor;
    this.etObserver = etObserver;
    this.fromTitle = fromTitle;
    this.guideline2 = guideline2;
    this.ilAuthor = ilAuthor;
    this.ilExecutor = ilExecutor;
    this.ilObserver = ilObserver;
    this.resetFilters = resetFilters;
    this.tagClosed = tagClosed;
    this.tagInProgress = tagInProgress;
    this.tagMissed = tagMissed;
    this.tagNew = tagNew;
    this.taskCreationTitle = taskCreationTitle;
    this.taskStatusTitle = taskStatusTitle;
    this.toTitle = toTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, so the caller must add getRoot()
   * to a container itself.
   */
  @NonNull
  public static FiltersLayoutTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersLayoutTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. When attaching, the inflater returns the parent
    // instead of the new root, so attaching is done by hand below. Passing parent still lets the
    // inflater build layout params for the root.
    View root = inflater.inflate(R.layout.filters_layout_tasks, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that a fragment or activity inflated itself. The root must be a
   * NestedScrollView, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FiltersLayoutTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and the first null stops them. With both dateFrom and
      // dateTo absent, only dateFrom is reported. id always holds the id being looked up, which
      // the code after the block reads.
      id = R.id.applyFilters;
      LocalizedButton applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.dateFrom;
      DateButton dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.dateTo;
      DateButton dateTo = ViewBindings.findChildViewById(rootView, id);
      if (dateTo == null) {
        break missingId;
      }

      id = R.id.etAuthor;
      TextInputEditText etAuthor = ViewBindings.findChildViewById(rootView, id);
      if (etAuthor == null) {
        break missingId;
      }

      id = R.id.etExecutor;
      TextInputEditText etExecutor = ViewBindings.findChildViewById(rootView, id);
      if (etExecutor == null) {
        break missingId;
      }

      id = R.id.etObserver;
      TextInputEditText etObserver = ViewBindings.findChildViewById(rootView, id);
      if (etObserver == null) {
        break missingId;
      }

      id = R.id.fromTitle;
      LocalizedTextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // The guideline is required like any other view, so a layout without guideline2 fails
      // binding.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ilAuthor;
      TextInputLayout ilAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ilAuthor == null) {
        break missingId;
      }

      id = R.id.ilExecutor;
      TextInputLayout ilExecutor = ViewBindings.findChildViewById(rootView, id);
      if (ilExecutor == null) {
        break missingId;
      }

      id = R.id.ilObserver;
      TextInputLayout ilObserver = ViewBindings.findChildViewById(rootView, id);
      if (ilObserver == null) {
        break missingId;
      }

      id = R.id.resetFilters;
      LocalizedButton resetFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetFilters == null) {
        break missingId;
      }

      id = R.id.tagClosed;
      LocalizedCheckBox tagClosed = ViewBindings.findChildViewById(rootView, id);
      if (tagClosed == null) {
        break missingId;
      }

      id = R.id.tagInProgress;
      LocalizedCheckBox tagInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tagInProgress == null) {
        break missingId;
      }

      id = R.id.tagMissed;
      LocalizedCheckBox tagMissed = ViewBindings.findChildViewById(rootView, id);
      if (tagMissed == null) {
        break missingId;
      }

      id = R.id.tagNew;
      LocalizedCheckBox tagNew = ViewBindings.findChildViewById(rootView, id);
      if (tagNew == null) {
        break missingId;
      }

      id = R.id.taskCreationTitle;
      LocalizedTextView taskCreationTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskCreationTitle == null) {
        break missingId;
      }

      id = R.id.taskStatusTitle;
      LocalizedTextView taskStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusTitle == null) {
        break missingId;
      }

      id = R.id.toTitle;
      LocalizedTextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root is cast only here, so a wrong
      // root type surfaces only after every child was found.
      return new FiltersLayoutTasksBinding((NestedScrollView) rootView, applyFilters, dateFrom,
          dateTo, etAuthor, etExecutor, etObserver, fromTitle, guideline2, ilAuthor, ilExecutor,
          ilObserver, resetFilters, tagClosed, tagInProgress, tagMissed, tagNew, taskCreationTitle,
          taskStatusTitle, toTitle);
    }
    // Turns the numeric id into its full resource name for the message. For example, a tree
    // lacking tagMissed, with all earlier views present, yields a name of the form
    // package:id/tagMissed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
