/*
 * Gives typed access to the fragment_photo_take layout: a loading LinearLayout and an included
 * error sub-layout under a FrameLayout root. inflate builds the tree and passes its root to bind.
 * bind resolves both views and throws a NullPointerException naming whichever is missing first.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentPhotoTakeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding for an included error layout, so its contents are reached through it.
     */
    @NonNull
    public final IncludeErrorWrapContentBinding errorLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    private FragmentPhotoTakeBinding(@NonNull FrameLayout rootView,
            @NonNull IncludeErrorWrapContentBinding errorLayout,
            @NonNull LinearLayout loadingLayout) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoTakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoTakeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so the root returned here is this layout's own. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_photo_take, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoTakeBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a miss reports its resource name.
        int id;
        // errorLayout is checked and bound before loadingLayout is looked up. A missing
        // loadingLayout is therefore reported only after the included layout has bound
        // successfully.
        missingId: {
            id = R.id.errorLayout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // Any exception from binding the included layout's children propagates from here,
            // before loadingLayout is searched.
            IncludeErrorWrapContentBinding binding_errorLayout = IncludeErrorWrapContentBinding.bind(errorLayout);

            id = R.id.loadingLayout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new FragmentPhotoTakeBinding((FrameLayout) rootView, binding_errorLayout,
                    loadingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
