/*
 * Gives typed access to the views of ip_input_data_barcodes_layout: a CardView root with three
 * TextViews and a FrameLayout. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up the four children in order and either builds the binding or throws, naming the
 * first id that is missing.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.inventory.R;

public final class IpInputDataBarcodesLayoutBinding implements ViewBinding {
    /**
     * Must be a CardView, since bind casts the root to that type.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView ipInputDataBarcode;

    @NonNull
    public final TextView ipInputDataBarcodeEmpty;

    @NonNull
    public final FrameLayout ipInputDataBarcodeProgress;

    @NonNull
    public final TextView ipInputDataBarcodeTitle;

    private IpInputDataBarcodesLayoutBinding(@NonNull CardView rootView,
                                             @NonNull TextView ipInputDataBarcode,
                                             @NonNull TextView ipInputDataBarcodeEmpty,
                                             @NonNull FrameLayout ipInputDataBarcodeProgress,
                                             @NonNull TextView ipInputDataBarcodeTitle) {
        this.rootView = rootView;
        this.ipInputDataBarcode = ipInputDataBarcode;
        this.ipInputDataBarcodeEmpty = ipInputDataBarcodeEmpty;
        this.ipInputDataBarcodeProgress = ipInputDataBarcodeProgress;
        this.ipInputDataBarcodeTitle = ipInputDataBarcodeTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout parameters are not applied until the root is added to
     * some container.
     */
    @NonNull
    public static IpInputDataBarcodesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpInputDataBarcodesLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the returned view is the layout root bind expects.
        // Attaching, if asked for, follows with addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.ip_input_data_barcodes_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpInputDataBarcodesLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // Order only matters for the error. If both the empty text and the title are missing,
            // the empty text's id is reported, because it is checked first.
            id = R.id.ip_input_data_barcode;
            TextView ipInputDataBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBarcode == null) {
                break missingId;
            }

            id = R.id.ip_input_data_barcode_empty;
            TextView ipInputDataBarcodeEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBarcodeEmpty == null) {
                break missingId;
            }

            id = R.id.ip_input_data_barcode_progress;
            // The FrameLayout is found by id like the text views. A view with this id but of
            // another type fails with ClassCastException at this assignment.
            FrameLayout ipInputDataBarcodeProgress = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBarcodeProgress == null) {
                break missingId;
            }

            id = R.id.ip_input_data_barcode_title;
            TextView ipInputDataBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (ipInputDataBarcodeTitle == null) {
                break missingId;
            }

            // Every local is non-null at this point, which is what the @NonNull fields promise.
            return new IpInputDataBarcodesLayoutBinding((CardView) rootView, ipInputDataBarcode,
                    ipInputDataBarcodeEmpty, ipInputDataBarcodeProgress, ipInputDataBarcodeTitle);
        }
        // id still holds the value set just before the failing lookup, which gives the resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
