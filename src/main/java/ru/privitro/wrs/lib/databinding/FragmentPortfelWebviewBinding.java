/*
 * Binding for the fragment_portfel_webview layout, whose only referenced view is a WebView that is
 * also the layout's root. The static inflate overloads delegate to their component-taking forms
 * and then to the library's inflateInternal. The bind overloads return a binding for an existing
 * root view, and both paths use the default binding component unless one is passed. The layout
 * declares no bindable variables, so there are no setters or getters.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.lib.R;

public abstract class FragmentPortfelWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  protected FragmentPortfelWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  @NonNull
  public static FragmentPortfelWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one installed with DataBindingUtil.setDefaultComponent, or null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPortfelWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated WebView its layout params, and with attachToRoot true the WebView is
    // also added to root.
    return ViewDataBinding.<FragmentPortfelWebviewBinding>inflateInternal(inflater, R.layout.fragment_portfel_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPortfelWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPortfelWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is involved, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<FragmentPortfelWebviewBinding>inflateInternal(inflater, R.layout.fragment_portfel_webview, null, false, component);
  }

  public static FragmentPortfelWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPortfelWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to this binding class.
    return (FragmentPortfelWebviewBinding)bind(component, view, R.layout.fragment_portfel_webview);
  }
}
