/*
 * Gives typed access to the chart filter panel of the charts_filter_view layout: a shop spinner,
 * two date buttons, two radio groups and four radio buttons for fixed date ranges. inflate creates
 * the layout and hands it to bind. bind looks up each child view by id in turn and stops at the
 * first one that is missing, throwing a NullPointerException that names its resource. The content
 * field is not looked up at all; it refers to the root LinearLayout itself.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedRadioButton;

public final class ChartsFilterViewBinding implements ViewBinding {
  /**
   * The same object as content; bind stores the cast root in both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner chooseShop;

  /**
   * Unlike the other view fields, this is the root view itself and not a child found by id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LocalizedButton createdFromBT;

  @NonNull
  public final LocalizedButton createdToBT;

  @NonNull
  public final RadioGroup dateGroup1;

  @NonNull
  public final RadioGroup dateGroup2;

  @NonNull
  public final LocalizedRadioButton month;

  @NonNull
  public final LocalizedRadioButton today;

  @NonNull
  public final LocalizedRadioButton twoWeek;

  @NonNull
  public final LocalizedRadioButton week;

  /**
   * The arguments follow the order in which bind passes its lookups, and each one is stored in the
   * field of the same name.
   */
  private ChartsFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner chooseShop, @NonNull LinearLayout content,
      @NonNull LocalizedButton createdFromBT, @NonNull LocalizedButton createdToBT,
      @NonNull RadioGroup dateGroup1, @NonNull RadioGroup dateGroup2,
      @NonNull LocalizedRadioButton month, @NonNull LocalizedRadioButton today,
      @NonNull LocalizedRadioButton twoWeek, @NonNull LocalizedRadioButton week) {
    this.rootView = rootView;
    this.chooseShop = chooseShop;
    this.content = content;
    this.createdFromBT = createdFromBT;
    this.createdToBT = createdToBT;
    this.dateGroup1 = dateGroup1;
    this.dateGroup2 = dateGroup2;
    this.month = month;
    this.today = today;
    this.twoWeek = twoWeek;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout, which is also the object stored in content.
    return rootView;
  }

  @NonNull
  public static ChartsFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartsFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the view is available here, and attaches it separately
    // below.
    View root = inflater.inflate(R.layout.charts_filter_view, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartsFilterViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so the exception after the block can name the view
    // that is missing.
    int id;
    missingId: {
      id = R.id.chooseShop;
      AppCompatSpinner chooseShop = ViewBindings.findChildViewById(rootView, id);
      if (chooseShop == null) {
        break missingId;
      }

      // Needs no lookup and no null check, since the root is always present; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      // From here on, each lookup breaks out of the block at the first missing view, so the later
      // lookups never run; for example, if createdToBT is missing, the dateGroup and radio-button
      // lookups are skipped.
      id = R.id.createdFromBT;
      LocalizedButton createdFromBT = ViewBindings.findChildViewById(rootView, id);
      if (createdFromBT == null) {
        break missingId;
      }

      id = R.id.createdToBT;
      LocalizedButton createdToBT = ViewBindings.findChildViewById(rootView, id);
      if (createdToBT == null) {
        break missingId;
      }

      id = R.id.dateGroup1;
      RadioGroup dateGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup1 == null) {
        break missingId;
      }

      id = R.id.dateGroup2;
      RadioGroup dateGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (dateGroup2 == null) {
        break missingId;
      }

      id = R.id.month;
      LocalizedRadioButton month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.today;
      LocalizedRadioButton today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.twoWeek;
      LocalizedRadioButton twoWeek = ViewBindings.findChildViewById(rootView, id);
      if (twoWeek == null) {
        break missingId;
      }

      id = R.id.week;
      LocalizedRadioButton week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only when all nine child lookups have succeeded.
      return new ChartsFilterViewBinding((LinearLayout) rootView, chooseShop, content, createdFromBT,
          createdToBT, dateGroup1, dateGroup2, month, today, twoWeek, week);
    }
    // id still holds the id of the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
