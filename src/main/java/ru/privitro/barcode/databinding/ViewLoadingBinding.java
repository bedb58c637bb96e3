/*
 * Wraps the loading overlay layout, whose holder keeps only its FrameLayout root. bind looks up no
 * children, so only a null or non-FrameLayout root can make it fail.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.privitro.barcode.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and attaching is decided by the check below.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // The null check holds even though the parameter is marked NonNull. A caller that ignores the
    // annotation gets an exception named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view is accepted apart from the type check of this cast, which throws ClassCastException
    // for a root that is not a FrameLayout.
    return new ViewLoadingBinding((FrameLayout) rootView);
  }
}
