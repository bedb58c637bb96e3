/*
 * Holds typed references to the fragment_transaction_list layout: a RecyclerView of transactions,
 * a SwipeRefreshLayout, a nested toolbar binding and an empty-list TextView. bind resolves them in
 * that order and either builds the binding or throws a NullPointerException naming the first
 * missing view. The root must be a LinearLayout.
 */
package ru.privitro.wrs.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.transaction.R;

public final class FragmentTransactionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewTransactionToolbarBinding toolbar;

  @NonNull
  public final TextView tvEmptyList;

  private FragmentTransactionListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTransactions, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ViewTransactionToolbarBinding toolbar, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.rvTransactions = rvTransactions;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionListBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup control breaks out to the exception, with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own binding is built before tvEmptyList is looked up, so a missing
      // tvEmptyList is reported only after that nested bind has succeeded.
      ViewTransactionToolbarBinding binding_toolbar = ViewTransactionToolbarBinding.bind(toolbar);

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of another type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentTransactionListBinding((LinearLayout) rootView, rvTransactions,
          swipeRefresh, binding_toolbar, tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
