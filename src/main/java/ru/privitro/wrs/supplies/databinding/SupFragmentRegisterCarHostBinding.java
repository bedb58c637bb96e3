/*
 * Holds typed references to the views of the sup_fragment_register_car_host layout: a FrameLayout
 * container, a StepsViewGroup and a nested toolbar binding. Both inflate overloads end in bind,
 * which finds each child by ID in a fixed order, throws a NullPointerException naming the first
 * one missing, and casts the root to ConstraintLayout. The toolbar is found as a plain View and
 * handed to SupViewToolbarBinding.bind, and whatever that call returns or throws passes straight
 * through.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;
import ru.privitro.wrs.supplies.ui.registerCar.StepsViewGroup;

public final class SupFragmentRegisterCarHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout registerCarContainer;

  @NonNull
  public final StepsViewGroup stepsView;

  /**
   * A nested binding built from the view with ID toolbar, not the raw view; reach that view's
   * children through it.
   */
  @NonNull
  public final SupViewToolbarBinding toolbar;

  private SupFragmentRegisterCarHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout registerCarContainer, @NonNull StepsViewGroup stepsView,
      @NonNull SupViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.registerCarContainer = registerCarContainer;
    this.stepsView = stepsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupFragmentRegisterCarHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupFragmentRegisterCarHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params for the root. With it true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.sup_fragment_register_car_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupFragmentRegisterCarHostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.registerCarContainer;
      FrameLayout registerCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerCarContainer == null) {
        break missingId;
      }

      id = R.id.stepsView;
      StepsViewGroup stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only the nested bind below needs it. The null check still
      // runs first, so a missing toolbar is reported as R.id.toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      SupViewToolbarBinding binding_toolbar = SupViewToolbarBinding.bind(toolbar);

      // The cast expects the layout's root to be a ConstraintLayout. Any other root fails here
      // with a ClassCastException, after all children were found.
      return new SupFragmentRegisterCarHostBinding((ConstraintLayout) rootView,
          registerCarContainer, stepsView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
