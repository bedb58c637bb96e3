/*
 * Declares typed references to the ten views of layout fpa_fragment_select_responsible and static
 * factories that inflate or bind that layout through ViewDataBinding. The class is abstract: the
 * factories return whatever concrete binding the data binding library builds for the layout, typed
 * as this class. The non-deprecated overloads pass DataBindingUtil's default component; the
 * deprecated ones let the caller pass a component of their own.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedButton;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedToggleButton;

public abstract class FpaFragmentSelectResponsibleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout llServer;

    @NonNull
    public final SwitchCompat onlyMyObjects;

    @NonNull
    public final LocalizedButton parseBT;

    @NonNull
    public final Spinner roleSP;

    @NonNull
    public final LocalizedToggleButton selectAll;

    @NonNull
    public final LocalizedButton selectBt;

    @NonNull
    public final LocalizedEditText selectionET;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Subclasses pass the views they have mapped plus their own count of observed fields, which
     * goes to ViewDataBinding.
     */
    protected FpaFragmentSelectResponsibleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout bottomLayout, RelativeLayout container,
        LinearLayout llServer, SwitchCompat onlyMyObjects, LocalizedButton parseBT, Spinner roleSP,
        LocalizedToggleButton selectAll, LocalizedButton selectBt, LocalizedEditText selectionET,
        LinearLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.container = container;
        this.llServer = llServer;
        this.onlyMyObjects = onlyMyObjects;
        this.parseBT = parseBT;
        this.roleSP = roleSP;
        this.selectAll = selectAll;
        this.selectBt = selectBt;
        this.selectionET = selectionET;
        this.topLayout = topLayout;
    }

    @NonNull
    public static FpaFragmentSelectResponsibleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so custom binding adapters set through DataBindingUtil still
        // apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FpaFragmentSelectResponsibleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic result of inflateInternal is inferred as this class; a layout that binds to
        // another type fails here with a ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fpa_fragment_select_responsible, root, attachToRoot, component);
    }

    @NonNull
    public static FpaFragmentSelectResponsibleBinding inflate(@NonNull LayoutInflater inflater) {
        // Not attached and with no parent, the same as the overload below with a null root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FpaFragmentSelectResponsibleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fpa_fragment_select_responsible, null, false, component);
    }

    public static FpaFragmentSelectResponsibleBinding bind(@NonNull View view) {
        // Delegates with the default component, in the same way the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FpaFragmentSelectResponsibleBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id is checked against the view, and the result is cast to this abstract type.
        return (FpaFragmentSelectResponsibleBinding) bind(component, view, R.layout.fpa_fragment_select_responsible);
    }

}
