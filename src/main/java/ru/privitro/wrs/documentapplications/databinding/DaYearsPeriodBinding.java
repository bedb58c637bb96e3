/*
 * Binds the da_years_period layout: a ConstraintLayout root, also exposed as yearsPeriod, holding
 * five ToggleButtons named first through fifth year. bind looks them up in alphabetical name
 * order, not year order, and stops at the first one absent. A binding therefore exists only when
 * all five are found.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class DaYearsPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToggleButton fifthYear;

  @NonNull
  public final ToggleButton firstYear;

  @NonNull
  public final ToggleButton fourthYear;

  @NonNull
  public final ToggleButton secondYear;

  @NonNull
  public final ToggleButton thirdYear;

  @NonNull
  public final ConstraintLayout yearsPeriod;

  /**
   * The parameters follow alphabetical field order (fifth, first, fourth, second, third), so a
   * positional call must match that order rather than year order.
   */
  private DaYearsPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToggleButton fifthYear, @NonNull ToggleButton firstYear,
      @NonNull ToggleButton fourthYear, @NonNull ToggleButton secondYear,
      @NonNull ToggleButton thirdYear, @NonNull ConstraintLayout yearsPeriod) {
    this.rootView = rootView;
    this.fifthYear = fifthYear;
    this.firstYear = firstYear;
    this.fourthYear = fourthYear;
    this.secondYear = secondYear;
    this.thirdYear = thirdYear;
    this.yearsPeriod = yearsPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaYearsPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaYearsPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching afterwards keeps the returned view the
    // ConstraintLayout root, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.da_years_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaYearsPeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Because fifth_year is looked up first, a layout missing both first_year and fifth_year
      // reports fifth_year.
      id = R.id.fifth_year;
      // A view with this id that is not a ToggleButton throws ClassCastException.
      ToggleButton fifthYear = ViewBindings.findChildViewById(rootView, id);
      if (fifthYear == null) {
        break missingId;
      }

      id = R.id.first_year;
      ToggleButton firstYear = ViewBindings.findChildViewById(rootView, id);
      if (firstYear == null) {
        break missingId;
      }

      id = R.id.fourth_year;
      ToggleButton fourthYear = ViewBindings.findChildViewById(rootView, id);
      if (fourthYear == null) {
        break missingId;
      }

      id = R.id.second_year;
      ToggleButton secondYear = ViewBindings.findChildViewById(rootView, id);
      if (secondYear == null) {
        break missingId;
      }

      id = R.id.third_year;
      ToggleButton thirdYear = ViewBindings.findChildViewById(rootView, id);
      if (thirdYear == null) {
        break missingId;
      }

      // The root cast comes only after all five buttons are found. A wrong root type combined with
      // a missing button therefore reports the missing id rather than ClassCastException.
      ConstraintLayout yearsPeriod = (ConstraintLayout) rootView;

      return new DaYearsPeriodBinding((ConstraintLayout) rootView, fifthYear, firstYear,
          fourthYear, secondYear, thirdYear, yearsPeriod);
    }
    // id still holds whichever lookup failed, and getResourceName turns it into a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
