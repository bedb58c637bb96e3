/*
 * Binds the sort list layout, whose ConstraintLayout root holds a single RecyclerView, rvSort.
 * bind resolves that view by id and throws a NullPointerException naming it when it is absent.
 * Both inflate overloads build fragment_list_sort and go through bind.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FragmentListSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSort;

  private FragmentListSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSort) {
    this.rootView = rootView;
    this.rvSort = rvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true it is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvSort;
      RecyclerView rvSort = ViewBindings.findChildViewById(rootView, id);
      if (rvSort == null) {
        break missingId;
      }

      // rootView is cast without a check, so bind only suits views whose root is a
      // ConstraintLayout.
      return new FragmentListSortBinding((ConstraintLayout) rootView, rvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
