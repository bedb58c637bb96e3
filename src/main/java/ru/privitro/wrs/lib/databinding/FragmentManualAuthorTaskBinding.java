/*
 * Exposes the manual author task screen, rooted in a SwipeRefreshLayout that contains a card
 * LinearLayout, a loading progress bar, a RecyclerView of manual info and an error text. inflate
 * creates fragment_manual_author_task and passes its root to bind. bind checks the four children
 * by id in the order llCard, progressLoadingBar, rvManualInfo, tvError and reuses the root as
 * swipeRefreshLayout. The first missing child ends the search with a NullPointerException carrying
 * that id's resource name.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FragmentManualAuthorTaskBinding implements ViewBinding {
  /**
   * getRoot() returns this, and the public swipeRefreshLayout field holds the same instance.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final ProgressBar progressLoadingBar;

  @NonNull
  public final RecyclerView rvManualInfo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvError;

  private FragmentManualAuthorTaskBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout llCard, @NonNull ProgressBar progressLoadingBar,
      @NonNull RecyclerView rvManualInfo, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.llCard = llCard;
    this.progressLoadingBar = progressLoadingBar;
    this.rvManualInfo = rvManualInfo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualAuthorTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualAuthorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the screen root, then adds it to parent only on
    // request; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_manual_author_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualAuthorTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view not found. For example,
    // a layout lacking rvManualInfo yields a message with that name, and tvError is not looked up.
    missingId: {
      id = R.id.llCard;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.progressLoadingBar;
      ProgressBar progressLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingBar == null) {
        break missingId;
      }

      id = R.id.rvManualInfo;
      RecyclerView rvManualInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvManualInfo == null) {
        break missingId;
      }

      // Taken from the root rather than searched, since the refresh layout is the top element of
      // the layout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new FragmentManualAuthorTaskBinding((SwipeRefreshLayout) rootView, llCard,
          progressLoadingBar, rvManualInfo, swipeRefreshLayout, tvError);
    }
    // Resolves the failed id to its resource name so the message shows a readable name instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
