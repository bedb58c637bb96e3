/*
 * Binds the inventory list layout: inflate builds it and bind resolves the required children by ID
 * into public final fields. These are an inner container, the add-goods button, the goods list,
 * the empty message and the included loading layout, which becomes a nested binding. Lookups run
 * in field order, and the first one that fails makes bind throw a NullPointerException naming that
 * ID, so no partly filled binding is created.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.privitro.wrs.inventory.R;

public final class IpFragmentListInventoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child ConstraintLayout found by ID, distinct from the root view returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FloatingActionButton fabAddGood;

    /**
     * Nested binding for the included loading layout; its views are reached through it, not
     * directly from the root.
     */
    @NonNull
    public final IpLayoutLoadingBinding loading;

    @NonNull
    public final RecyclerView recyclerGoods;

    @NonNull
    public final TextView tvEmptyMessage;

    /**
     * Private constructor reached only from bind after all lookups succeed, which keeps every
     * field non-null.
     */
    private IpFragmentListInventoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FloatingActionButton fabAddGood,
            @NonNull IpLayoutLoadingBinding loading, @NonNull RecyclerView recyclerGoods,
            @NonNull TextView tvEmptyMessage) {
        this.rootView = rootView;
        this.container = container;
        this.fabAddGood = fabAddGood;
        this.loading = loading;
        this.recyclerGoods = recyclerGoods;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IpFragmentListInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters from the layout file are not
        // resolved and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpFragmentListInventoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false means bind always works on the layout's root, even
        // when the view is added to a parent below.
        View root = inflater.inflate(R.layout.ip_fragment_list_inventory, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with null this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpFragmentListInventoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so when a lookup fails and the code breaks out of this
        // block, id identifies the missing view.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.fabAddGood;
            FloatingActionButton fabAddGood = ViewBindings.findChildViewById(rootView, id);
            if (fabAddGood == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The included layout is bound as soon as its view is found, before the later lookups
            // run.
            IpLayoutLoadingBinding binding_loading = IpLayoutLoadingBinding.bind(loading);

            id = R.id.recyclerGoods;
            RecyclerView recyclerGoods = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGoods == null) {
                break missingId;
            }

            id = R.id.tvEmptyMessage;
            TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMessage == null) {
                break missingId;
            }

            // The cast expects a ConstraintLayout root; a different root type throws a
            // ClassCastException instead of the missing-view error.
            return new IpFragmentListInventoryBinding((ConstraintLayout) rootView, container, fabAddGood,
                    binding_loading, recyclerGoods, tvEmptyMessage);
        }
        // Converts the numeric ID into its "package:type/entry" resource name, which is then used
        // in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
