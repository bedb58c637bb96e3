/*
 * Wraps the bc_compose_container layout, whose root view is itself the ComposeView, so binding
 * needs no child lookup.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import ru.privitro.barcode.R;

public final class BcComposeContainerBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, since bind passes the one cast view for both.
     */
    @NonNull
    public final ComposeView composeContainer;
    @NonNull
    private final ComposeView rootView;

    private BcComposeContainerBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeContainer) {
        this.rootView = rootView;
        this.composeContainer = composeContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static BcComposeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BcComposeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; when attachToParent is true the root is
        // added by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.bc_compose_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BcComposeContainerBinding bind(@NonNull View rootView) {
        // Throws NullPointerException naming rootView when given null; a non-null root that is not
        // a ComposeView fails the cast instead.
        if (rootView != null) {
            ComposeView composeView = (ComposeView) rootView;
            return new BcComposeContainerBinding(composeView, composeView);
        }
        throw new NullPointerException("rootView");
    }
}
