/*
 * Binds a layout whose root is itself a single AppCompatTextView, so no child lookups are needed.
 * bind casts the root and exposes it both as getRoot and as tvName, which are the same object.
 * inflate creates R.layout.item_parameter and hands it to bind.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.privitro.barcode.R;

public final class ItemParameterBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, since the layout has no children to find.
   */
  @NonNull
  public final AppCompatTextView tvName;

  private ItemParameterBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the text view is attached by addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParameterBinding bind(@NonNull View rootView) {
    // There are no child lookups, so there is no missing-id path. The only explicit failure is a
    // null root, and a root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvName = (AppCompatTextView) rootView;

    // Both arguments are the one cast view, so getRoot() and tvName always refer to the same text
    // view.
    return new ItemParameterBinding((AppCompatTextView) rootView, tvName);
  }
}
