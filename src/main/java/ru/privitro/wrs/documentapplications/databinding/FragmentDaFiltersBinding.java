/*
 * Binds the views of the fragment_da_filters layout to typed fields. inflate inflates the layout
 * and passes its root to bind, which looks up each required view by ID in a fixed order. bind
 * wraps dates_period and toolbar in their own bindings and throws with the first missing ID's name
 * if any lookup returns null.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.privitro.wrs.documentapplications.R;

/**
 * Built only by bind through the private constructor, and its fields are final.
 */
public final class FragmentDaFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyFilters;

  @NonNull
  public final DaDatesPeriodBinding datesPeriod;

  @NonNull
  public final TextInputEditText filterReceiver;

  @NonNull
  public final RecyclerView recyclerDocTypes;

  @NonNull
  public final RecyclerView recyclerStatuses;

  @NonNull
  public final DaToolbarBinding toolbar;

  /**
   * Only stores the views that bind has already checked.
   */
  private FragmentDaFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyFilters, @NonNull DaDatesPeriodBinding datesPeriod,
      @NonNull TextInputEditText filterReceiver, @NonNull RecyclerView recyclerDocTypes,
      @NonNull RecyclerView recyclerStatuses, @NonNull DaToolbarBinding toolbar) {
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.datesPeriod = datesPeriod;
    this.filterReceiver = filterReceiver;
    this.recyclerDocTypes = recyclerDocTypes;
    this.recyclerStatuses = recyclerStatuses;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the layout's own root comes back, then attaches
    // it by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_da_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaFiltersBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID kept for the error below.
    int id;
    // Lookups stop at the first null; if filter_receiver is absent, id stays R.id.filter_receiver
    // and only that ID is reported.
    missingId: {
      id = R.id.apply_filters;
      AppCompatButton applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.dates_period;
      View datesPeriod = ViewBindings.findChildViewById(rootView, id);
      if (datesPeriod == null) {
        break missingId;
      }
      // The included view is null-checked and then wrapped, so datesPeriod is a binding and not a
      // plain view.
      DaDatesPeriodBinding binding_datesPeriod = DaDatesPeriodBinding.bind(datesPeriod);

      id = R.id.filter_receiver;
      TextInputEditText filterReceiver = ViewBindings.findChildViewById(rootView, id);
      if (filterReceiver == null) {
        break missingId;
      }

      id = R.id.recycler_doc_types;
      RecyclerView recyclerDocTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDocTypes == null) {
        break missingId;
      }

      id = R.id.recycler_statuses;
      RecyclerView recyclerStatuses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStatuses == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DaToolbarBinding binding_toolbar = DaToolbarBinding.bind(toolbar);

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups pass.
      return new FragmentDaFiltersBinding((ConstraintLayout) rootView, applyFilters,
          binding_datesPeriod, filterReceiver, recyclerDocTypes, recyclerStatuses, binding_toolbar);
    }
    // Reached only through a break; the ID is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
