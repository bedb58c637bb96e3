/*
 * Binds the da_view_delete_underlay layout, which exposes only its MaterialCardView root. bind
 * does no child lookups and only checks and casts that root.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.documentapplications.R;

public final class DaViewDeleteUnderlayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private DaViewDeleteUnderlayBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DaViewDeleteUnderlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaViewDeleteUnderlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached, so the card itself is
    // returned. Passing attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.da_view_delete_underlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaViewDeleteUnderlayBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming rootView rather than failing
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialCardView, or a subclass of it, throws ClassCastException.
    return new DaViewDeleteUnderlayBinding((MaterialCardView) rootView);
  }
}
