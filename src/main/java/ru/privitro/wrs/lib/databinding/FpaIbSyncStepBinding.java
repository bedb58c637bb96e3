/*
 * Holder for the sync-step layout, whose whole content is a single TextView used as the root.
 * inflate creates it without attaching it, optionally adds it to the parent, and wraps it through
 * bind. bind has no child views to look up.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;

public final class FpaIbSyncStepBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private FpaIbSyncStepBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FpaIbSyncStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Unattached inflation; the caller adds getRoot() where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FpaIbSyncStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fpa_ib_sync_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FpaIbSyncStepBinding bind(@NonNull View rootView) {
        // The only check available, since there are no child ids to resolve.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast fails with a ClassCastException if the given view is not a TextView.
        return new FpaIbSyncStepBinding((TextView) rootView);
    }
}
