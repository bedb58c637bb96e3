/*
 * Binds the fragment_wog_send_sap layout, whose root must be a ConstraintLayout: inflate creates
 * the tree, bind looks up eight required children by id in a fixed order, and the private
 * constructor keeps them in public final fields. Unlike the list and scanner bindings, this one
 * has no nested app bar binding. A missing child stops binding with a NullPointerException naming
 * the first id not found.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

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

import ru.privitro.wrs.writingoffgoods.R;

public final class FragmentWogSendSapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, positioned from the views it references; bind requires it like any
   * visible child.
   */
  @NonNull
  public final Barrier barrierIcon;

  @NonNull
  public final MaterialButton btnMainAction;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * A ConstraintLayout Group; changing its visibility changes that of every view it references.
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

  /**
   * Private constructor; bind calls it only when all eight lookups returned views.
   */
  private FragmentWogSendSapBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentWogSendSapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added with addView only when attachToParent is true; both
   * paths end in bind.
   */
  @NonNull
  public static FragmentWogSendSapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wog_send_sap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWogSendSapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each null result breaks out with id still set, so the code after the block
    // knows which view was missing.
    missingId: {
      // The first lookup, so a layout missing both barrierIcon and tvTitle reports barrierIcon.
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

      // Casts the root to ConstraintLayout; another root type throws ClassCastException after all
      // lookups succeed.
      return new FragmentWogSendSapBinding((ConstraintLayout) rootView, barrierIcon, btnMainAction,
          btnRetry, groupMain, ivStatus, progressBar, tvError, tvTitle);
    }
    // For example, a missing ivStatus leaves id at R.id.ivStatus, so the message ends with its
    // resource name in package:id/ivStatus form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
