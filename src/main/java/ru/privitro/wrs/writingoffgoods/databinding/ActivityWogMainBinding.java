/*
 * Wraps the inflated activity_wog_main layout, whose root is itself a FrameLayout, so callers
 * reach it through a typed field. Either inflate overload creates the view tree and hands it to
 * bind, which casts the root and builds the instance; bind can also be called directly on a view
 * that already exists.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.writingoffgoods.R;

public final class ActivityWogMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityWogMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to that parent but leaves it detached; it
    // is attached only below, and only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWogMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same FrameLayout, so both fields point at one view.
    FrameLayout container = (FrameLayout) rootView;
    return new ActivityWogMainBinding((FrameLayout) rootView, container);
  }
}
