/*
 * Holds typed references to the item_search_list_network_state row: a retry Button, a ProgressBar
 * and an error TextView under a root LinearLayout. inflate goes through bind. bind looks up
 * btnRetry, progressBar and tvError in that order, stops at the first one absent, and throws with
 * that id's resource name. NetworkStateViewHolder wires the button to its retry callback and
 * switches the three views by load state.
 */
package ru.privitro.goodinfo.databinding;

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
import ru.privitro.goodinfo.R;

public final class ItemSearchListNetworkStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvError;

  /**
   * All three children are non-null by the time this runs, because bind returns only after each
   * lookup succeeds.
   */
  private ItemSearchListNetworkStateBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry, @NonNull ProgressBar progressBar, @NonNull TextView tvError) {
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
  public static ItemSearchListNetworkStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the row's layout params are not resolved against a RecyclerView;
    // NetworkStateViewHolder.create uses the three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListNetworkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_list_network_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListNetworkStateBinding bind(@NonNull View rootView) {
    int id;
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

      return new ItemSearchListNetworkStateBinding((LinearLayout) rootView, btnRetry, progressBar, tvError);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
