/*
 * Binds the view_not_found layout, whose LinearLayout root has no children the binding exposes.
 * inflate creates the view, optionally adds it to a parent and passes it to bind. bind only checks
 * for null and casts the root.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.acceptancegoods.R;

/**
 * A ViewBinding class for layout "view_not_found".
 */
public final class ViewNotFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewNotFoundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout itself rather than the parent. Attaching is
    // done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotFoundBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is reported here by name instead of
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNotFoundBinding((LinearLayout) rootView);
  }
}
