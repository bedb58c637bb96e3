/*
 * Gives typed access to the oo_view_error_retry layout: a ConstraintLayout root with a retry
 * button, an error image and an error text. The inflate overloads build the view tree and pass it
 * to bind, which confirms every child exists before creating the binding, so callers can use all
 * fields without null checks.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoViewErrorRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvError;

  private OoViewErrorRetryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView ivError, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivError = ivError;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OoViewErrorRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is used, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoViewErrorRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added through addView after inflation, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.oo_view_error_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoViewErrorRetryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id first, so a break leaves id on the missing child; if ivError is
    // absent, btnRetry has been found but tvError is never looked up, and the message names
    // ivError.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new OoViewErrorRetryBinding((ConstraintLayout) rootView, btnRetry, ivError, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
