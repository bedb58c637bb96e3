/*
 * Gives typed access to the app bar, toolbar, list, refresh layout and empty-list text of the
 * org_fragment_select_store layout, whose root is a LinearLayout. inflate creates the layout and
 * passes it to bind, which looks up each view by id and throws if any is missing. As a result,
 * every field of a built binding is set.
 */
package ru.privitro.wrs.orgstruct.databinding;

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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import ru.privitro.wrs.orgstruct.R;

public final class OrgFragmentSelectStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmptyList;

  private OrgFragmentSelectStoreBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.materialToolbar = materialToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgFragmentSelectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgFragmentSelectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root itself comes back. With attachToParent true
    // it is added to parent afterwards, which must then not be null.
    View root = inflater.inflate(R.layout.org_fragment_select_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgFragmentSelectStoreBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in field order, and the first one not found breaks out with its id.
    // The error names only that view, even if later ones are missing too.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      // For example, if only tvEmptyList is absent, the four earlier lookups pass and id holds
      // R.id.tvEmptyList. The exception message then ends with that view's full resource name.
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The cast succeeds only when the root passed to bind is a LinearLayout.
      return new OrgFragmentSelectStoreBinding((LinearLayout) rootView, appBar, materialToolbar, recyclerView, refreshLayout, tvEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
