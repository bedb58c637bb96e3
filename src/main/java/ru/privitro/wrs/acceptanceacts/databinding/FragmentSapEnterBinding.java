/*
 * Gives typed access to the fragment_sap_enter layout, whose single required child is a
 * TextInputLayout under a LinearLayout root. inflate builds the tree and delegates to bind. bind
 * finds the TextInputLayout by id, or throws a NullPointerException naming it if it is absent.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentSapEnterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only required child; the inner EditText is reached through this TextInputLayout.
     */
    @NonNull
    public final TextInputLayout sapEnterTextInputLayout;

    private FragmentSapEnterBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout sapEnterTextInputLayout) {
        this.rootView = rootView;
        this.sapEnterTextInputLayout = sapEnterTextInputLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSapEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSapEnterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params and never attaches. Attaching with
        // addView below requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sap_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSapEnterBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a miss reports its resource name.
        int id;
        // With one lookup, the block either returns a binding or breaks with id still at
        // R.id.sapEnterTextInputLayout, which the throw then names.
        missingId: {
            id = R.id.sapEnterTextInputLayout;
            TextInputLayout sapEnterTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (sapEnterTextInputLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a different root type throws a ClassCastException
            // here.
            return new FragmentSapEnterBinding((LinearLayout) rootView, sapEnterTextInputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
