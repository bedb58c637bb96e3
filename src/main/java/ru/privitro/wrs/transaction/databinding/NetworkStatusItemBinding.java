/*
 * Binds the network_status_item layout, a LinearLayout holding a retry button, a progress bar and
 * an error text, to typed fields. Both inflate overloads inflate the layout and hand the root to
 * bind; bind can also be given a root inflated elsewhere, and getRoot returns that root for
 * display.
 */
package ru.privitro.wrs.transaction.databinding;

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

import ru.privitro.wrs.transaction.R;

public final class NetworkStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so every instance comes from bind, which has already checked that all three children
   * exist.
   */
  private NetworkStatusItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull ProgressBar progressBar, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.progressBar = progressBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only on request; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.network_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkStatusItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the first absent
    // child, and the exception names that view.
    missingId: {
      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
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

      // The root is cast to LinearLayout, so passing a view of any other type throws
      // ClassCastException.
      return new NetworkStatusItemBinding((LinearLayout) rootView, btnRetry, progressBar, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
