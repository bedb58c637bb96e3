/*
 * Maps the fragment_barcode_input layout onto typed fields: a get-data button, a text input with
 * its layout, a radio group with two radio buttons, three step text views, and two included
 * layouts for the loading block and the toolbar, each wrapped in its own binding. inflate turns
 * the layout into views, and bind looks up eleven children in a fixed order under a FrameLayout
 * root, throwing at the first missing one. The binding stores references only and keeps no other
 * state.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.barcode.R;

public final class FragmentBarcodeInputBinding implements ViewBinding {
    @NonNull
    public final Button btnGetData;
    @NonNull
    public final TextInputEditText etInput;
    @NonNull
    public final TextInputLayout inputLayout;
    /**
     * Holds a nested ViewLoadingBinding rather than a view, created from the child found under
     * R.id.loading.
     */
    @NonNull
    public final ViewLoadingBinding loading;
    /**
     * Private; getRoot returns it with its FrameLayout type, which bind enforces by casting.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RadioButton rbBarcode;
    @NonNull
    public final RadioButton rbLocalCode;
    @NonNull
    public final RadioGroup rgCodeTypeChoosing;
    @NonNull
    public final AppCompatTextView stepOneTextView;
    @NonNull
    public final AppCompatTextView stepThreeTextView;
    @NonNull
    public final AppCompatTextView stepTwoTextView;
    /**
     * Holds a nested ViewToolbarBinding, built from the child view found under R.id.toolbar.
     */
    @NonNull
    public final ViewToolbarBinding toolbar;

    private FragmentBarcodeInputBinding(@NonNull FrameLayout rootView, @NonNull Button btnGetData, @NonNull TextInputEditText etInput, @NonNull TextInputLayout inputLayout, @NonNull ViewLoadingBinding loading, @NonNull RadioButton rbBarcode, @NonNull RadioButton rbLocalCode, @NonNull RadioGroup rgCodeTypeChoosing, @NonNull AppCompatTextView stepOneTextView, @NonNull AppCompatTextView stepThreeTextView, @NonNull AppCompatTextView stepTwoTextView, @NonNull ViewToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnGetData = btnGetData;
        this.etInput = etInput;
        this.inputLayout = inputLayout;
        this.loading = loading;
        this.rbBarcode = rbBarcode;
        this.rbLocalCode = rbLocalCode;
        this.rgCodeTypeChoosing = rgCodeTypeChoosing;
        this.stepOneTextView = stepOneTextView;
        this.stepThreeTextView = stepThreeTextView;
        this.stepTwoTextView = stepTwoTextView;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBarcodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBarcodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with parent only supplying layout parameters; when
        // attachToParent is true the root is added by hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_barcode_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBarcodeInputBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id, so when a null check fails the exception reports that
        // view; for example, a missing rgCodeTypeChoosing leaves id at R.id.rgCodeTypeChoosing
        // after six successful lookups, and the step views and toolbar are never searched.
        int id = R.id.btnGetData;
        Button btnGetData = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnGetData != null) {
            id = R.id.etInput;
            TextInputEditText etInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (etInput != null) {
                id = R.id.inputLayout;
                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                if (inputLayout != null) {
                    id = R.id.loading;
                    // Found as a plain View and passed to ViewLoadingBinding.bind, so its concrete
                    // type is not checked here.
                    View loading = ViewBindings.findChildViewById(rootView, id);
                    if (loading != null) {
                        // The loading binding is built before the remaining seven lookups, so it
                        // is created and then dropped whenever one of them fails.
                        ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);
                        id = R.id.rbBarcode;
                        RadioButton rbBarcode = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                        if (rbBarcode != null) {
                            id = R.id.rbLocalCode;
                            RadioButton rbLocalCode = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                            if (rbLocalCode != null) {
                                id = R.id.rgCodeTypeChoosing;
                                RadioGroup rgCodeTypeChoosing = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
                                if (rgCodeTypeChoosing != null) {
                                    id = R.id.stepOneTextView;
                                    AppCompatTextView stepOneTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (stepOneTextView != null) {
                                        // The step views are searched in the order one, three,
                                        // two; this order only decides which id is reported when
                                        // several are missing.
                                        id = R.id.stepThreeTextView;
                                        AppCompatTextView stepThreeTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (stepThreeTextView != null) {
                                            id = R.id.stepTwoTextView;
                                            AppCompatTextView stepTwoTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (stepTwoTextView != null) {
                                                id = R.id.toolbar;
                                                View toolbar = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    // The toolbar is the last lookup, so its binding is
                                                    // built only after every other child has been found.
                                                    ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);
                                                    // The root cast to FrameLayout fails with
                                                    // ClassCastException if the layout's top view is of
                                                    // another type.
                                                    return new FragmentBarcodeInputBinding((FrameLayout) rootView, btnGetData, etInput, inputLayout, binding_loading, rbBarcode, rbLocalCode, rgCodeTypeChoosing, stepOneTextView, stepThreeTextView, stepTwoTextView, binding_toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed check; the message carries the resource name of the id stored
        // last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
