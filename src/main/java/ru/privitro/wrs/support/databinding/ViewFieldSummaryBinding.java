/*
 * Wraps the view_field_summary layout, with a ConstraintLayout root holding a status chip, an
 * issue key text and a title text. inflate builds the view tree and passes its root to bind. bind
 * looks up the three children in the order chipStatus, tvIssueKey, tvTitle. It returns a binding
 * only when all three are found; otherwise it throws a NullPointerException naming the first
 * absent view by resource name.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class ViewFieldSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipStatus;

  @NonNull
  public final MaterialTextView tvIssueKey;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so the only way to get an instance is bind, which guarantees that none of the three
   * fields is null.
   */
  private ViewFieldSummaryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Chip chipStatus, @NonNull final MaterialTextView tvIssueKey,
      @NonNull final MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.chipStatus = chipStatus;
    this.tvIssueKey = tvIssueKey;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldSummaryBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFieldSummaryBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is asked not to attach. parent, if given, only supplies layout params, and the
    // explicit addView below does the attaching when requested.
    final View root = inflater.inflate(R.layout.view_field_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFieldSummaryBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first miss. For example, if chipStatus is present and tvIssueKey is
    // absent, tvTitle is never looked up, and R.id.tvIssueKey is the id reported.
    missingId: {
      id = R.id.chipStatus;
      final Chip chipStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipStatus == null) {
        break missingId;
      }

      id = R.id.tvIssueKey;
      final MaterialTextView tvIssueKey = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueKey == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException.
      return new ViewFieldSummaryBinding((ConstraintLayout) rootView, chipStatus, tvIssueKey,
          tvTitle);
    }
    // getResourceName resolves the id to its package:type/entry name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
