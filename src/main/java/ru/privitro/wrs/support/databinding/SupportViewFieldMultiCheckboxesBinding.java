/*
 * Holds references into support_view_field_multi_checkboxes: a ConstraintLayout root with the
 * checkboxesTitle TextView and the checkboxesContainer LinearLayout. inflate creates the views and
 * delegates to bind. bind resolves the container first and then the title, and builds no binding
 * if either is missing.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.wrs.support.R;

public final class SupportViewFieldMultiCheckboxesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkboxesContainer;

  @NonNull
  public final TextView checkboxesTitle;

  private SupportViewFieldMultiCheckboxesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout checkboxesContainer, @NonNull TextView checkboxesTitle) {
    this.rootView = rootView;
    this.checkboxesContainer = checkboxesContainer;
    this.checkboxesTitle = checkboxesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static SupportViewFieldMultiCheckboxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportViewFieldMultiCheckboxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the layout's own root rather than the
    // parent, which is the view bind requires.
    View root = inflater.inflate(R.layout.support_view_field_multi_checkboxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportViewFieldMultiCheckboxesBinding bind(@NonNull View rootView) {
    int id;
    // For example, a root that contains checkboxesContainer but not checkboxesTitle leaves the
    // block at the second break and throws for checkboxesTitle.
    missingId: {
      id = R.id.checkboxesContainer;
      LinearLayout checkboxesContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesContainer == null) {
        break missingId;
      }

      id = R.id.checkboxesTitle;
      TextView checkboxesTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkboxesTitle == null) {
        break missingId;
      }

      return new SupportViewFieldMultiCheckboxesBinding((ConstraintLayout) rootView, checkboxesContainer, checkboxesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
