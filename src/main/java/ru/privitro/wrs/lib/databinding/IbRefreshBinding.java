/*
 * Wraps a layout whose root is a single ImageButton and has no children to look up. inflate builds
 * it from R.layout.ib_refresh, and bind just checks the view and casts it.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;

public final class IbRefreshBinding implements ViewBinding {

  @NonNull
  private final ImageButton rootView;

  private IbRefreshBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static IbRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IbRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true, so a null parent in that
    // case throws NullPointerException.
    View root = inflater.inflate(R.layout.ib_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IbRefreshBinding bind(@NonNull View rootView) {
    // With nothing to find by id, an explicit check is the only place a null view is reported by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ImageButton.
    return new IbRefreshBinding((ImageButton) rootView);
  }
}
