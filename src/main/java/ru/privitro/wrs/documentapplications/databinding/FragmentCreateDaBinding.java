/*
 * Binds the views of the fragment_create_da layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate methods inflate the layout and pass its root to bind.
 * bind looks up each required view by ID in a fixed order and wraps four of them
 * (app_create_quantity, dates_period, toolbar, years_period) in their own binding objects. It then
 * passes everything to the private constructor. If any lookup returns null, bind throws with the
 * name of the first missing ID, so a returned binding never holds a view whose lookup failed.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.documentapplications.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final, so a
 * binding keeps the views it was built with for its whole life.
 */
public final class FragmentCreateDaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText appComment;

  /**
   * Holds a binding for the included view with ID app_create_quantity rather than the raw view, so
   * its children are reached through this object.
   */
  @NonNull
  public final DaViewCounterBinding appCreateQuantity;

  @NonNull
  public final RadioGroup appCreateReceiveTypes;

  @NonNull
  public final LinearLayout appDistributionCenterGroup;

  @NonNull
  public final LinearLayout appPostalAddressGroup;

  @NonNull
  public final AutoCompleteTextView appSelectDistributionCenter;

  @NonNull
  public final AutoCompleteTextView appSelectDocType;

  @NonNull
  public final AutoCompleteTextView appSelectEmployee;

  @NonNull
  public final TextInputLayout appSelectEmployeeLayout;

  @NonNull
  public final AutoCompleteTextView appSelectPostalAddress;

  @NonNull
  public final AutoCompleteTextView appSelectPurpose;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ScrollView container;

  /**
   * Like appCreateQuantity, this wraps the included view found under dates_period in its own
   * binding.
   */
  @NonNull
  public final DaDatesPeriodBinding datesPeriod;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayout periodSelector;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final DaToolbarBinding toolbar;

  @NonNull
  public final DaYearsPeriodBinding yearsPeriod;

  /**
   * Only stores views that bind has already checked; it does no lookup or validation of its own.
   */
  private FragmentCreateDaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText appComment, @NonNull DaViewCounterBinding appCreateQuantity,
      @NonNull RadioGroup appCreateReceiveTypes,
      @NonNull LinearLayout appDistributionCenterGroup,
      @NonNull LinearLayout appPostalAddressGroup,
      @NonNull AutoCompleteTextView appSelectDistributionCenter,
      @NonNull AutoCompleteTextView appSelectDocType,
      @NonNull AutoCompleteTextView appSelectEmployee,
      @NonNull TextInputLayout appSelectEmployeeLayout,
      @NonNull AutoCompleteTextView appSelectPostalAddress,
      @NonNull AutoCompleteTextView appSelectPurpose, @NonNull MaterialButton btnRetry,
      @NonNull AppCompatButton btnSend, @NonNull ScrollView container,
      @NonNull DaDatesPeriodBinding datesPeriod, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorMessage, @NonNull LinearLayout periodSelector,
      @NonNull ProgressBar progress, @NonNull DaToolbarBinding toolbar,
      @NonNull DaYearsPeriodBinding yearsPeriod) {
    this.rootView = rootView;
    this.appComment = appComment;
    this.appCreateQuantity = appCreateQuantity;
    this.appCreateReceiveTypes = appCreateReceiveTypes;
    this.appDistributionCenterGroup = appDistributionCenterGroup;
    this.appPostalAddressGroup = appPostalAddressGroup;
    this.appSelectDistributionCenter = appSelectDistributionCenter;
    this.appSelectDocType = appSelectDocType;
    this.appSelectEmployee = appSelectEmployee;
    this.appSelectEmployeeLayout = appSelectEmployeeLayout;
    this.appSelectPostalAddress = appSelectPostalAddress;
    this.appSelectPurpose = appSelectPurpose;
    this.btnRetry = btnRetry;
    this.btnSend = btnSend;
    this.container = container;
    this.datesPeriod = datesPeriod;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.periodSelector = periodSelector;
    this.progress = progress;
    this.toolbar = toolbar;
    this.yearsPeriod = yearsPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateDaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so layout_*
    // attributes on the root element are not applied, and the caller supplies params when adding
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateDaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, so the returned view is the layout's own root
    // and not the parent. A given parent only supplies layout params, attaching is done by hand
    // below, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_create_da, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateDaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID kept for the error below.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing ID is reported
    // even if several are absent. For example, if app_comment exists but app_create_quantity does
    // not, the break leaves id at R.id.app_create_quantity and the error names that entry.
    missingId: {
      // Each step sets id before its lookup, so that after a break id names the view that failed.
      id = R.id.app_comment;
      TextInputEditText appComment = ViewBindings.findChildViewById(rootView, id);
      if (appComment == null) {
        break missingId;
      }

      id = R.id.app_create_quantity;
      View appCreateQuantity = ViewBindings.findChildViewById(rootView, id);
      if (appCreateQuantity == null) {
        break missingId;
      }
      // The included view is null-checked first and then handed to the nested bind as that
      // binding's own root.
      DaViewCounterBinding binding_appCreateQuantity = DaViewCounterBinding.bind(appCreateQuantity);

      id = R.id.app_create_receive_types;
      RadioGroup appCreateReceiveTypes = ViewBindings.findChildViewById(rootView, id);
      if (appCreateReceiveTypes == null) {
        break missingId;
      }

      id = R.id.app_distribution_center_group;
      LinearLayout appDistributionCenterGroup = ViewBindings.findChildViewById(rootView, id);
      if (appDistributionCenterGroup == null) {
        break missingId;
      }

      id = R.id.app_postal_address_group;
      LinearLayout appPostalAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (appPostalAddressGroup == null) {
        break missingId;
      }

      id = R.id.app_select_distribution_center;
      AutoCompleteTextView appSelectDistributionCenter = ViewBindings.findChildViewById(rootView, id);
      if (appSelectDistributionCenter == null) {
        break missingId;
      }

      id = R.id.app_select_doc_type;
      AutoCompleteTextView appSelectDocType = ViewBindings.findChildViewById(rootView, id);
      if (appSelectDocType == null) {
        break missingId;
      }

      id = R.id.app_select_employee;
      AutoCompleteTextView appSelectEmployee = ViewBindings.findChildViewById(rootView, id);
      if (appSelectEmployee == null) {
        break missingId;
      }

      id = R.id.app_select_employee_layout;
      TextInputLayout appSelectEmployeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appSelectEmployeeLayout == null) {
        break missingId;
      }

      id = R.id.app_select_postal_address;
      AutoCompleteTextView appSelectPostalAddress = ViewBindings.findChildViewById(rootView, id);
      if (appSelectPostalAddress == null) {
        break missingId;
      }

      id = R.id.app_select_purpose;
      AutoCompleteTextView appSelectPurpose = ViewBindings.findChildViewById(rootView, id);
      if (appSelectPurpose == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dates_period;
      View datesPeriod = ViewBindings.findChildViewById(rootView, id);
      if (datesPeriod == null) {
        break missingId;
      }
      DaDatesPeriodBinding binding_datesPeriod = DaDatesPeriodBinding.bind(datesPeriod);

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.period_selector;
      LinearLayout periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      // This one uses the platform ID rather than R.id. getResourceName below still resolves it,
      // because rootView's resources include the platform's.
      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DaToolbarBinding binding_toolbar = DaToolbarBinding.bind(toolbar);

      id = R.id.years_period;
      View yearsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (yearsPeriod == null) {
        break missingId;
      }
      DaYearsPeriodBinding binding_yearsPeriod = DaYearsPeriodBinding.bind(yearsPeriod);

      // The cast needs the passed root to be a ConstraintLayout. Any other view type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new FragmentCreateDaBinding((ConstraintLayout) rootView, appComment,
          binding_appCreateQuantity, appCreateReceiveTypes, appDistributionCenterGroup,
          appPostalAddressGroup, appSelectDistributionCenter, appSelectDocType, appSelectEmployee,
          appSelectEmployeeLayout, appSelectPostalAddress, appSelectPurpose, btnRetry, btnSend,
          container, binding_datesPeriod, errorLayout, errorMessage, periodSelector, progress,
          binding_toolbar, binding_yearsPeriod);
    }
    // Reached only through a break. getResourceName turns the int into the package:type/entry
    // form, e.g. <package>:id/app_comment, so the message names the view instead of showing a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException at bind time, not as a null
    // field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
