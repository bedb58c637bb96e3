/*
 * Wraps the rg_layout_loading view tree in a binding. inflate creates it from the resource, and
 * bind only checks and casts the root, because no child views are looked up.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.recountgoods.R;

/**
 * Binds rg_layout_loading, which exposes only its LinearLayout root and has no child views to look up.
 */
public final class RgLayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private RgLayoutLoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RgLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RgLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rg_layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RgLayoutLoadingBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException naming rootView before the cast is
        // tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the inflated or supplied root is not a
        // LinearLayout.
        return new RgLayoutLoadingBinding((LinearLayout) rootView);
    }
}
