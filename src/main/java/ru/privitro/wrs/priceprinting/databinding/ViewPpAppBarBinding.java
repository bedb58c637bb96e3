/*
 * Binds the view_pp_app_bar layout, an AppBarLayout holding one MaterialToolbar. It is used on its
 * own and nested in FragmentPpScannerBinding, which calls bind on the included app bar view. bind
 * resolves the toolbar by id and throws a NullPointerException naming it if it is absent.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.privitro.wrs.priceprinting.R;

public final class ViewPpAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  private ViewPpAppBarBinding(@NonNull AppBarLayout rootView,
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
  public static ViewPpAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPpAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pp_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPpAppBarBinding bind(@NonNull View rootView) {
    // There is only one lookup, so a failure here always names materialToolbar.
    int id;
    missingId: {
      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed in, for example by a parent holder, is not
      // an AppBarLayout.
      return new ViewPpAppBarBinding((AppBarLayout) rootView, materialToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
