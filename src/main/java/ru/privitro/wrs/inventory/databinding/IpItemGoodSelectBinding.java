/*
 * Binds the ip_item_good_select layout, a CardView with two TextViews. The root itself is exposed
 * both through getRoot and as the cardGood field. bind only has to find the two text views, and it
 * throws with the missing id's name if either is absent.
 */
package ru.privitro.wrs.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.inventory.R;

public final class IpItemGoodSelectBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The same object as rootView; bind assigns both from the one root view.
     */
    @NonNull
    public final CardView cardGood;

    @NonNull
    public final TextView tvGoodName;

    @NonNull
    public final TextView tvLocalCode;

    private IpItemGoodSelectBinding(@NonNull CardView rootView,
                                    @NonNull CardView cardGood, @NonNull TextView tvGoodName,
                                    @NonNull TextView tvLocalCode) {
        this.rootView = rootView;
        this.cardGood = cardGood;
        this.tvGoodName = tvGoodName;
        this.tvLocalCode = tvLocalCode;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static IpItemGoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IpItemGoodSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the card root and not the parent. The following addView
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ip_item_good_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IpItemGoodSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId:
        {
            // The root is taken by cast, not by id lookup, because findChildViewById only searches
            // below the root. A root that is not a CardView fails here with ClassCastException
            // before any lookup.
            CardView cardGood = (CardView) rootView;

            // If both texts are missing, tvGoodName's id is reported, because it is checked first.
            id = R.id.tvGoodName;
            TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodName == null) {
                break missingId;
            }

            id = R.id.tvLocalCode;
            TextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalCode == null) {
                break missingId;
            }

            return new IpItemGoodSelectBinding((CardView) rootView, cardGood, tvGoodName, tvLocalCode
            );
        }
        // Only the two text view ids can reach this point, since the card is never looked up by
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
