/*
 * Binds the app bar layout, an AppBarLayout root holding one MaterialToolbar, to typed fields.
 * Both inflate overloads end in bind, which throws naming the materialToolbar id if no such child
 * is found.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.privitro.wrs.writingoffgoods.R;

public final class ViewWogAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  private ViewWogAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull MaterialToolbar materialToolbar) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWogAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the app bar root gets no layout params from a parent at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWogAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the app bar root, not the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_wog_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWogAppBarBinding bind(@NonNull View rootView) {
    int id = R.id.materialToolbar;
    MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
    if (materialToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires an AppBarLayout root; another root type throws ClassCastException rather
    // than the missing-view error.
    return new ViewWogAppBarBinding((AppBarLayout) rootView, materialToolbar);
  }
}
