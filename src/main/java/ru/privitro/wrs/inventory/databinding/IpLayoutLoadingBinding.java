/*
 * Binds the ip_layout_loading layout, whose root is a FrameLayout with no id-bound children, so
 * the binding holds only that root. inflate creates the layout and hands it to bind, which checks
 * for null and casts.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.inventory.R;

@SuppressWarnings("all")
public final class IpLayoutLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private IpLayoutLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IpLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ip_layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpLayoutLoadingBinding bind(@NonNull View rootView) {
        // Throws a NullPointerException with the message rootView even though the parameter is
        // marked NonNull. A root of another type fails at the cast below with a ClassCastException
        // instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IpLayoutLoadingBinding((FrameLayout) rootView);
    }
}
