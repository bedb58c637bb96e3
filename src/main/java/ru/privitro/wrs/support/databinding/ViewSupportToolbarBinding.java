/*
 * Wraps the view_support_toolbar layout, whose root is itself a MaterialToolbar. The
 * materialToolbar field and getRoot both return that single view. The inflate methods pass the
 * inflated root to bind, which does no child lookups.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import ru.privitro.wrs.support.R;

public final class ViewSupportToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  private ViewSupportToolbarBinding(@NonNull final MaterialToolbar rootView,
      @NonNull final MaterialToolbar materialToolbar) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSupportToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSupportToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater does not attach; addView below does, and only when attachToParent is true with
    // a non-null parent.
    final View root = inflater.inflate(R.layout.view_support_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSupportToolbarBinding bind(@NonNull final View rootView) {
    // This null check is the only validation, since no children are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The toolbar field is the root view itself, cast to MaterialToolbar, so a root of another
    // type throws ClassCastException here.
    final MaterialToolbar materialToolbar = (MaterialToolbar) rootView;

    return new ViewSupportToolbarBinding((MaterialToolbar) rootView, materialToolbar);
  }
}
