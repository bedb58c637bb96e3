/*
 * Binds the fragment_issue_pager layout: a CoordinatorLayout root with an add-issue button, a
 * TabLayout, a ViewPager2 and an included toolbar. inflate creates the view tree unattached,
 * optionally adds it to parent, and hands it to bind. bind resolves the children in order and
 * turns the toolbar view into a nested ViewSupportToolbarBinding. It then returns a fully
 * populated holder or throws a NullPointerException carrying the name of the first missing ID.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.privitro.wrs.support.R;

public final class FragmentIssuePagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnAddIssue;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the included toolbar layout; the toolbar's views are reached through this
   * object rather than through this class.
   */
  @NonNull
  public final ViewSupportToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentIssuePagerBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final ExtendedFloatingActionButton btnAddIssue, @NonNull final TabLayout tabLayout,
      @NonNull final ViewSupportToolbarBinding toolbar, @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnAddIssue = btnAddIssue;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssuePagerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssuePagerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_issue_pager, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentIssuePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddIssue;
      ExtendedFloatingActionButton btnAddIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIssue == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The toolbar is searched among the root's descendants like any other child, then re-bound
      // with the toolbar layout's own binding class.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewSupportToolbarBinding binding_toolbar = ViewSupportToolbarBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentIssuePagerBinding((CoordinatorLayout) rootView, btnAddIssue, tabLayout,
          binding_toolbar, viewPager);
    }
    // Here id names whichever lookup broke out. For example, if only the pager is absent, the
    // message names viewPager, since the earlier three lookups and the toolbar bind succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
