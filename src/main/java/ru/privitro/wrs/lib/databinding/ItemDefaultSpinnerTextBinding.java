/*
 * Wraps item_default_spinner_text, whose root is a single LocalizedTextView, exposed both as the
 * root and as text1. Inflation always happens detached, attachment to the parent is optional, and
 * every path ends in bind, which casts the root instead of searching for children.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;

public final class ItemDefaultSpinnerTextBinding implements ViewBinding {

  @NonNull
  private final ru.privitro.wrs.ui.view.localization.LocalizedTextView rootView;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView text1;

  private ItemDefaultSpinnerTextBinding(@NonNull ru.privitro.wrs.ui.view.localization.LocalizedTextView rootView,
      @NonNull ru.privitro.wrs.ui.view.localization.LocalizedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ru.privitro.wrs.ui.view.localization.LocalizedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so bind receives the inflated layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_default_spinner_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultSpinnerTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LocalizedTextView throws ClassCastException here.
    ru.privitro.wrs.ui.view.localization.LocalizedTextView text1 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) rootView;

    return new ItemDefaultSpinnerTextBinding((ru.privitro.wrs.ui.view.localization.LocalizedTextView) rootView, text1);
  }
}
