/*
 * Binds the sup_view_not_found layout, rooted in a ConstraintLayout, to its image and text
 * children. Inflation always happens unattached, and the root is added to a parent only on
 * request. bind then resolves both children by id before the private constructor stores them. If
 * either child is missing, bind throws a NullPointerException naming that id instead of returning
 * a partial binding.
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

public final class SupViewNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotFound;

  @NonNull
  public final TextView tvNotFound;

  private SupViewNotFoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNotFound,
      @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.ivNotFound = ivNotFound;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupViewNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupViewNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sup_view_not_found, parent, false);
    // With attachToParent true, parent must be non-null or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupViewNotFoundBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // ivNotFound is searched first, so when both children are absent, id is left at
    // R.id.ivNotFound and only that name appears in the message.
    missingId: {
      id = R.id.ivNotFound;
      ImageView ivNotFound = ViewBindings.findChildViewById(rootView, id);
      if (ivNotFound == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new SupViewNotFoundBinding((ConstraintLayout) rootView, ivNotFound, tvNotFound);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
