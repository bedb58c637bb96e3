/*
 * Binds the inventory layout, whose binding has no child views: it holds only the root. inflate
 * creates the layout, and bind wraps whatever view it is given, rejecting only null.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.inventory.R;

public final class IpFragmentInventoryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IpFragmentInventoryBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IpFragmentInventoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpFragmentInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated detached, and is added to the parent afterwards only when
        // the caller asks for it.
        View root = inflater.inflate(R.layout.ip_fragment_inventory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpFragmentInventoryBinding bind(@NonNull View rootView) {
        // With no child lookups, this is the only check in bind; a null root throws a
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IpFragmentInventoryBinding(rootView);
    }
}
