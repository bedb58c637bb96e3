/*
 * Holds typed references to the views of the sup_fragment_registrations layout: a button, a
 * RecyclerView and two nested bindings, one for toolbar and one for vEmptyList. The inflate
 * overloads inflate the layout, add it to a parent only on request, and pass it to bind. bind
 * finds each child in a fixed order. The two nested views are found as plain Views and wrapped by
 * SupViewToolbarBinding.bind and SupViewNotFoundBinding.bind. The first missing ID stops the
 * lookups and is reported by name in a NullPointerException.
 */
package ru.privitro.wrs.supplies.databinding;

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

import ru.privitro.wrs.supplies.R;

public final class SupFragmentRegistrationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNewRegistration;

  @NonNull
  public final RecyclerView rvRegistrations;

  @NonNull
  public final SupViewToolbarBinding toolbar;

  /**
   * A nested binding built from the view with ID vEmptyList; its own fields give access to that
   * view's children.
   */
  @NonNull
  public final SupViewNotFoundBinding vEmptyList;

  private SupFragmentRegistrationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNewRegistration, @NonNull RecyclerView rvRegistrations,
      @NonNull SupViewToolbarBinding toolbar, @NonNull SupViewNotFoundBinding vEmptyList) {
    this.rootView = rootView;
    this.btnNewRegistration = btnNewRegistration;
    this.rvRegistrations = rvRegistrations;
    this.toolbar = toolbar;
    this.vEmptyList = vEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupFragmentRegistrationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupFragmentRegistrationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and attaching is done by hand below. A true
    // attachToParent with a null parent therefore throws from addView.
    View root = inflater.inflate(R.layout.sup_fragment_registrations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupFragmentRegistrationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnNewRegistration;
      AppCompatButton btnNewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnNewRegistration == null) {
        break missingId;
      }

      id = R.id.rvRegistrations;
      RecyclerView rvRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (rvRegistrations == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before vEmptyList is looked up, so an exception from this
      // nested bind surfaces even when vEmptyList is also missing.
      SupViewToolbarBinding binding_toolbar = SupViewToolbarBinding.bind(toolbar);

      id = R.id.vEmptyList;
      View vEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyList == null) {
        break missingId;
      }
      SupViewNotFoundBinding binding_vEmptyList = SupViewNotFoundBinding.bind(vEmptyList);

      return new SupFragmentRegistrationsBinding((ConstraintLayout) rootView, btnNewRegistration,
          rvRegistrations, binding_toolbar, binding_vEmptyList);
    }
    // If both rvRegistrations and vEmptyList are absent, only R.id.rvRegistrations is named,
    // because the first break ends the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
