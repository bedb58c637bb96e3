/*
 * Wraps the ip_item_network_state layout, a LinearLayout holding a retry button, a progress bar
 * and an error text, and exposes each as a typed field. Callers get an instance from inflate,
 * which creates the layout and then binds it, or from bind on a view tree that already exists.
 * Both paths end in the same lookups. bind throws an exception naming the first view id it cannot
 * find.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.inventory.R;

@SuppressWarnings("all")
public final class IpItemNetworkStateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnRetry;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvErrorMsg;

    /**
     * Private, so every instance comes from bind, and only after all three child views have been
     * found.
     */
    private IpItemNetworkStateBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnRetry, @NonNull ProgressBar progressBar,
            @NonNull TextView tvErrorMsg) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.progressBar = progressBar;
        this.tvErrorMsg = tvErrorMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IpItemNetworkStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpItemNetworkStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false but still passes parent so that its LayoutParams apply.
        // The add is done separately below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.ip_item_network_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpItemNetworkStateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order. If progressBar is missing, id already holds R.id.progressBar
        // at the break, so the message names it and tvErrorMsg is never looked up.
        missingId: {
            id = R.id.btnRetry;
            AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvErrorMsg;
            TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMsg == null) {
                break missingId;
            }

            return new IpItemNetworkStateBinding((LinearLayout) rootView, btnRetry, progressBar,
                    tvErrorMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
