/*
 * Wraps the inflated fragment_mdt_send_meters_data layout and exposes its views as public final
 * fields: the ConstraintLayout helpers (a Barrier and a Group), two buttons, a status image, a
 * progress bar and two text views. The inflate overloads read the layout and route its root
 * through bind. bind resolves every child by id before the private constructor stores them, so a
 * constructed binding never holds a null field. bind also serves views inflated elsewhere from
 * this layout. Callers read the fields directly and use getRoot for the root view.
 */
package ru.privitro.wrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.R;

public final class FragmentMdtSendMetersDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers, not drawn content. They are still looked up
   * and required like any other child, so removing either id from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierIcon;

  @NonNull
  public final MaterialButton btnMainAction;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * A ConstraintLayout Group applies visibility changes to all the views it references. Callers
   * can therefore show or hide that set together through this one field.
   */
  @NonNull
  public final Group groupMain;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private FragmentMdtSendMetersDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierIcon, @NonNull MaterialButton btnMainAction,
      @NonNull MaterialButton btnRetry, @NonNull Group groupMain, @NonNull ImageView ivStatus,
      @NonNull ProgressBar progressBar, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierIcon = barrierIcon;
    this.btnMainAction = btnMainAction;
    this.btnRetry = btnRetry;
    this.groupMain = groupMain;
    this.ivStatus = ivStatus;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMdtSendMetersDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMdtSendMetersDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the inflater never attaches. addView runs
    // afterwards when requested and needs a non-null parent at that point.
    View root = inflater.inflate(R.layout.fragment_mdt_send_meters_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMdtSendMetersDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error names when several are absent: barrierIcon is
      // checked first and tvTitle last.
      id = R.id.barrierIcon;
      Barrier barrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcon == null) {
        break missingId;
      }

      id = R.id.btnMainAction;
      MaterialButton btnMainAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMainAction == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.groupMain;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentMdtSendMetersDataBinding((ConstraintLayout) rootView, barrierIcon,
          btnMainAction, btnRetry, groupMain, ivStatus, progressBar, tvError, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
