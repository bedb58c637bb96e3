/*
 * Binds an analytics layout that consists of a single WebView. The same view serves as both the
 * root and the analyticsView field, so bind has no child lookups and no missing-id reporting.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;

public final class FragmentAnalyticsBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView analyticsView;

  private FragmentAnalyticsBinding(@NonNull WebView rootView, @NonNull WebView analyticsView) {
    this.rootView = rootView;
    this.analyticsView = analyticsView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. A true attachToParent adds the view
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup would otherwise touch rootView before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same WebView, and a root of any other type throws
    // ClassCastException here.
    WebView analyticsView = (WebView) rootView;

    return new FragmentAnalyticsBinding((WebView) rootView, analyticsView);
  }
}
