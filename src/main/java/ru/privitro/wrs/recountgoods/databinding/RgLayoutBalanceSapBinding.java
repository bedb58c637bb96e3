/*
 * Connects the rg_layout_balance_sap layout to code. inflate builds the views from the resource
 * and always passes the root to bind, which looks up the balance group and three text views one by
 * one before constructing the binding. Callers then read those views through the final fields, and
 * getRoot returns the same LinearLayout that was inflated or passed in.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

/**
 * Holds the views of rg_layout_balance_sap. The root must be a LinearLayout and every child present, or bind
 * throws.
 */
public final class RgLayoutBalanceSapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so the group is found whatever widget class it is in the layout.
     */
    @NonNull
    public final View groupBalanceSap;

    @NonNull
    public final TextView tvBalanceInShop;

    @NonNull
    public final TextView tvQuantity;

    @NonNull
    public final TextView tvTitleBalanceSap;

    private RgLayoutBalanceSapBinding(@NonNull LinearLayout rootView,
            @NonNull View groupBalanceSap,
            @NonNull TextView tvBalanceInShop,
            @NonNull TextView tvQuantity,
            @NonNull TextView tvTitleBalanceSap) {
        this.rootView = rootView;
        this.groupBalanceSap = groupBalanceSap;
        this.tvBalanceInShop = tvBalanceInShop;
        this.tvQuantity = tvQuantity;
        this.tvTitleBalanceSap = tvTitleBalanceSap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RgLayoutBalanceSapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RgLayoutBalanceSapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets layout parameters be created for it while attachment stays
        // false. If attachToParent is true the parent must not be null, since addView is then
        // called on it directly.
        View root = inflater.inflate(R.layout.rg_layout_balance_sap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RgLayoutBalanceSapBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.group_balance_sap;
            // findChildViewById searches only the root's descendants, so an id set on the root
            // itself does not count as found.
            View groupBalanceSap = ViewBindings.findChildViewById(rootView, id);
            if (groupBalanceSap == null) {
                break missingId;
            }

            id = R.id.tv_balance_in_shop;
            TextView tvBalanceInShop = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceInShop == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            id = R.id.tv_title_balance_sap;
            TextView tvTitleBalanceSap = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBalanceSap == null) {
                break missingId;
            }

            return new RgLayoutBalanceSapBinding((LinearLayout) rootView, groupBalanceSap, tvBalanceInShop, tvQuantity, tvTitleBalanceSap);
        }
        // For example, a missing tvQuantity ends as a NullPointerException whose message ends in
        // ':id/tvQuantity', the name part of the package:type/name result from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
