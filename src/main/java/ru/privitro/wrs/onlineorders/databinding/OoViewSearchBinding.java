/*
 * Gives a typed handle on the oo_view_search layout, whose root is itself an AppCompat SearchView
 * and which exposes no child fields.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.onlineorders.R;

public final class OoViewSearchBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private OoViewSearchBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static OoViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root is bound, so nothing beyond the null check and cast in bind is verified after
    // inflation.
    View root = inflater.inflate(R.layout.oo_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoViewSearchBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check turns a null view into
    // NullPointerException with message rootView before the cast, which throws ClassCastException
    // for any root that is not a SearchView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OoViewSearchBinding((SearchView) rootView);
  }
}
