/*
 * Declares the data-binding base for the incidents web layout, exposing its single WebView and the
 * static entry points that produce a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_incidents_web. bind casts what
 * ViewDataBinding.bind returns for that layout. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass hands the WebView to the
 * protected constructor.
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

public abstract class FragmentIncidentsWebBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it goes straight
   * to ViewDataBinding.
   */
  protected FragmentIncidentsWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  @NonNull
  public static FragmentIncidentsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncidentsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIncidentsWebBinding>inflateInternal(inflater, R.layout.fragment_incidents_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIncidentsWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIncidentsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and the caller must add
    // getRoot() somewhere itself.
    return ViewDataBinding.<FragmentIncidentsWebBinding>inflateInternal(inflater, R.layout.fragment_incidents_web, null, false, component);
  }

  public static FragmentIncidentsWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIncidentsWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_incidents_web layout.
    return (FragmentIncidentsWebBinding)bind(component, view, R.layout.fragment_incidents_web);
  }
}
