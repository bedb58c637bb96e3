/*
 * Binds the da_dates_period layout: a ConstraintLayout root holding start and end date TextViews,
 * an ImageButton for each, and a separator view. Both inflate overloads hand the new root to bind.
 * bind looks up each child by id in a fixed order and fails on the first one that is absent, so a
 * binding is created only when all five children exist.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class DaDatesPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout datesPeriod;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageButton endDateCalendar;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final ImageButton startDateCalendar;

  private DaDatesPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout datesPeriod, @NonNull TextView endDate,
      @NonNull ImageButton endDateCalendar, @NonNull View separator,
      @NonNull TextView startDate, @NonNull ImageButton startDateCalendar) {
    this.rootView = rootView;
    this.datesPeriod = datesPeriod;
    this.endDate = endDate;
    this.endDateCalendar = endDateCalendar;
    this.separator = separator;
    this.startDate = startDate;
    this.startDateCalendar = startDateCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaDatesPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaDatesPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards, so inflate returns the
    // new root rather than the parent; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.da_dates_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaDatesPeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as datesPeriod. This cast runs before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child exists.
      ConstraintLayout datesPeriod = (ConstraintLayout) rootView;

      // id is set before each lookup so that, on a break, it still names the view that was not
      // found.
      id = R.id.end_date;
      // The result is cast to the declared type, so a child with this id but another view class
      // throws ClassCastException instead of leaving the block.
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_date_calendar;
      ImageButton endDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (endDateCalendar == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_calendar;
      ImageButton startDateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (startDateCalendar == null) {
        break missingId;
      }

      return new DaDatesPeriodBinding((ConstraintLayout) rootView, datesPeriod, endDate,
          endDateCalendar, separator, startDate, startDateCalendar);
    }
    // For example, if end_date is found but end_date_calendar is not, id holds
    // R.id.end_date_calendar. getResourceName then gives the package:type/entry form, so the
    // message ends in id/end_date_calendar and start_date is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
