/*
 * Binds the sup_view_search layout, whose root is an AppCompat SearchView, and exposes only that
 * root; no child views are looked up by id.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.supplies.R;

public final class SupViewSearchBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private SupViewSearchBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sup_view_search, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupViewSearchBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because no lookup would touch it before it was stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be an AppCompat SearchView and throws
    // ClassCastException otherwise.
    return new SupViewSearchBinding((SearchView) rootView);
  }
}
