/*
 * Gives typed access to the fragment_act_input_sections screen: a CoordinatorLayout root with a
 * toolbar, a RecyclerView, a ProgressBar, an extended floating send button and two LinearLayouts.
 * inflate builds the view tree from the layout and hands the root to bind. bind resolves the six
 * children in declaration order and returns the holder only when all of them are found; otherwise
 * it throws for the first missing one.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentActInputSectionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout blockedLayout;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ExtendedFloatingActionButton sendActButton;

  @NonNull
  public final LinearLayout sendingLayout;

  private FragmentActInputSectionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout blockedLayout, @NonNull MaterialToolbar materialToolbar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ExtendedFloatingActionButton sendActButton, @NonNull LinearLayout sendingLayout) {
    this.rootView = rootView;
    this.blockedLayout = blockedLayout;
    this.materialToolbar = materialToolbar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sendActButton = sendActButton;
    this.sendingLayout = sendingLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActInputSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActInputSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A supplied parent only shapes the root's layout params
    // until addView runs below.
    View root = inflater.inflate(R.layout.fragment_act_input_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActInputSectionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was missing when the throw below runs.
    missingId: {
      id = R.id.blockedLayout;
      LinearLayout blockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockedLayout == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The found view is cast to ProgressBar on assignment. A different view type under this id
      // throws ClassCastException instead of reaching the null check.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendActButton;
      // The send button is looked up after recyclerView. If both are missing, only recyclerView is
      // reported, because the search stops at the first gap.
      ExtendedFloatingActionButton sendActButton = ViewBindings.findChildViewById(rootView, id);
      if (sendActButton == null) {
        break missingId;
      }

      id = R.id.sendingLayout;
      LinearLayout sendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendingLayout == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout at the top of the layout.
      return new FragmentActInputSectionsBinding((CoordinatorLayout) rootView, blockedLayout,
          materialToolbar, progressBar, recyclerView, sendActButton, sendingLayout);
    }
    // The resource name makes the failure readable, e.g. a layout lacking sendingLayout reports
    // that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
