/*
 * Wraps a fallback screen built from a ConstraintLayout root with a loading frame, a framework
 * Toolbar and a WebView. inflate creates the views, and bind checks that all three exist before
 * handing them to the private constructor. If one is absent, bind throws a NullPointerException
 * naming its resource id instead of returning a partial binding.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FpaKeycloakFallbackFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout keycloakFallbackLoading;

  /**
   * The field type is android.widget.Toolbar, so the view under this id must be that framework
   * class; any other toolbar class there fails in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar keycloakFallbackToolbar;

  @NonNull
  public final WebView keycloakFallbackWebView;

  private FpaKeycloakFallbackFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout keycloakFallbackLoading, @NonNull Toolbar keycloakFallbackToolbar,
      @NonNull WebView keycloakFallbackWebView) {
    this.rootView = rootView;
    this.keycloakFallbackLoading = keycloakFallbackLoading;
    this.keycloakFallbackToolbar = keycloakFallbackToolbar;
    this.keycloakFallbackWebView = keycloakFallbackWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaKeycloakFallbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaKeycloakFallbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent below, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.fpa_keycloak_fallback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaKeycloakFallbackFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    // Lookups run in order: loading frame, toolbar, then web view. The first null ends the block
    // with id still set to that view's id.
    missingId: {
      id = R.id.keycloak_fallback_loading;
      FrameLayout keycloakFallbackLoading = ViewBindings.findChildViewById(rootView, id);
      if (keycloakFallbackLoading == null) {
        break missingId;
      }

      id = R.id.keycloak_fallback_toolbar;
      Toolbar keycloakFallbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (keycloakFallbackToolbar == null) {
        break missingId;
      }

      id = R.id.keycloak_fallback_web_view;
      WebView keycloakFallbackWebView = ViewBindings.findChildViewById(rootView, id);
      if (keycloakFallbackWebView == null) {
        break missingId;
      }

      return new FpaKeycloakFallbackFragmentBinding((ConstraintLayout) rootView,
          keycloakFallbackLoading, keycloakFallbackToolbar, keycloakFallbackWebView);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
