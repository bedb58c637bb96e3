/*
 * Holds typed references to the views of the ip_input_data_balance_layout resource: a CardView
 * root with two EditText inputs, seven TextViews and a ConstraintLayout Group. Callers either
 * inflate the layout through one of the inflate overloads or pass an existing view to bind, and
 * both paths end in bind. bind finds each child by id in a fixed order and stops at the first one
 * that is absent. If all are found, it builds the instance through the private constructor, so a
 * binding stays tied to the one view tree it was bound from.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.inventory.R;

public final class IpInputDataBalanceLayoutBinding implements ViewBinding {
    /**
     * The top view of the layout. bind casts the given root to CardView, so it must be one, and
     * getRoot returns it with that narrower type.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final EditText ipDataInputBalanceInShop;

    @NonNull
    public final TextView ipDataInputBalanceInShopLabel;

    @NonNull
    public final EditText ipDataInputBalanceOnLandingStage;

    @NonNull
    public final TextView ipDataInputBalanceOnLandingStageLabel;

    @NonNull
    public final TextView ipDataInputBalanceSavedOnLandingStage;

    @NonNull
    public final TextView ipDataInputBalanceTotal;

    @NonNull
    public final TextView ipDataInputBalanceTotalLabel;

    @NonNull
    public final TextView ipInputDataBalanceSavedInShop;

    @NonNull
    public final TextView ipInputDataBalanceTitle;

    /**
     * A ConstraintLayout Group changes the visibility of all the views it references at once.
     * Which views those are is not listed in this class.
     */
    @NonNull
    public final Group ipInputDataBalanceViewGroup;

    private IpInputDataBalanceLayoutBinding(@NonNull CardView rootView,
                                            @NonNull EditText ipDataInputBalanceInShop,
                                            @NonNull TextView ipDataInputBalanceInShopLabel,
                                            @NonNull EditText ipDataInputBalanceOnLandingStage,
                                            @NonNull TextView ipDataInputBalanceOnLandingStageLabel,
                                            @NonNull TextView ipDataInputBalanceSavedOnLandingStage,
                                            @NonNull TextView ipDataInputBalanceTotal,
                                            @NonNull TextView ipDataInputBalanceTotalLabel,
                                            @NonNull TextView ipInputDataBalanceSavedInShop,
                                            @NonNull TextView ipInputDataBalanceTitle,
                                            @NonNull Group ipInputDataBalanceViewGroup) {
        this.rootView = rootView;
        this.ipDataInputBalanceInShop = ipDataInputBalanceInShop;
        this.ipDataInputBalanceInShopLabel = ipDataInputBalanceInShopLabel;
        this.ipDataInputBalanceOnLandingStage = ipDataInputBalanceOnLandingStage;
        this.ipDataInputBalanceOnLandingStageLabel = ipDataInputBalanceOnLandingStageLabel;
        this.ipDataInputBalanceSavedOnLandingStage = ipDataInputBalanceSavedOnLandingStage;
        this.ipDataInputBalanceTotal = ipDataInputBalanceTotal;
        this.ipDataInputBalanceTotalLabel = ipDataInputBalanceTotalLabel;
        this.ipInputDataBalanceSavedInShop = ipInputDataBalanceSavedInShop;
        this.ipInputDataBalanceTitle = ipInputDataBalanceTitle;
        this.ipInputDataBalanceViewGroup = ipInputDataBalanceViewGroup;
    }

    /**
     * Returns the same CardView that was bound. It narrows the View type of the ViewBinding
     * contract so callers need no cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout parameters declared on the root in XML are not resolved against
     * any container. Use the three-argument form when the parent is known.
     */
    @NonNull
    public static IpInputDataBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it.
     */
    @NonNull
    public static IpInputDataBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout's own root. With
        // true, LayoutInflater would return the parent instead, and bind would cast and search the
        // wrong view. The parent, when given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.ip_input_data_balance_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpInputDataBalanceLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Ids are checked in this fixed order, so when several are absent the earliest one is
            // reported. For example, if both the title and the total are missing, the error names
            // the total, because the total is looked up first.
            id = R.id.ip_data_input_balance_in_shop;
            // findChildViewById searches below the root, and its generic return is cast to
            // EditText at this assignment. A view with this id but of another type therefore fails
            // here with ClassCastException.
            EditText ipDataInputBalanceInShop = ViewBindings.findChildViewById(rootView, id);
            if (ipDataInputBalanceInShop == null) {
                break missingId;
            }

            id = R.id.ip_data_input_balance_in_shop_label;
            TextView ipDataInputBalanceInShopLabel = ViewBindings.findChildViewById(rootView, id);
            if (ipDataInputBalanceInShopLabel == null) {
                break missingId;
            }

            id = R.id.ip_data_input_balance_on_landing_stage;
            EditText ipDataInputBalanceOnLandingStage = ViewBindings.findChildViewById(rootView, id);
            if (ipDataInputBalanceOnLandingStage == null) {
                break missingId;
            }

            id = R.id.ip_data_input_balance_on_landing_stage_label;
            TextView ipDataInputBalanceOnLandingStageLabel = ViewBindings.findChildViewById(rootView, id);
            if (ipDataInputBalanceOnLandingStageLabel == null) {
                break missingId;
            }

            id = R.id.ip_data_input_balance_saved_on_landing_stage;
            TextView ipDataInputBalanceSavedOnLandingStage = ViewBindings.findChildViewById(rootView, id);
            if (ipDataInputBalanceSavedOnLandingStage == null) {
                break missingId;
            }

            id = R.id.ip_data_input_balance_total;
            TextView ipDataInputBalanceTotal = ViewBindings.findChildViewById(rootView, id);
            if (ipDataInputBalanceTotal == null) {
                break missingId;
            }

            id = R.id.ip_data_input_balance_total_label;
            TextView ipDataInputBalanceTotalLabel = ViewBindings.findChildViewById(rootView, id);
            if (ipDataInputBalanceTotalLabel == null) {
                break missingId;
            }

            id = R.id.ip_input_data_balance_saved_in_shop;
            TextView ipInputDataBalanceSavedInShop = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBalanceSavedInShop == null) {
                break missingId;
            }

            id = R.id.ip_input_data_balance_title;
            TextView ipInputDataBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBalanceTitle == null) {
                break missingId;
            }

            id = R.id.ip_input_data_balance_view_group;
            Group ipInputDataBalanceViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBalanceViewGroup == null) {
                break missingId;
            }

            // This cast needs the root to be a CardView; otherwise a ClassCastException is thrown
            // even though every lookup succeeded.
            return new IpInputDataBalanceLayoutBinding((CardView) rootView, ipDataInputBalanceInShop,
                    ipDataInputBalanceInShopLabel, ipDataInputBalanceOnLandingStage,
                    ipDataInputBalanceOnLandingStageLabel, ipDataInputBalanceSavedOnLandingStage,
                    ipDataInputBalanceTotal, ipDataInputBalanceTotalLabel, ipInputDataBalanceSavedInShop,
                    ipInputDataBalanceTitle, ipInputDataBalanceViewGroup);
        }
        // Reached only through a break, so id holds the value set just before the failing lookup.
        // getResourceName turns that id into its package, type and entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, with the missing name in the message, keeps a null from ever reaching the
        // @NonNull fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
