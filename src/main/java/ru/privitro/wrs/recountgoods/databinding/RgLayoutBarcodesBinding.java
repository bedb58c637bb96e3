/*
 * Connects rg_layout_barcodes to code. inflate builds the views and hands the root to bind, which
 * searches for the progress bar, list, empty message and title in that order and fails on the
 * first one absent. The fields then give callers typed access to those views, and getRoot returns
 * the same LinearLayout.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

/**
 * Holds the views of rg_layout_barcodes. The root must be a LinearLayout and every child present, or bind
 * throws.
 */
public final class RgLayoutBarcodesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingBarcodes;

    @NonNull
    public final ListView lvBarcode;

    @NonNull
    public final TextView tvEmptyMessage;

    @NonNull
    public final TextView tvTitleBarcode;

    private RgLayoutBarcodesBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar loadingBarcodes,
            @NonNull ListView lvBarcode,
            @NonNull TextView tvEmptyMessage,
            @NonNull TextView tvTitleBarcode) {
        this.rootView = rootView;
        this.loadingBarcodes = loadingBarcodes;
        this.lvBarcode = lvBarcode;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvTitleBarcode = tvTitleBarcode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RgLayoutBarcodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RgLayoutBarcodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the step below, so the view is added at most once. A true
        // attachToParent with a null parent fails on addView.
        View root = inflater.inflate(R.layout.rg_layout_barcodes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RgLayoutBarcodesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labelled block is left by break, so construction is reached only after all four
        // lookups succeed, and every field is then non-null.
        missingId:
        {
            id = R.id.loading_barcodes;
            // Each lookup is cast to the declared type, so a view with this id but of another
            // class would fail here with a ClassCastException.
            ProgressBar loadingBarcodes = ViewBindings.findChildViewById(rootView, id);
            if (loadingBarcodes == null) {
                break missingId;
            }

            id = R.id.lv_barcode;
            ListView lvBarcode = ViewBindings.findChildViewById(rootView, id);
            if (lvBarcode == null) {
                break missingId;
            }

            id = R.id.tvEmptyMessage;
            TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMessage == null) {
                break missingId;
            }

            id = R.id.tv_title_barcode;
            TextView tvTitleBarcode = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBarcode == null) {
                break missingId;
            }

            // The root cast comes last, so a wrong root type is reported only once every child was
            // found.
            return new RgLayoutBarcodesBinding((LinearLayout) rootView, loadingBarcodes, lvBarcode, tvEmptyMessage, tvTitleBarcode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name of the first missing id, for example
        // ':id/lv_barcode' when the list is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
