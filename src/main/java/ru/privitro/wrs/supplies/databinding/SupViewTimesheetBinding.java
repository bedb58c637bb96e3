/*
 * Exposes the views of a layout made of a ConstraintLayout root, a Guideline named middle and five
 * TextViews: a title plus two value/label pairs. inflate creates the view tree and passes it to
 * bind. bind resolves the six children in a fixed order and builds the binding only when every one
 * exists. A missing child stops the search at once and is reported by resource name, so later
 * children are never looked up.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SupViewTimesheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout helper that is not drawn, but it is a required child here like the
   * text views, and its absence fails bind.
   */
  @NonNull
  public final Guideline middle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTitle;

  private SupViewTimesheetBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline middle,
      @NonNull TextView tvDate, @NonNull TextView tvDateLabel, @NonNull TextView tvTime,
      @NonNull TextView tvTimeLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.middle = middle;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupViewTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params derived from a container; callers that
    // need correct sizing should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupViewTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; the later addView does the attaching, so
    // attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.sup_view_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupViewTimesheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order fixes which ID is reported: if both tvDate and tvTime are missing, only
    // tvDate is named, because the block is left at the first null.
    missingId: {
      id = R.id.middle;
      Guideline middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only once all six children have been found, so a root of the wrong type
      // fails after the child checks and throws ClassCastException rather than the missing-view
      // exception.
      return new SupViewTimesheetBinding((ConstraintLayout) rootView, middle, tvDate, tvDateLabel,
          tvTime, tvTimeLabel, tvTitle);
    }
    // id holds the last ID tried, which is always the first missing child, because each earlier
    // lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
