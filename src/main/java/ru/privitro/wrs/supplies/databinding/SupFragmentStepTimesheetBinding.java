/*
 * Gives the timesheet step typed access to its two buttons, its scroll container and four
 * timestamp rows. The inflate overloads funnel into bind, which checks every required id in a
 * fixed order. It wraps each timestamp row in a SupViewTimesheetBinding before constructing the
 * object, and it throws a NullPointerException naming the first id it cannot find.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SupFragmentStepTimesheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnSetTime;

  @NonNull
  public final ScrollView svTimesheets;

  /**
   * The four timestamp rows share one binding type. Each field wraps a different included view, so
   * their children are looked up separately and never shared.
   */
  @NonNull
  public final SupViewTimesheetBinding vDateTimeArrive;

  @NonNull
  public final SupViewTimesheetBinding vDateTimeDeparture;

  @NonNull
  public final SupViewTimesheetBinding vDateTimeEndUnloading;

  @NonNull
  public final SupViewTimesheetBinding vDateTimeStartUnloading;

  private SupFragmentStepTimesheetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatButton btnSetTime,
      @NonNull ScrollView svTimesheets, @NonNull SupViewTimesheetBinding vDateTimeArrive,
      @NonNull SupViewTimesheetBinding vDateTimeDeparture,
      @NonNull SupViewTimesheetBinding vDateTimeEndUnloading,
      @NonNull SupViewTimesheetBinding vDateTimeStartUnloading) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSetTime = btnSetTime;
    this.svTimesheets = svTimesheets;
    this.vDateTimeArrive = vDateTimeArrive;
    this.vDateTimeDeparture = vDateTimeDeparture;
    this.vDateTimeEndUnloading = vDateTimeEndUnloading;
    this.vDateTimeStartUnloading = vDateTimeStartUnloading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupFragmentStepTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupFragmentStepTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. When
    // attachToParent is true, the root is added manually and parent must then be non-null.
    View root = inflater.inflate(R.layout.sup_fragment_step_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupFragmentStepTimesheetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set.
    // The return inside the block is the only way out that does not throw.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSetTime;
      AppCompatButton btnSetTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTime == null) {
        break missingId;
      }

      id = R.id.svTimesheets;
      ScrollView svTimesheets = ViewBindings.findChildViewById(rootView, id);
      if (svTimesheets == null) {
        break missingId;
      }

      id = R.id.vDateTimeArrive;
      View vDateTimeArrive = ViewBindings.findChildViewById(rootView, id);
      if (vDateTimeArrive == null) {
        break missingId;
      }
      // The included row is found as a plain View and wrapped. Any exception from the nested bind
      // propagates out of this method unchanged.
      SupViewTimesheetBinding binding_vDateTimeArrive = SupViewTimesheetBinding.bind(vDateTimeArrive);

      id = R.id.vDateTimeDeparture;
      View vDateTimeDeparture = ViewBindings.findChildViewById(rootView, id);
      if (vDateTimeDeparture == null) {
        break missingId;
      }
      SupViewTimesheetBinding binding_vDateTimeDeparture = SupViewTimesheetBinding.bind(vDateTimeDeparture);

      id = R.id.vDateTimeEndUnloading;
      View vDateTimeEndUnloading = ViewBindings.findChildViewById(rootView, id);
      if (vDateTimeEndUnloading == null) {
        break missingId;
      }
      SupViewTimesheetBinding binding_vDateTimeEndUnloading = SupViewTimesheetBinding.bind(vDateTimeEndUnloading);

      id = R.id.vDateTimeStartUnloading;
      View vDateTimeStartUnloading = ViewBindings.findChildViewById(rootView, id);
      if (vDateTimeStartUnloading == null) {
        break missingId;
      }
      SupViewTimesheetBinding binding_vDateTimeStartUnloading = SupViewTimesheetBinding.bind(vDateTimeStartUnloading);

      // This is reached after all seven lookups succeed. The root must be a FrameLayout or the
      // cast throws ClassCastException.
      return new SupFragmentStepTimesheetBinding((FrameLayout) rootView, btnNext, btnSetTime,
          svTimesheets, binding_vDateTimeArrive, binding_vDateTimeDeparture,
          binding_vDateTimeEndUnloading, binding_vDateTimeStartUnloading);
    }
    // Only the first missing id in check order is reported. For example, if btnNext and btnSetTime
    // exist but svTimesheets does not, the message names svTimesheets even if later rows are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
