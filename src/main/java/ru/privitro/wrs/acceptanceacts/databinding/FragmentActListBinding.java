/*
 * Gives typed access to the views of the fragment_act_list layout: a toolbar, a filters row with a
 * clear button, a RecyclerView inside a SwipeRefreshLayout, an extended FAB, and the included
 * empty and error sub-layouts. inflate builds the view tree and passes its root to bind. Callers
 * that already hold a tree can call bind directly. bind resolves every required view by id and
 * throws a NullPointerException naming the first one it cannot find. A returned binding therefore
 * has all fields set, and getRoot hands back the CoordinatorLayout at the top of the tree.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.privitro.wrs.acceptanceacts.R;

/**
 * Every field is final and set only by the private constructor, and only bind calls that
 * constructor.
 */
public final class FragmentActListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton addActButton;

    @NonNull
    public final MaterialButton clearFiltersButton;

    /**
     * Held as a nested binding rather than a raw View, so the included layout's own children are
     * reached through this field.
     */
    @NonNull
    public final IncludeEmptyBinding emptyLayout;

    @NonNull
    public final IncludeErrorBinding errorLayout;

    @NonNull
    public final LinearLayout filtersLayout;

    @NonNull
    public final MaterialToolbar materialToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentActListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ExtendedFloatingActionButton addActButton,
            @NonNull MaterialButton clearFiltersButton, @NonNull IncludeEmptyBinding emptyLayout,
            @NonNull IncludeErrorBinding errorLayout, @NonNull LinearLayout filtersLayout,
            @NonNull MaterialToolbar materialToolbar, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.addActButton = addActButton;
        this.clearFiltersButton = clearFiltersButton;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.filtersLayout = filtersLayout;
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
    public static FragmentActListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive the root's layout params. Attaching
        // is left to the addView below, so bind always receives the layout's own root. A caller
        // passing attachToParent true must supply a non-null parent, because addView is called on
        // it.
        View root = inflater.inflate(R.layout.fragment_act_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActListBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a miss reports its resource name.
        int id;
        // Each lookup either falls through to the next or breaks out of this block. The
        // constructor call at the end runs only when all eight views are found, and the throw
        // after the block runs only on a miss. For example, if addActButton and clearFiltersButton
        // are found but emptyLayout is not, id still equals R.id.emptyLayout at the break, so the
        // message names emptyLayout.
        missingId: {
            id = R.id.addActButton;
            ExtendedFloatingActionButton addActButton = ViewBindings.findChildViewById(rootView, id);
            if (addActButton == null) {
                break missingId;
            }

            id = R.id.clearFiltersButton;
            MaterialButton clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
            if (clearFiltersButton == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // The included layout is bound through its own bind, which can throw in turn if one of
            // its children is missing.
            IncludeEmptyBinding binding_emptyLayout = IncludeEmptyBinding.bind(emptyLayout);

            id = R.id.errorLayout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            IncludeErrorBinding binding_errorLayout = IncludeErrorBinding.bind(errorLayout);

            id = R.id.filtersLayout;
            LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
            if (filtersLayout == null) {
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

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CoordinatorLayout. Any other root type
            // fails here with a ClassCastException, even after every lookup has passed.
            return new FragmentActListBinding((CoordinatorLayout) rootView, addActButton,
                    clearFiltersButton, binding_emptyLayout, binding_errorLayout, filtersLayout,
                    materialToolbar, recyclerView, swipeRefreshLayout);
        }
        // getResourceName gives the full name, of the form package:id/entry, which becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
