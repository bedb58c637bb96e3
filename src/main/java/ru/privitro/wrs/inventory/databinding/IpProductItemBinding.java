/*
 * Binds the ip_product_item layout, a CardView root with a container, a name, a local code, a box
 * number, a good-count text and an edit button, and exposes each as a typed public field. inflate
 * builds the view tree and passes it to bind, and bind also accepts a tree inflated elsewhere.
 * bind finds all six children before constructing the object, so an instance never exists with one
 * of them missing.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.inventory.R;

@SuppressWarnings("all")
public final class IpProductItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Public final, so the references are fixed at bind time; callers change view content, not
     * which views are bound.
     */
    @NonNull
    public final TextView ipProductItemBoxNumber;

    @NonNull
    public final ConstraintLayout ipProductItemContainer;

    @NonNull
    public final ImageButton ipProductItemEdit;

    @NonNull
    public final TextView ipProductItemEditGoodCount;

    @NonNull
    public final TextView ipProductItemLocalCode;

    @NonNull
    public final TextView ipProductItemName;

    /**
     * Private, reachable only from bind once every child has been found.
     */
    private IpProductItemBinding(@NonNull CardView rootView,
            @NonNull TextView ipProductItemBoxNumber,
            @NonNull ConstraintLayout ipProductItemContainer,
            @NonNull ImageButton ipProductItemEdit,
            @NonNull TextView ipProductItemEditGoodCount,
            @NonNull TextView ipProductItemLocalCode, @NonNull TextView ipProductItemName) {
        this.rootView = rootView;
        this.ipProductItemBoxNumber = ipProductItemBoxNumber;
        this.ipProductItemContainer = ipProductItemContainer;
        this.ipProductItemEdit = ipProductItemEdit;
        this.ipProductItemEditGoodCount = ipProductItemEditGoodCount;
        this.ipProductItemLocalCode = ipProductItemLocalCode;
        this.ipProductItemName = ipProductItemName;
    }

    /**
     * Narrows ViewBinding's View return type to CardView so callers can use card methods without a
     * cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes in the XML are not turned into
     * LayoutParams.
     */
    @NonNull
    public static IpProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpProductItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and parent only supplies LayoutParams. The add, if
        // requested, is done by hand so that bind receives the inflated root rather than the
        // parent that inflate would return otherwise.
        View root = inflater.inflate(R.layout.ip_product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpProductItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Six lookups run in the order below, and the first null breaks out with id set to that
        // view's resource id. For example, if the edit button is absent, id is
        // R.id.ip_product_item_edit and the last three lookups never run.
        missingId: {
            id = R.id.ip_product_item_box_number;
            TextView ipProductItemBoxNumber = ViewBindings.findChildViewById(rootView, id);
            if (ipProductItemBoxNumber == null) {
                break missingId;
            }

            id = R.id.ip_product_item_container;
            ConstraintLayout ipProductItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (ipProductItemContainer == null) {
                break missingId;
            }

            id = R.id.ip_product_item_edit;
            ImageButton ipProductItemEdit = ViewBindings.findChildViewById(rootView, id);
            if (ipProductItemEdit == null) {
                break missingId;
            }

            id = R.id.ip_product_item_edit_good_count;
            TextView ipProductItemEditGoodCount = ViewBindings.findChildViewById(rootView, id);
            if (ipProductItemEditGoodCount == null) {
                break missingId;
            }

            id = R.id.ip_product_item_local_code;
            TextView ipProductItemLocalCode = ViewBindings.findChildViewById(rootView, id);
            if (ipProductItemLocalCode == null) {
                break missingId;
            }

            id = R.id.ip_product_item_name;
            TextView ipProductItemName = ViewBindings.findChildViewById(rootView, id);
            if (ipProductItemName == null) {
                break missingId;
            }

            // The cast requires the root to be a CardView. Any other root type throws a
            // ClassCastException here, after the children were found.
            return new IpProductItemBinding((CardView) rootView, ipProductItemBoxNumber,
                    ipProductItemContainer, ipProductItemEdit, ipProductItemEditGoodCount,
                    ipProductItemLocalCode, ipProductItemName);
        }
        // getResourceName gives the full package:type/entry name, so the message reads like
        // Missing required view with ID: <package>:id/ip_product_item_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
