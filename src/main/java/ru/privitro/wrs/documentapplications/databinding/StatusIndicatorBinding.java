/*
 * Wraps the status_indicator layout, whose root view is itself the indicator, so bind needs no
 * child lookup and only checks for null.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.documentapplications.R;

public final class StatusIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View statusIndicator;

  private StatusIndicatorBinding(@NonNull View rootView, @NonNull View statusIndicator) {
    this.rootView = rootView;
    this.statusIndicator = statusIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusIndicatorBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at runtime, so a null argument fails here with the message
    // rootView instead of producing a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point at the same view, so getRoot() and statusIndicator return one object.
    return new StatusIndicatorBinding(rootView, rootView);
  }
}
