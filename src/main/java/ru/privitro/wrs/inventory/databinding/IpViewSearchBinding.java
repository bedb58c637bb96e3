/*
 * Binds the ip_view_search layout, whose root is itself an AppCompat SearchView, so the binding's
 * only view is that root. inflate creates the view, optionally adds it to parent, and returns
 * bind's result.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.inventory.R;

@SuppressWarnings("all")
public final class IpViewSearchBinding implements ViewBinding {
    @NonNull
    private final SearchView rootView;

    private IpViewSearchBinding(@NonNull SearchView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SearchView getRoot() {
        // Typed as SearchView, so callers can use search methods on the root without casting.
        return rootView;
    }

    @NonNull
    public static IpViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpViewSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ip_view_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpViewSearchBinding bind(@NonNull View rootView) {
        // Handles the null case explicitly. A non-null view that is not an AppCompat SearchView
        // throws a ClassCastException at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IpViewSearchBinding((SearchView) rootView);
    }
}
