/*
 * Binds the da_fragment_loading_screen layout. It exposes only its ConstraintLayout root, so bind
 * has no children to look up.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.documentapplications.R;

public final class DaFragmentLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DaFragmentLoadingScreenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaFragmentLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaFragmentLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens below so the returned view is this
    // layout's root; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.da_fragment_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaFragmentLoadingScreenBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException naming rootView, even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a ConstraintLayout throws ClassCastException here.
    return new DaFragmentLoadingScreenBinding((ConstraintLayout) rootView);
  }
}
