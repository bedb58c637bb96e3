/*
 * Gives typed access to the fragment_act_input_tasks screen, a CoordinatorLayout root holding a
 * toolbar and a RecyclerView. inflate creates the view tree and passes its root to bind. bind
 * finds both children by id and builds the holder, or throws NullPointerException naming the first
 * id it could not find.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentActInputTasksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentActInputTasksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActInputTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActInputTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below. When attachToParent is true, parent must be
    // non-null there.
    View root = inflater.inflate(R.layout.fragment_act_input_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActInputTasksBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives both lookups one failure exit. id keeps the last id tried, so if
    // materialToolbar is found but recyclerView is not, the message names recyclerView.
    missingId: {
      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Succeeds only when the root is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentActInputTasksBinding((CoordinatorLayout) rootView, materialToolbar,
          recyclerView);
    }
    // Converts the failing numeric id into its full package:type/name resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
