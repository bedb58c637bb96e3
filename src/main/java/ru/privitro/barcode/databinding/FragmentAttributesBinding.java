/*
 * Collects typed references to the fragment_attributes layout: the attribute list, a get-label
 * button, text fields, refresh and loading views, and an included toolbar wrapped in its own
 * ViewToolbarBinding. inflate creates the view tree and passes its root to bind. bind searches for
 * ten children in a fixed order, throws at the first one missing, and otherwise builds the binding
 * with the ConstraintLayout root. Callers reach each view through the public final fields and the
 * root through getRoot.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.barcode.R;

public final class FragmentAttributesBinding implements ViewBinding {
    @NonNull
    public final RecyclerView attributesRecycler;
    @NonNull
    public final AppCompatTextView btnGetLabel;
    @NonNull
    public final TextView defaultMessage;
    @NonNull
    public final FrameLayout loadingIndicator;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds a nested ViewToolbarBinding rather than a view, created from the child found under
     * R.id.toolbar.
     */
    @NonNull
    public final ViewToolbarBinding toolbar;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvLocalcode;
    @NonNull
    public final TextView tvName;

    private FragmentAttributesBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView attributesRecycler, @NonNull AppCompatTextView btnGetLabel, @NonNull TextView defaultMessage, @NonNull FrameLayout loadingIndicator, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ViewToolbarBinding toolbar, @NonNull TextView tvCategory, @NonNull TextView tvLocalcode, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.attributesRecycler = attributesRecycler;
        this.btnGetLabel = btnGetLabel;
        this.defaultMessage = defaultMessage;
        this.loadingIndicator = loadingIndicator;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvCategory = tvCategory;
        this.tvLocalcode = tvLocalcode;
        this.tvName = tvName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAttributesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAttributesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to derive layout parameters; the explicit addView below
        // attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_attributes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAttributesBinding bind(@NonNull View rootView) {
        // id tracks the view being searched, so the exception at the end names the first missing
        // child; for example, if refreshLayout is absent, the five earlier lookups succeed, id
        // holds R.id.refreshLayout, and the toolbar and text views are never searched.
        int id = R.id.attributesRecycler;
        RecyclerView attributesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (attributesRecycler != null) {
            id = R.id.btnGetLabel;
            AppCompatTextView btnGetLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGetLabel != null) {
                // The resource ids here use snake_case (default_message, loading_indicator,
                // progress_bar) while the fields use camelCase; renaming an id in the layout must
                // be matched in this lookup.
                id = R.id.default_message;
                TextView defaultMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (defaultMessage != null) {
                    id = R.id.loading_indicator;
                    FrameLayout loadingIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (loadingIndicator != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = R.id.refreshLayout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (refreshLayout != null) {
                                id = R.id.toolbar;
                                // The toolbar is found as a plain View because it is handed to
                                // ViewToolbarBinding.bind rather than cast, so its concrete type
                                // does not matter here.
                                View toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    // The nested binding is created before the three text views
                                    // are checked, so it is discarded if one of them turns out to
                                    // be missing.
                                    ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);
                                    id = R.id.tvCategory;
                                    TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvCategory != null) {
                                        id = R.id.tvLocalcode;
                                        TextView tvLocalcode = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvLocalcode != null) {
                                            id = R.id.tvName;
                                            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvName != null) {
                                                // All ten children exist; the root is cast to
                                                // ConstraintLayout, which fails with
                                                // ClassCastException for any other root type.
                                                return new FragmentAttributesBinding((ConstraintLayout) rootView, attributesRecycler, btnGetLabel, defaultMessage, loadingIndicator, progressBar, refreshLayout, binding_toolbar, tvCategory, tvLocalcode, tvName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed null check; getResourceName turns the tracked id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
