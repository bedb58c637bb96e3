/*
 * Holds typed references to the views of the sup_fragment_complete_registration layout, so callers
 * need no findViewById calls. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind looks up each required child by ID in a fixed
 * order, stops at the first one that is absent, and reports it by resource name in a
 * NullPointerException. The root must be a CoordinatorLayout, and it is exposed both through
 * getRoot and as clCompleteOrder. Every field is final and set once in the private constructor.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SupFragmentCompleteRegistrationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnBackToMain;

  @NonNull
  public final AppCompatButton btnRetry;

  /**
   * This is the same object as rootView: bind casts the root view itself into this field instead
   * of searching for a child.
   */
  @NonNull
  public final CoordinatorLayout clCompleteOrder;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private SupFragmentCompleteRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnBackToMain, @NonNull AppCompatButton btnRetry,
      @NonNull CoordinatorLayout clCompleteOrder, @NonNull ImageView ivIcon,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackToMain = btnBackToMain;
    this.btnRetry = btnRetry;
    this.clCompleteOrder = clCompleteOrder;
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupFragmentCompleteRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupFragmentCompleteRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, because attaching is
    // always left to the addView below. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sup_fragment_complete_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupFragmentCompleteRegistrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still names the view
      // that was missing.
      id = R.id.btnBackToMain;
      AppCompatButton btnBackToMain = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToMain == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root doubles as clCompleteOrder. A root that is not a CoordinatorLayout fails here
      // with a ClassCastException, not with the missing-view exception.
      CoordinatorLayout clCompleteOrder = (CoordinatorLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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

      return new SupFragmentCompleteRegistrationBinding((CoordinatorLayout) rootView, btnBackToMain,
          btnRetry, clCompleteOrder, ivIcon, pbLoading, tvError, tvTitle);
    }
    // This is reached only by a break. For example, if btnRetry is absent, id still holds
    // R.id.btnRetry and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
