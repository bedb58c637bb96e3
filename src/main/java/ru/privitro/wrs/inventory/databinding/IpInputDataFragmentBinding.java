/*
 * Binds the screen layout ip_input_data_fragment, whose ConstraintLayout root holds a box-code
 * input with its label, a product info text, a FrameLayout, a save Button and three included card
 * sections. For each section, bind first finds the section's view by id in this tree and then
 * hands it to that section's own bind, so the section's fields are resolved in the same pass.
 * Lookups run in a fixed order, and the first missing view ends the call with a
 * NullPointerException naming its id. A section's own bind may throw first, for an id inside that
 * section.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.inventory.R;

public final class IpInputDataFragmentBinding implements ViewBinding {
    /**
     * Held as a ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The nested binding for the included balance card, so its views are reached through this
     * field, for example ipInputDataBalanceLayout.ipInputDataBalanceTotal.
     */
    @NonNull
    public final IpInputDataBalanceLayoutBinding ipInputDataBalanceLayout;

    @NonNull
    public final IpInputDataBarcodesLayoutBinding ipInputDataBarcodesLayout;

    @NonNull
    public final EditText ipInputDataBoxCode;

    @NonNull
    public final TextView ipInputDataBoxCodeLabel;

    @NonNull
    public final TextView ipInputDataProductInfo;

    @NonNull
    public final FrameLayout ipInputDataProgress;

    @NonNull
    public final IpInputDataSapLayoutBinding ipInputDataSapLayout;

    @NonNull
    public final Button ipInputDataSave;

    private IpInputDataFragmentBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull IpInputDataBalanceLayoutBinding ipInputDataBalanceLayout,
                                       @NonNull IpInputDataBarcodesLayoutBinding ipInputDataBarcodesLayout,
                                       @NonNull EditText ipInputDataBoxCode,
                                       @NonNull TextView ipInputDataBoxCodeLabel,
                                       @NonNull TextView ipInputDataProductInfo,
                                       @NonNull FrameLayout ipInputDataProgress,
                                       @NonNull IpInputDataSapLayoutBinding ipInputDataSapLayout,
                                       @NonNull Button ipInputDataSave) {
        this.rootView = rootView;
        this.ipInputDataBalanceLayout = ipInputDataBalanceLayout;
        this.ipInputDataBarcodesLayout = ipInputDataBarcodesLayout;
        this.ipInputDataBoxCode = ipInputDataBoxCode;
        this.ipInputDataBoxCodeLabel = ipInputDataBoxCodeLabel;
        this.ipInputDataProductInfo = ipInputDataProductInfo;
        this.ipInputDataProgress = ipInputDataProgress;
        this.ipInputDataSapLayout = ipInputDataSapLayout;
        this.ipInputDataSave = ipInputDataSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IpInputDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpInputDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is this layout's root rather than the parent.
        // addView then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ip_input_data_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpInputDataFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // The section is first located by the id it has in this layout. A null here is
            // reported under this outer id, not under any id from inside the section.
            id = R.id.ip_input_data_balance_layout;
            View ipInputDataBalanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBalanceLayout == null) {
                break missingId;
            }
            // Binding the section right away means a missing inner view fails here, before the box
            // code and the later outer ids are checked. For example, with both the balance total
            // and the save button absent, the error names the balance total.
            IpInputDataBalanceLayoutBinding binding_ipInputDataBalanceLayout = IpInputDataBalanceLayoutBinding.bind(ipInputDataBalanceLayout);

            id = R.id.ip_input_data_barcodes_layout;
            View ipInputDataBarcodesLayout = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBarcodesLayout == null) {
                break missingId;
            }
            // Same two-step pattern: the outer id is found first, then the barcodes card checks
            // its own four ids and may throw for one of them.
            IpInputDataBarcodesLayoutBinding binding_ipInputDataBarcodesLayout = IpInputDataBarcodesLayoutBinding.bind(ipInputDataBarcodesLayout);

            id = R.id.ip_input_data_box_code;
            EditText ipInputDataBoxCode = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBoxCode == null) {
                break missingId;
            }

            id = R.id.ip_input_data_box_code_label;
            TextView ipInputDataBoxCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBoxCodeLabel == null) {
                break missingId;
            }

            id = R.id.ip_input_data_product_info;
            TextView ipInputDataProductInfo = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataProductInfo == null) {
                break missingId;
            }

            id = R.id.ip_input_data_progress;
            FrameLayout ipInputDataProgress = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataProgress == null) {
                break missingId;
            }

            id = R.id.ip_input_data_sap_layout;
            View ipInputDataSapLayout = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataSapLayout == null) {
                break missingId;
            }
            // A failure inside the SAP card surfaces here, before the save button is looked up.
            IpInputDataSapLayoutBinding binding_ipInputDataSapLayout = IpInputDataSapLayoutBinding.bind(ipInputDataSapLayout);

            id = R.id.ip_input_data_save;
            Button ipInputDataSave = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataSave == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root. The nested bindings are stored, not their
            // raw views, and their roots are reachable through getRoot.
            return new IpInputDataFragmentBinding((ConstraintLayout) rootView, binding_ipInputDataBalanceLayout,
                    binding_ipInputDataBarcodesLayout, ipInputDataBoxCode, ipInputDataBoxCodeLabel,
                    ipInputDataProductInfo, ipInputDataProgress, binding_ipInputDataSapLayout,
                    ipInputDataSave);
        }
        // id is the last outer id that was assigned. Failures inside a nested bind never reach
        // this point, because that bind throws on its own.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
