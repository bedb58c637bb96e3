/*
 * Binds the fpa_auth_activity layout, whose root and single required child nest_auth are both
 * FrameLayouts. inflate hands its new root to bind, and bind throws when nest_auth is absent from
 * the tree.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FpaAuthActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the id nest_auth, so the layout must hold a view with that id below the root. It
   * is a different view from the root, though of the same type.
   */
  @NonNull
  public final FrameLayout nestAuth;

  private FpaAuthActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nestAuth) {
    this.rootView = rootView;
    this.nestAuth = nestAuth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so that the new root is returned. Attaching is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fpa_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaAuthActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nest_auth;
      FrameLayout nestAuth = ViewBindings.findChildViewById(rootView, id);
      if (nestAuth == null) {
        break missingId;
      }

      // Both the cast root and the stored child are FrameLayouts, so getRoot and nestAuth return
      // two views of the same type.
      return new FpaAuthActivityBinding((FrameLayout) rootView, nestAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
