/*
 * Binds the ip_view_swipe_delete layout, a CardView with no id-bound children, and holds only that
 * root. bind is a null check plus a cast, so it accepts any CardView whatever it contains.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.inventory.R;

@SuppressWarnings("all")
public final class IpViewSwipeDeleteBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    private IpViewSwipeDeleteBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static IpViewSwipeDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpViewSwipeDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes the LayoutParams. The root is added to parent afterwards
        // when attachToParent is true, so a null parent with true throws a NullPointerException.
        View root = inflater.inflate(R.layout.ip_view_swipe_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpViewSwipeDeleteBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new IpViewSwipeDeleteBinding((CardView) rootView);
    }
}
