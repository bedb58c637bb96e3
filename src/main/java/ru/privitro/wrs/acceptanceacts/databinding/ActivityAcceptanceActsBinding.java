/*
 * Wraps the inflated activity_acceptance_acts layout in a typed holder whose root is itself the
 * FragmentContainerView. Both inflate overloads build the view tree and then hand it to bind, so
 * rootView and navHostFragment always end up as the same object.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.acceptanceacts.R;

public final class ActivityAcceptanceActsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityAcceptanceActsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptanceActsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptanceActsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with attaching done below. With the one-argument overload, parent is null
    // and nothing is attached.
    View root = inflater.inflate(R.layout.activity_acceptance_acts, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptanceActsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here because the layout root is the container itself. The cast
    // throws ClassCastException if the root is any other view type.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivityAcceptanceActsBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
