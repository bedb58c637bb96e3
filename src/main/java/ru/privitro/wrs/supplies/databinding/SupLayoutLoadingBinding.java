/*
 * Wraps the sup_layout_loading layout, whose root is a FrameLayout, in a binding that exposes only
 * that root; no child views are bound by id, so bind never searches for any.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.supplies.R;

public final class SupLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SupLayoutLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sup_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupLayoutLoadingBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would touch rootView, so without this check a null
    // root would simply be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a FrameLayout; any other view type throws
    // ClassCastException.
    return new SupLayoutLoadingBinding((FrameLayout) rootView);
  }
}
