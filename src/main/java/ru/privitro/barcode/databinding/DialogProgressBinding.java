/*
 * Binds the dialog_progress layout, pairing a ProgressBar with a text view under a
 * ConstraintLayout root. inflate turns the layout into views, and bind looks up both children and
 * builds the binding only if each is present.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.barcode.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    public final ProgressBar dialogProgress;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvProgressText;

    private DialogProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar dialogProgress, @NonNull AppCompatTextView tvProgressText) {
        this.rootView = rootView;
        this.dialogProgress = dialogProgress;
        this.tvProgressText = tvProgressText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        // dialogProgress is looked up first; if it is missing, tvProgressText is never searched
        // and id still names dialogProgress in the exception.
        int id = R.id.dialogProgress;
        ProgressBar dialogProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (dialogProgress != null) {
            id = R.id.tvProgressText;
            AppCompatTextView tvProgressText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgressText != null) {
                // Both children were found; the root cast assumes the layout's top view is a
                // ConstraintLayout.
                return new DialogProgressBinding((ConstraintLayout) rootView, dialogProgress, tvProgressText);
            }
        }
        // The message uses the resource name of the id that failed, so a missing tvProgressText is
        // reported under its own name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
