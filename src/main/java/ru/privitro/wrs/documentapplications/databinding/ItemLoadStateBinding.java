/*
 * Wraps the item_load_state layout, a LinearLayout root holding an error message, a progress bar
 * and a retry button, in typed fields. Either inflate method creates the views and hands the root
 * to bind. bind looks up each required child by ID and builds the holder, and it can also be
 * called on a view that is already inflated. A missing child stops the lookup and throws a
 * NullPointerException naming that ID.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class ItemLoadStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  private ItemLoadStateBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
      @NonNull ProgressBar progressBar, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadStateBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error below.
    int id;
    // Checks run in order error_msg, progress_bar, retry_button, and the first failure breaks out.
    // If both progress_bar and retry_button are missing, the message names only progress_bar.
    missingId: {
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ItemLoadStateBinding((LinearLayout) rootView, errorMsg, progressBar, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
