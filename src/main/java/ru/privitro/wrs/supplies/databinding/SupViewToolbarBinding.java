/*
 * Binds a layout whose root is an AppBarLayout holding one Toolbar. inflate creates the view and
 * hands it to bind, which returns a binding only when that Toolbar is found.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.privitro.wrs.supplies.R;

public final class SupViewToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The field's type is the AppCompat Toolbar, so the child with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final Toolbar materialToolbar;

  private SupViewToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar materialToolbar) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the following addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sup_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupViewToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.materialToolbar;
      Toolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // The root must be an AppBarLayout, otherwise this cast throws ClassCastException.
      return new SupViewToolbarBinding((AppBarLayout) rootView, materialToolbar);
    }
    // Only materialToolbar can be named here, since it is the only child looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
