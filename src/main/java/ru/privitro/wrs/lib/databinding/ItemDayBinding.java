/*
 * Wraps the item_day layout, whose root view is itself a LocalizedTextView, so the binding holds
 * that single view twice: once as the root and once as text1. Both inflate overloads inflate the
 * layout detached, attach it to the parent only if asked, and then pass the root to bind.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;

public final class ItemDayBinding implements ViewBinding {

  @NonNull
  private final ru.privitro.wrs.ui.view.localization.LocalizedTextView rootView;

  @NonNull
  public final ru.privitro.wrs.ui.view.localization.LocalizedTextView text1;

  private ItemDayBinding(@NonNull ru.privitro.wrs.ui.view.localization.LocalizedTextView rootView,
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
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root and
    // not the parent; attachment is done by hand below.
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so a
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so it is cast directly instead of searched; a root of any other
    // type throws ClassCastException.
    ru.privitro.wrs.ui.view.localization.LocalizedTextView text1 = (ru.privitro.wrs.ui.view.localization.LocalizedTextView) rootView;

    return new ItemDayBinding((ru.privitro.wrs.ui.view.localization.LocalizedTextView) rootView, text1);
  }
}
