/*
 * Binds the fragment_stop_expitarion_goods layout: a ConstraintLayout root with a title, a status
 * icon, an error text, a progress bar, two buttons and two constraint helpers, a Barrier and a
 * Group. Creation follows the same path as the other fragment bindings: detached inflation,
 * optional addView, then bind. bind resolves eight ids in turn and throws for the first one that
 * is missing. Because the helpers are looked up like any other view, bind also fails if the layout
 * lacks the barrier or the group.
 */
package ru.privitro.wrs.expirationdates.databinding;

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

import ru.privitro.wrs.expirationdates.R;

public final class FragmentStopExpitarionGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than visible content, but it still has an id and
   * must be present for bind to succeed.
   */
  @NonNull
  public final Barrier barrierIcon;

  @NonNull
  public final MaterialButton btnMainAction;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * A ConstraintLayout Group ties together the visibility of the views it references, so changing
   * groupMain's visibility affects several views at once.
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

  private FragmentStopExpitarionGoodsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentStopExpitarionGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopExpitarionGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params unless attachToParent requests
    // addView, in which case parent cannot be null.
    View root = inflater.inflate(R.layout.fragment_stop_expitarion_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopExpitarionGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order runs from barrierIcon to tvTitle; for instance, if ivStatus and tvError are both
    // absent, the block exits at ivStatus after three successful lookups, so tvError is never
    // checked.
    missingId: {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentStopExpitarionGoodsBinding((ConstraintLayout) rootView, barrierIcon,
          btnMainAction, btnRetry, groupMain, ivStatus, progressBar, tvError, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
