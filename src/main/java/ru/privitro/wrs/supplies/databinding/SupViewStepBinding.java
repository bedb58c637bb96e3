/*
 * Holds typed references to the step-indicator layout: a ConstraintLayout root with an ImageView,
 * a TextView and two plain Views. Both inflate overloads end in bind. bind finds each child by ID
 * and either returns a complete instance or throws, naming the first child it could not find.
 * Callers therefore never receive a binding with some fields unset.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SupViewStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vStep;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it passes a
   * constructor argument only after that view has been found.
   */
  private SupViewStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivComplete,
      @NonNull TextView tvNumber, @NonNull View vLine, @NonNull View vStep) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.tvNumber = tvNumber;
    this.vLine = vLine;
    this.vStep = vStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupViewStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupViewStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent with attachToParent false, so it can size the root's layout
    // params from parent without attaching it. Attaching is then done by addView, which means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sup_view_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupViewStepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past this block while id still holds the ID just tried. For example, if
    // ivComplete is found but tvNumber is not, id is R.id.tvNumber and the message names that
    // view.
    missingId: {
      id = R.id.ivComplete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vStep;
      View vStep = ViewBindings.findChildViewById(rootView, id);
      if (vStep == null) {
        break missingId;
      }

      // The cast of the root runs only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SupViewStepBinding((ConstraintLayout) rootView, ivComplete, tvNumber, vLine,
          vStep);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
