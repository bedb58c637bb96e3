/*
 * Holds typed references to the views of the activity_barcode_main layout. inflate builds the view
 * tree and hands its root to bind, which finds the container child, checks that it exists, and
 * stores it together with the ConstraintLayout root.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.barcode.R;

public final class ActivityBarcodeMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityBarcodeMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBarcodeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBarcodeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the root afterwards, so parent only supplies
        // layout parameters; parent must be non-null when attachToParent is true, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_barcode_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBarcodeMainBinding bind(@NonNull View rootView) {
        int id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // with ClassCastException.
            return new ActivityBarcodeMainBinding((ConstraintLayout) rootView, container);
        }
        // Reached only when the lookup returned null; the message carries the full resource name
        // of id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
