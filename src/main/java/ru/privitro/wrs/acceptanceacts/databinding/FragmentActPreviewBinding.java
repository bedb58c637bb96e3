/*
 * Gives typed access to the views of the fragment_act_preview layout: nine TextViews, a
 * NestedScrollView, a toolbar, an extended FAB, a SwipeRefreshLayout and an included error
 * sub-layout. Both inflate overloads end in bind, which looks up the twelve required views in a
 * fixed order. If one is absent, bind throws a NullPointerException carrying that view's resource
 * name, so a binding is never built partially. The root is a CoordinatorLayout, returned by
 * getRoot.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.privitro.wrs.acceptanceacts.R;

/**
 * All fields are final and assigned once by the private constructor, whose only caller is bind.
 */
public final class FragmentActPreviewBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final NestedScrollView contentLayout;

    /**
     * A nested binding for the included error layout; its inner views are accessed through it, not
     * through this class.
     */
    @NonNull
    public final IncludeErrorBinding errorLayout;

    @NonNull
    public final TextView infoAcceptor;

    @NonNull
    public final TextView infoAddress;

    @NonNull
    public final TextView infoExecutor;

    @NonNull
    public final TextView infoFactOpening;

    @NonNull
    public final TextView infoName;

    @NonNull
    public final TextView infoPlannedOpening;

    @NonNull
    public final TextView infoSap;

    @NonNull
    public final MaterialToolbar materialToolbar;

    @NonNull
    public final ExtendedFloatingActionButton nextButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentActPreviewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull NestedScrollView contentLayout, @NonNull IncludeErrorBinding errorLayout,
            @NonNull TextView infoAcceptor, @NonNull TextView infoAddress,
            @NonNull TextView infoExecutor, @NonNull TextView infoFactOpening,
            @NonNull TextView infoName, @NonNull TextView infoPlannedOpening,
            @NonNull TextView infoSap, @NonNull MaterialToolbar materialToolbar,
            @NonNull ExtendedFloatingActionButton nextButton,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.infoAcceptor = infoAcceptor;
        this.infoAddress = infoAddress;
        this.infoExecutor = infoExecutor;
        this.infoFactOpening = infoFactOpening;
        this.infoName = infoName;
        this.infoPlannedOpening = infoPlannedOpening;
        this.infoSap = infoSap;
        this.materialToolbar = materialToolbar;
        this.nextButton = nextButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the returned
        // root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is deliberately not forwarded to the inflater, so that the call returns
        // this layout's root rather than the parent. The root is then attached by hand when
        // requested. With attachToParent true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_act_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActPreviewBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a miss reports its resource name.
        int id;
        // Lookups run in the order the fields are declared. The first null breaks out of this
        // labeled block and skips the return at its end, leaving id set to the view that was not
        // found. For example, if the first four views resolve but infoExecutor is absent, the loop
        // stops at the fifth lookup and the thrown message names infoExecutor. The remaining seven
        // are never searched.
        missingId: {
            id = R.id.contentLayout;
            NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // Binding the included layout here means a problem inside the error layout surfaces as
            // an exception from IncludeErrorBinding.bind, before the remaining views are checked.
            IncludeErrorBinding binding_errorLayout = IncludeErrorBinding.bind(errorLayout);

            id = R.id.infoAcceptor;
            TextView infoAcceptor = ViewBindings.findChildViewById(rootView, id);
            if (infoAcceptor == null) {
                break missingId;
            }

            id = R.id.infoAddress;
            TextView infoAddress = ViewBindings.findChildViewById(rootView, id);
            if (infoAddress == null) {
                break missingId;
            }

            id = R.id.infoExecutor;
            TextView infoExecutor = ViewBindings.findChildViewById(rootView, id);
            if (infoExecutor == null) {
                break missingId;
            }

            id = R.id.infoFactOpening;
            TextView infoFactOpening = ViewBindings.findChildViewById(rootView, id);
            if (infoFactOpening == null) {
                break missingId;
            }

            id = R.id.infoName;
            TextView infoName = ViewBindings.findChildViewById(rootView, id);
            if (infoName == null) {
                break missingId;
            }

            id = R.id.infoPlannedOpening;
            TextView infoPlannedOpening = ViewBindings.findChildViewById(rootView, id);
            if (infoPlannedOpening == null) {
                break missingId;
            }

            id = R.id.infoSap;
            TextView infoSap = ViewBindings.findChildViewById(rootView, id);
            if (infoSap == null) {
                break missingId;
            }

            id = R.id.materialToolbar;
            MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbar == null) {
                break missingId;
            }

            id = R.id.nextButton;
            ExtendedFloatingActionButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // rootView is cast to CoordinatorLayout. This holds only for the fragment_act_preview
            // tree; a different root type throws a ClassCastException here.
            return new FragmentActPreviewBinding((CoordinatorLayout) rootView, contentLayout,
                    binding_errorLayout, infoAcceptor, infoAddress, infoExecutor, infoFactOpening,
                    infoName, infoPlannedOpening, infoSap, materialToolbar, nextButton,
                    swipeRefreshLayout);
        }
        // Reached only by a break, so id always refers to a view that was not found. The resource
        // name, such as package:id/infoSap, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
