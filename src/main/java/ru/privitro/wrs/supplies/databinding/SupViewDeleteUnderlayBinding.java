/*
 * Binds the sup_view_delete_underlay layout, whose root is a Material Components card, and exposes
 * only that root because no children are bound by id; both inflate methods route through bind as
 * the other bindings do.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.supplies.R;

public final class SupViewDeleteUnderlayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private SupViewDeleteUnderlayBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupViewDeleteUnderlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupViewDeleteUnderlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sup_view_delete_underlay, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupViewDeleteUnderlayBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because no lookup would otherwise touch it before it was
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a MaterialCardView and throws ClassCastException
    // otherwise.
    return new SupViewDeleteUnderlayBinding((MaterialCardView) rootView);
  }
}
