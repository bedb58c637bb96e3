/*
 * Binds the fragment_wog_reason layout: the inflate overloads create its view tree, bind resolves
 * thirteen required children by id in a fixed order, and the private constructor keeps them in
 * public final fields. The root itself must be a ConstraintLayout. The first child that cannot be
 * found aborts binding with a NullPointerException naming that id, so callers never receive a
 * partly filled binding.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.writingoffgoods.R;

public final class FragmentWogReasonBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its ConstraintLayout type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a layout helper placed from the views it references; bind still
   * requires it like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnMinus;

  @NonNull
  public final MaterialButton btnPlus;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * Typed as EditText, so the generic lookup in bind is cast on assignment, and a view of another
   * type under etCount would throw ClassCastException there.
   */
  @NonNull
  public final EditText etCount;

  /**
   * This and the other two Group fields each apply a visibility change to all views they reference
   * in the layout.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupInput;

  @NonNull
  public final Group groupMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so the only way to obtain an instance is bind, which reaches this call only when
   * every lookup returned a view.
   */
  private FragmentWogReasonBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnMinus,
      @NonNull MaterialButton btnPlus, @NonNull MaterialButton btnRetry, @NonNull EditText etCount,
      @NonNull Group groupError, @NonNull Group groupInput, @NonNull Group groupMain,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvError, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnConfirm = btnConfirm;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnRetry = btnRetry;
    this.etCount = etCount;
    this.groupError = groupError;
    this.groupInput = groupInput;
    this.groupMain = groupMain;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is inflated without layout params
   * from any container.
   */
  @NonNull
  public static FragmentWogReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWogReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done below by addView, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.fragment_wog_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWogReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: any break skips the return and falls through to the error path with id set to
    // the failed lookup.
    missingId: {
      // Lookups stop at the first failure, so if both barrier and tvLabel were absent, only
      // barrier would be reported.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      MaterialButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      MaterialButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.etCount;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.groupError;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.groupInput;
      Group groupInput = ViewBindings.findChildViewById(rootView, id);
      if (groupInput == null) {
        break missingId;
      }

      id = R.id.groupMain;
      Group groupMain = ViewBindings.findChildViewById(rootView, id);
      if (groupMain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id has the same name as the list's RecyclerView in fragment_wog_list, but each
      // binding searches only under its own root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all thirteen lookups succeed.
      return new FragmentWogReasonBinding((ConstraintLayout) rootView, barrier, btnConfirm,
          btnMinus, btnPlus, btnRetry, etCount, groupError, groupInput, groupMain, progressBar,
          recyclerView, tvError, tvLabel);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message
    // identifies the view, for example package:id/etCount when etCount is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
