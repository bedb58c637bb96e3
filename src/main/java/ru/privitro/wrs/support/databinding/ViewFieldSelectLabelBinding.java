/*
 * Wraps the view_field_select_label layout, whose root is a single MaterialTextView with no
 * children looked up. getRoot returns that text view itself, and the inflate methods pass the
 * inflated view to bind.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class ViewFieldSelectLabelBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private ViewFieldSelectLabelBinding(@NonNull final MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldSelectLabelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFieldSelectLabelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is done manually below rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.view_field_select_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFieldSelectLabelBinding bind(@NonNull final View rootView) {
    // With no children to look up, the only check bind makes is that the root is non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a MaterialTextView or this cast throws ClassCastException.
    return new ViewFieldSelectLabelBinding((MaterialTextView) rootView);
  }
}
