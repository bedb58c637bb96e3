/*
 * Wraps the month-and-year picker dialog layout, keeping direct references to its root
 * ConstraintLayout and seven child views so callers never look them up again. Both inflate
 * overloads inflate the layout detached, optionally add it to the parent, and then hand the root
 * to bind. bind resolves every child by resource ID and either builds the instance through the
 * private constructor or throws. All fields are final and set once, so a binding stays tied to the
 * one view tree it was built from.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FpaDialogMonthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView monthYearPickerApplyButton;

  @NonNull
  public final TextView monthYearPickerCancelButton;

  @NonNull
  public final RecyclerView monthYearPickerMonths;

  @NonNull
  public final ImageButton monthYearPickerNextYear;

  @NonNull
  public final ImageButton monthYearPickerPreviousYear;

  @NonNull
  public final TextView monthYearPickerTitle;

  @NonNull
  public final TextView monthYearPickerYear;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has already
   * been checked for null.
   */
  private FpaDialogMonthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView monthYearPickerApplyButton, @NonNull TextView monthYearPickerCancelButton,
      @NonNull RecyclerView monthYearPickerMonths, @NonNull ImageButton monthYearPickerNextYear,
      @NonNull ImageButton monthYearPickerPreviousYear, @NonNull TextView monthYearPickerTitle,
      @NonNull TextView monthYearPickerYear) {
    this.rootView = rootView;
    this.monthYearPickerApplyButton = monthYearPickerApplyButton;
    this.monthYearPickerCancelButton = monthYearPickerCancelButton;
    this.monthYearPickerMonths = monthYearPickerMonths;
    this.monthYearPickerNextYear = monthYearPickerNextYear;
    this.monthYearPickerPreviousYear = monthYearPickerPreviousYear;
    this.monthYearPickerTitle = monthYearPickerTitle;
    this.monthYearPickerYear = monthYearPickerYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaDialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaDialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, even when attaching; passing the
    // parent still lets it build the root's layout params. Attaching happens separately below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fpa_dialog_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always runs on the inflated root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FpaDialogMonthPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the ID that
      // failed.
      id = R.id.month_year_picker_apply_button;
      TextView monthYearPickerApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (monthYearPickerApplyButton == null) {
        break missingId;
      }

      id = R.id.month_year_picker_cancel_button;
      TextView monthYearPickerCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (monthYearPickerCancelButton == null) {
        break missingId;
      }

      id = R.id.month_year_picker_months;
      RecyclerView monthYearPickerMonths = ViewBindings.findChildViewById(rootView, id);
      if (monthYearPickerMonths == null) {
        break missingId;
      }

      id = R.id.month_year_picker_next_year;
      ImageButton monthYearPickerNextYear = ViewBindings.findChildViewById(rootView, id);
      if (monthYearPickerNextYear == null) {
        break missingId;
      }

      id = R.id.month_year_picker_previous_year;
      ImageButton monthYearPickerPreviousYear = ViewBindings.findChildViewById(rootView, id);
      if (monthYearPickerPreviousYear == null) {
        break missingId;
      }

      id = R.id.month_year_picker_title;
      TextView monthYearPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthYearPickerTitle == null) {
        break missingId;
      }

      id = R.id.month_year_picker_year;
      TextView monthYearPickerYear = ViewBindings.findChildViewById(rootView, id);
      if (monthYearPickerYear == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new FpaDialogMonthPickerBinding((ConstraintLayout) rootView,
          monthYearPickerApplyButton, monthYearPickerCancelButton, monthYearPickerMonths,
          monthYearPickerNextYear, monthYearPickerPreviousYear, monthYearPickerTitle,
          monthYearPickerYear);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing year view is
    // reported under its month_year_picker_year entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers either get a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
