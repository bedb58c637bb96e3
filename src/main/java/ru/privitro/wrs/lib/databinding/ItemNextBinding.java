/*
 * Holds the views of the item_next layout, a ConstraintLayout root with two buttons that are found
 * by ID once when the binding is built. inflate always inflates without attaching and then adds
 * the view itself. bind looks up each button and fails with the ID's resource name when one is
 * absent.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class ItemNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button tailButton;

  @NonNull
  public final Button toChecklistButton;

  private ItemNextBinding(@NonNull ConstraintLayout rootView, @NonNull Button tailButton,
      @NonNull Button toChecklistButton) {
    this.rootView = rootView;
    this.tailButton = tailButton;
    this.toChecklistButton = toChecklistButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself while still using the parent for
    // layout parameters. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id holds the ID that
    // was missing.
    missingId: {
      id = R.id.tail_button;
      Button tailButton = ViewBindings.findChildViewById(rootView, id);
      if (tailButton == null) {
        break missingId;
      }

      id = R.id.to_checklist_button;
      Button toChecklistButton = ViewBindings.findChildViewById(rootView, id);
      if (toChecklistButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemNextBinding((ConstraintLayout) rootView, tailButton, toChecklistButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
