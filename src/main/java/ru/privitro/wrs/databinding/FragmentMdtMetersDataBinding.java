/*
 * Wraps the inflated fragment_mdt_meters_data layout in an object whose public final fields hold
 * its two buttons, progress bar, RecyclerView and two text views. Callers can then reach these
 * views without repeated findViewById calls. Either inflate overload reads the layout and passes
 * its root to bind. bind locates each child by id and hands all of them to the private
 * constructor, and it can also wrap a view already inflated from this layout. getRoot returns the
 * ConstraintLayout root.
 */
package ru.privitro.wrs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.R;

public final class FragmentMdtMetersDataBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvFilledCount;

  private FragmentMdtMetersDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFinish, @NonNull MaterialButton btnRetry,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvError, @NonNull MaterialTextView tvFilledCount) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnRetry = btnRetry;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvError = tvError;
    this.tvFilledCount = tvFilledCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMdtMetersDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMdtMetersDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so the parent still supplies layout params
    // while the flag alone decides attachment. attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.fragment_mdt_meters_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMdtMetersDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvError;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFilledCount;
      MaterialTextView tvFilledCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilledCount == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's ConstraintLayout root; any other view type
      // throws ClassCastException here.
      return new FragmentMdtMetersDataBinding((ConstraintLayout) rootView, btnFinish, btnRetry,
          progressBar, recyclerView, tvError, tvFilledCount);
    }
    // Turns the int id into its full resource name, of the form package:id/tvError, so the message
    // names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
