/*
 * Gives typed access to the fragment_act_details screen: a CoordinatorLayout root with a toolbar,
 * a RecyclerView, a SwipeRefreshLayout, and included empty and error blocks. The static inflate
 * overloads create the view tree and hand the root to bind. bind resolves five children in a fixed
 * order, wraps the two includes in their own bindings, and throws on the first one that is
 * missing. Callers reach the root through getRoot and the children through the public final
 * fields.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentActDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final IncludeEmptyBinding emptyLayout;

  @NonNull
  public final IncludeErrorBinding errorLayout;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentActDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeEmptyBinding emptyLayout, @NonNull IncludeErrorBinding errorLayout,
      @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.materialToolbar = materialToolbar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. If parent is non-null it still supplies the
    // root's layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_act_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order emptyLayout, errorLayout, materialToolbar, recyclerView,
    // swipeRefreshLayout. Only the first absent view is reported, because the block is left at
    // that point and later ids are never checked.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The include's inner views are looked up by IncludeEmptyBinding, not by this method.
      IncludeEmptyBinding binding_emptyLayout = IncludeEmptyBinding.bind(emptyLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      IncludeErrorBinding binding_errorLayout = IncludeErrorBinding.bind(errorLayout);

      id = R.id.materialToolbar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but another class throws ClassCastException rather than reaching the
      // null check.
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout.
      return new FragmentActDetailsBinding((CoordinatorLayout) rootView, binding_emptyLayout,
          binding_errorLayout, materialToolbar, recyclerView, swipeRefreshLayout);
    }
    // id here is whichever lookup failed last, resolved to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
