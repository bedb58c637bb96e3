/*
 * Binds the fpa_autocomplete_layout layout, whose root is itself a TextView, so there is no child
 * lookup and no missing-view error.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;

public final class FpaAutocompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, since bind stores the root twice; getRoot() and
   * textView are interchangeable.
   */
  @NonNull
  public final TextView textView;

  private FpaAutocompleteLayoutBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaAutocompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaAutocompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fpa_autocomplete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaAutocompleteLayoutBinding bind(@NonNull View rootView) {
    // An explicit check is needed because the @NonNull annotation does not stop a null argument at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is cast, so any layout whose root is not a TextView fails here with
    // ClassCastException.
    TextView textView = (TextView) rootView;

    return new FpaAutocompleteLayoutBinding((TextView) rootView, textView);
  }
}
