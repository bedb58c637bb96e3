/*
 * Gives typed access to the dialog_email_input layout: two text-view buttons, a TextInputEditText
 * and its TextInputLayout, all under a ConstraintLayout root. inflate creates the tree from the
 * layout and passes its root to bind. bind looks up each required child in turn and builds the
 * binding only when all four are found.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.barcode.R;

public final class DialogEmailInputBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView btnNegative;
    @NonNull
    public final AppCompatTextView btnPositive;
    @NonNull
    public final TextInputEditText etInput;
    @NonNull
    public final TextInputLayout inputLayout;
    /**
     * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather
     * than a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private DialogEmailInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnNegative, @NonNull AppCompatTextView btnPositive, @NonNull TextInputEditText etInput, @NonNull TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.etInput = etInput;
        this.inputLayout = inputLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmailInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters; attaching happens in the next step, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_email_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEmailInputBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a nested check fails it holds the first id
        // that was not found; for example, with btnPositive missing the exception names
        // btnPositive and etInput is never looked up.
        int id = R.id.btnNegative;
        AppCompatTextView btnNegative = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnNegative != null) {
            id = R.id.btnPositive;
            AppCompatTextView btnPositive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnPositive != null) {
                id = R.id.etInput;
                TextInputEditText etInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (etInput != null) {
                    id = R.id.inputLayout;
                    TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (inputLayout != null) {
                        // Casts the root to ConstraintLayout; a layout with another root type
                        // would fail here with ClassCastException.
                        return new DialogEmailInputBinding((ConstraintLayout) rootView, btnNegative, btnPositive, etInput, inputLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
