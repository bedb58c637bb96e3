/*
 * Holds the views of one item_act_info_task entry: six text views and a photo button under a
 * LinearLayout root. inflate creates the tree and hands the root to bind. bind resolves the seven
 * children by id one after another, then builds the holder through the private constructor. If any
 * child is absent, the first one missing in lookup order is named in a NullPointerException and no
 * holder is returned.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.acceptanceacts.R;

public final class ItemActInfoTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskComment;

  @NonNull
  public final TextView taskDeadline;

  @NonNull
  public final TextView taskInspection;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final MaterialButton taskPhotoButton;

  @NonNull
  public final TextView taskStandardAndFact;

  @NonNull
  public final TextView taskVariation;

  private ItemActInfoTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView taskComment,
      @NonNull TextView taskDeadline, @NonNull TextView taskInspection, @NonNull TextView taskName,
      @NonNull MaterialButton taskPhotoButton, @NonNull TextView taskStandardAndFact,
      @NonNull TextView taskVariation) {
    // Each field is final and set only here, so a holder keeps pointing at the same views for its
    // whole life.
    this.rootView = rootView;
    this.taskComment = taskComment;
    this.taskDeadline = taskDeadline;
    this.taskInspection = taskInspection;
    this.taskName = taskName;
    this.taskPhotoButton = taskPhotoButton;
    this.taskStandardAndFact = taskStandardAndFact;
    this.taskVariation = taskVariation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActInfoTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to shape layout params. attachToParent decides
   * whether addView follows, and true requires a non-null parent.
   */
  @NonNull
  public static ItemActInfoTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_act_info_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActInfoTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.taskComment;
      TextView taskComment = ViewBindings.findChildViewById(rootView, id);
      if (taskComment == null) {
        break missingId;
      }

      id = R.id.taskDeadline;
      TextView taskDeadline = ViewBindings.findChildViewById(rootView, id);
      if (taskDeadline == null) {
        break missingId;
      }

      id = R.id.taskInspection;
      TextView taskInspection = ViewBindings.findChildViewById(rootView, id);
      if (taskInspection == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskPhotoButton;
      // The generic lookup casts to the declared type at this assignment. A view with this id that
      // is not a MaterialButton throws ClassCastException here rather than breaking to the report,
      // and every lookup in bind works the same way.
      MaterialButton taskPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (taskPhotoButton == null) {
        break missingId;
      }

      id = R.id.taskStandardAndFact;
      TextView taskStandardAndFact = ViewBindings.findChildViewById(rootView, id);
      if (taskStandardAndFact == null) {
        break missingId;
      }

      id = R.id.taskVariation;
      TextView taskVariation = ViewBindings.findChildViewById(rootView, id);
      if (taskVariation == null) {
        break missingId;
      }

      return new ItemActInfoTaskBinding((LinearLayout) rootView, taskComment, taskDeadline,
          taskInspection, taskName, taskPhotoButton, taskStandardAndFact, taskVariation);
    }
    // Only a break reaches here, so id names the last child tried. For example, with taskName
    // absent, the first three lookups pass and the message ends in id/taskName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
