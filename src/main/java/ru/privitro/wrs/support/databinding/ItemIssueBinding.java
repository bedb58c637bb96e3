/*
 * Binds the item_issue layout, a ConstraintLayout holding a status chip, an icon, four text views
 * and a Barrier, to typed fields. The inflate overloads inflate the layout and pass its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind resolves the seven children one by
 * one and stops at the first one missing, so a returned holder never has a null field.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class ItemIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipStatus;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing, yet bind
   * still treats it as a required child.
   */
  @NonNull
  public final Barrier issueBarrier;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvIssueKey;

  @NonNull
  public final MaterialTextView tvReporter;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemIssueBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipStatus,
      @NonNull Barrier issueBarrier, @NonNull AppCompatImageView ivIcon,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvIssueKey,
      @NonNull MaterialTextView tvReporter, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.chipStatus = chipStatus;
    this.issueBarrier = issueBarrier;
    this.ivIcon = ivIcon;
    this.tvDate = tvDate;
    this.tvIssueKey = tvIssueKey;
    this.tvReporter = tvReporter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately. So
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, chipStatus through tvTitle. If both tvDate and tvTitle were
    // absent, only tvDate would be named in the exception, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.chipStatus;
      Chip chipStatus = ViewBindings.findChildViewById(rootView, id);
      if (chipStatus == null) {
        break missingId;
      }

      id = R.id.issueBarrier;
      Barrier issueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (issueBarrier == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvIssueKey;
      MaterialTextView tvIssueKey = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueKey == null) {
        break missingId;
      }

      id = R.id.tvReporter;
      MaterialTextView tvReporter = ViewBindings.findChildViewById(rootView, id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemIssueBinding((ConstraintLayout) rootView, chipStatus, issueBarrier, ivIcon,
          tvDate, tvIssueKey, tvReporter, tvTitle);
    }
    // The message names the missing view by its resource name. The throw means callers never
    // receive a partly bound item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
