/*
 * Gives typed access to the search view, employee list, apply button and search container of the
 * fragment_select_employee layout. The inflate overloads load the layout and pass its root to
 * bind, which finds the four views by id in a fixed order and then calls the private constructor.
 * The first missing view ends the lookup with a NullPointerException naming its id, so a returned
 * instance has every field set. Fields are final and fixed at construction.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class FragmentSelectEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The SearchView type comes from the androidx.appcompat import, so the layout must use that
   * class for this view.
   */
  @NonNull
  public final SearchView employeeSearchView;

  @NonNull
  public final RecyclerView recyclerEmployees;

  @NonNull
  public final AppCompatButton searchApply;

  @NonNull
  public final LinearLayout searchLayout;

  private FragmentSelectEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView employeeSearchView, @NonNull RecyclerView recyclerEmployees,
      @NonNull AppCompatButton searchApply, @NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.employeeSearchView = employeeSearchView;
    this.recyclerEmployees = recyclerEmployees;
    this.searchApply = searchApply;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the inflated root rather than the parent; a
    // true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_select_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectEmployeeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so after a break id names the view that was not
    // found.
    missingId: {
      // The lookup order decides the error: if both the search view and the list are missing, the
      // search view's id is reported.
      id = R.id.employee_search_view;
      SearchView employeeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (employeeSearchView == null) {
        break missingId;
      }

      id = R.id.recycler_employees;
      RecyclerView recyclerEmployees = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEmployees == null) {
        break missingId;
      }

      id = R.id.search_apply;
      AppCompatButton searchApply = ViewBindings.findChildViewById(rootView, id);
      if (searchApply == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout; arguments follow the
      // constructor's parameter order.
      return new FragmentSelectEmployeeBinding((LinearLayout) rootView, employeeSearchView,
          recyclerEmployees, searchApply, searchLayout);
    }
    // Reached only through a break; resolves the int id to a package:id/entry name before
    // throwing, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
