/*
 * Inflates or wraps the container_layout view tree and exposes its FrameLayout root through a
 * typed binding. Both inflate overloads pass the tree to bind, which casts the given view to
 * FrameLayout. No child lookup is done: the root itself serves as pagerContainer, so both fields
 * hold the same view.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;

public final class ContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pagerContainer;

  private ContainerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pagerContainer) {
    this.rootView = rootView;
    this.pagerContainer = pagerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false, so the parent only supplies layout params.
    // Attaching happens below, and only then must the parent be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout pagerContainer = (FrameLayout) rootView;

    return new ContainerLayoutBinding((FrameLayout) rootView, pagerContainer);
  }
}
