/*
 * Binds the barcode scanner inventory layout: inflate builds the view tree, and bind finds each
 * required child by ID and keeps it in a public final field. The included loading layout is
 * wrapped in its own nested binding instead of being kept as a plain view. A binding is created
 * only when every listed child exists; otherwise bind throws a NullPointerException naming the
 * first ID it could not find, checked in field order.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ru.privitro.wrs.inventory.R;

public final class IpFragmentBarcodeScannerInventoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DecoratedBarcodeView barcodeView;

    @NonNull
    public final Button enterButton;

    /**
     * Binding for an included layout rather than a view; its own children are reached through this
     * object.
     */
    @NonNull
    public final IpLayoutLoadingBinding loading;

    @NonNull
    public final AppCompatTextView stepTwoTextView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private IpFragmentBarcodeScannerInventoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull DecoratedBarcodeView barcodeView, @NonNull Button enterButton,
            @NonNull IpLayoutLoadingBinding loading, @NonNull AppCompatTextView stepTwoTextView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.barcodeView = barcodeView;
        this.enterButton = enterButton;
        this.loading = loading;
        this.stepTwoTextView = stepTwoTextView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IpFragmentBarcodeScannerInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout parameters declared on the layout's root element are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpFragmentBarcodeScannerInventoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view by hand keeps root as the
        // layout's own root, which is what bind expects.
        View root = inflater.inflate(R.layout.ip_fragment_barcode_scanner_inventory, parent, false);
        if (attachToParent) {
            // A caller passing true must also pass a non-null parent; with null this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpFragmentBarcodeScannerInventoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id set to the missing view for the error message.
        missingId: {
            id = R.id.barcodeView;
            DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
            if (barcodeView == null) {
                break missingId;
            }

            id = R.id.enterButton;
            Button enterButton = ViewBindings.findChildViewById(rootView, id);
            if (enterButton == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The included view is turned into its nested binding as soon as it is found, before
            // the remaining lookups.
            IpLayoutLoadingBinding binding_loading = IpLayoutLoadingBinding.bind(loading);

            id = R.id.stepTwoTextView;
            AppCompatTextView stepTwoTextView = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoTextView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type causes a
            // ClassCastException here.
            return new IpFragmentBarcodeScannerInventoryBinding((ConstraintLayout) rootView, barcodeView, enterButton,
                    binding_loading, stepTwoTextView, tvTitle);
        }
        // getResourceName gives the full "package:type/entry" form of the ID, so the message names
        // the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
