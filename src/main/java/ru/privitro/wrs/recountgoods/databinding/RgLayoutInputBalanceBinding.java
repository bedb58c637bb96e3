/*
 * Connects rg_layout_input_balance to code. inflate builds the views and passes the root to bind,
 * which finds the hall and stock input fields, the input group and two text views before building
 * the object. Callers read and write those views through the final fields, and getRoot gives back
 * the LinearLayout root.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

/**
 * Holds the views of rg_layout_input_balance. The root must be a LinearLayout and every child present, or bind
 * throws.
 */
public final class RgLayoutInputBalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInHall;

    @NonNull
    public final EditText etInStock;

    /**
     * Held as plain View, so the lookup does not depend on which widget class the group uses.
     */
    @NonNull
    public final View groupInputData;

    @NonNull
    public final TextView tvTitleInputBalance;

    @NonNull
    public final TextView tvTotal;

    private RgLayoutInputBalanceBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etInHall,
            @NonNull EditText etInStock,
            @NonNull View groupInputData,
            @NonNull TextView tvTitleInputBalance,
            @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.etInHall = etInHall;
        this.etInStock = etInStock;
        this.groupInputData = groupInputData;
        this.tvTitleInputBalance = tvTitleInputBalance;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RgLayoutInputBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RgLayoutInputBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. attachToParent decides whether addView is
        // called, which needs a non-null parent.
        View root = inflater.inflate(R.layout.rg_layout_input_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RgLayoutInputBalanceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in a fixed order, et_in_hall first and tv_total last, so when several views
        // are absent the error names the earliest one in that order.
        missingId:
        {
            id = R.id.et_in_hall;
            // The result is cast to EditText on assignment. A view with this id but of another
            // class makes bind throw ClassCastException rather than the missing-view error.
            EditText etInHall = ViewBindings.findChildViewById(rootView, id);
            if (etInHall == null) {
                break missingId;
            }

            id = R.id.et_in_stock;
            EditText etInStock = ViewBindings.findChildViewById(rootView, id);
            if (etInStock == null) {
                break missingId;
            }

            id = R.id.group_input_data;
            View groupInputData = ViewBindings.findChildViewById(rootView, id);
            if (groupInputData == null) {
                break missingId;
            }

            id = R.id.tv_title_input_balance;
            TextView tvTitleInputBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleInputBalance == null) {
                break missingId;
            }

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The root must also be a
            // LinearLayout, or the cast throws here.
            return new RgLayoutInputBalanceBinding((LinearLayout) rootView, etInHall, etInStock, groupInputData, tvTitleInputBalance, tvTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For a missing tv_total the message reads 'Missing required view with ID: ' followed by a
        // name ending in ':id/tv_total'.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
