/*
 * Binds the fragment_issue_list layout: a ConstraintLayout root containing a search field with its
 * input-layout wrapper, a RecyclerView, a SwipeRefreshLayout and an empty-list message. Both
 * inflate overloads end in bind, which finds the five children in declaration order and passes
 * them to the private constructor. If any child is absent, the labeled block is left early and a
 * NullPointerException names the resource ID that failed.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class FragmentIssueListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit text is found directly by its own ID in bind, as a separate lookup from ilSearch, not
   * obtained through the wrapper.
   */
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialTextView tvEmptyList;

  private FragmentIssueListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextInputEditText etSearch, @NonNull final TextInputLayout ilSearch,
      @NonNull final RecyclerView recyclerView, @NonNull final SwipeRefreshLayout refreshLayout,
      @NonNull final MaterialTextView tvEmptyList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmptyList = tvEmptyList;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueListBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the XML root are not resolved
    // against any parent and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_issue_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentIssueListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. If several views are missing, only the
    // first in this order is reported; for example, with both etSearch and tvEmptyList absent the
    // message names etSearch.
    missingId: {
      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ilSearch;
      TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, id);
      if (ilSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      MaterialTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentIssueListBinding((ConstraintLayout) rootView, etSearch, ilSearch,
          recyclerView, refreshLayout, tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
