/*
 * Gives typed access to the fragment_select_value layout: its RecyclerView, its toolbar and its
 * empty-list text. Both inflate overloads inflate the layout and hand the root to bind, which can
 * also be called on an existing view. bind looks up each child once, in a fixed order, and throws
 * if any is absent, so a returned holder always has every field set. The toolbar field is a nested
 * binding built from the view found under the toolbar id.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class FragmentSelectValueBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewSupportToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvEmptyList;

  private FragmentSelectValueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ViewSupportToolbarBinding toolbar,
      @NonNull MaterialTextView tvEmptyList) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is done by hand below. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectValueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This is built only after the toolbar view was found, so the nested bind never gets null.
      ViewSupportToolbarBinding binding_toolbar = ViewSupportToolbarBinding.bind(toolbar);

      id = R.id.tvEmptyList;
      MaterialTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException, not the missing-view error.
      return new FragmentSelectValueBinding((CoordinatorLayout) rootView, recyclerView,
          binding_toolbar, tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
