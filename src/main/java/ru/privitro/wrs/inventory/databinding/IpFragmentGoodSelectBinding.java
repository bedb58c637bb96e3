/*
 * Binds the goods selection layout. inflate creates the views and bind resolves each required
 * child by ID into a public final field, in a fixed order. Two children are included layouts, the
 * error state and the loading indicator, and each becomes a nested binding instead of a plain
 * view. If any child is missing, bind throws a NullPointerException with the resource name of the
 * first missing one, so a caller never receives a partly filled binding.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.inventory.R;

public final class IpFragmentGoodSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button clearText;

    /**
     * Nested binding for the included network-state layout; its inner views are reached through
     * this object.
     */
    @NonNull
    public final IpItemNetworkStateBinding error;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final CardView llSearch;

    /**
     * Nested binding for the included loading layout.
     */
    @NonNull
    public final IpLayoutLoadingBinding loading;

    @NonNull
    public final RecyclerView rvGoods;

    @NonNull
    public final TextView tvEmptyMessage;

    /**
     * Only bind calls this constructor, so every field has been checked for null before it is
     * stored.
     */
    private IpFragmentGoodSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button clearText,
            @NonNull IpItemNetworkStateBinding error, @NonNull EditText etSearch, @NonNull CardView llSearch,
            @NonNull IpLayoutLoadingBinding loading, @NonNull RecyclerView rvGoods,
            @NonNull TextView tvEmptyMessage) {
        this.rootView = rootView;
        this.clearText = clearText;
        this.error = error;
        this.etSearch = etSearch;
        this.llSearch = llSearch;
        this.loading = loading;
        this.rvGoods = rvGoods;
        this.tvEmptyMessage = tvEmptyMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IpFragmentGoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout without a parent, so the layout parameters on its root element are
        // not applied against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpFragmentGoodSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated detached, so that bind receives the layout root and not the
        // parent, which inflating with attachToParent true would return.
        View root = inflater.inflate(R.layout.ip_fragment_good_select, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpFragmentGoodSelectBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this labeled block skips the constructor and jumps to the error path; id
        // still holds the ID whose lookup failed.
        missingId: {
            id = R.id.clearText;
            Button clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.error;
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            // Wrapping the included view here means a problem inside the included layout shows up
            // during this bind call rather than later.
            IpItemNetworkStateBinding binding_error = IpItemNetworkStateBinding.bind(error);

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.llSearch;
            CardView llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Same conversion for the loading layout; the included views are converted in the same
            // order as the fields.
            IpLayoutLoadingBinding binding_loading = IpLayoutLoadingBinding.bind(loading);

            id = R.id.rvGoods;
            RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
            if (rvGoods == null) {
                break missingId;
            }

            id = R.id.tvEmptyMessage;
            TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMessage == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so a layout with another root type fails here
            // with a ClassCastException.
            return new IpFragmentGoodSelectBinding((ConstraintLayout) rootView, clearText, binding_error, etSearch,
                    llSearch, binding_loading, rvGoods, tvEmptyMessage);
        }
        // The ID is turned into its resource name, such as an entry ending in "id/rvGoods", for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
