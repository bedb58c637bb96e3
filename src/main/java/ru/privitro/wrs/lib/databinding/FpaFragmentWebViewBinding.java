/*
 * Abstract data-binding base for the web-view layout; it exposes the layout's WebView as a public
 * field. The inflate overloads pass R.layout.fpa_fragment_web_view to
 * ViewDataBinding.inflateInternal, using DataBindingUtil's default component unless one is given.
 * The bind overloads attach a binding to an existing view of that layout.
 * FpaFragmentWebViewBindingImpl supplies the concrete constructor call.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public abstract class FpaFragmentWebViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webview;


    protected FpaFragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webview
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track; the Impl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.webview = webview;
    }
    @NonNull
    public static FpaFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated component overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FpaFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FpaFragmentWebViewBinding>inflateInternal(inflater, R.layout.fpa_fragment_web_view, root, attachToRoot, component);
    }
    @NonNull
    public static FpaFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FpaFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attachment; the caller must place the root view itself.
        return ViewDataBinding.<FpaFragmentWebViewBinding>inflateInternal(inflater, R.layout.fpa_fragment_web_view, null, false, component);
    }
    public static FpaFragmentWebViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FpaFragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to have been inflated from fpa_fragment_web_view, so that
        // ViewDataBinding.bind produces this type.
        return (FpaFragmentWebViewBinding)bind(component, view, R.layout.fpa_fragment_web_view);
    }
}
