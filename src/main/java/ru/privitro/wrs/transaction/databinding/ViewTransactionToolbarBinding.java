/*
 * Binds the view_transaction_toolbar layout, whose root is an AppBarLayout holding one Toolbar, to
 * a typed field. The inflate overloads inflate the layout and pass its root to bind, which checks
 * for the toolbar before building the binding that getRoot later exposes.
 */
package ru.privitro.wrs.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.privitro.wrs.transaction.R;

public final class ViewTransactionToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar materialToolbar;

  private ViewTransactionToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar materialToolbar) {
    this.rootView = rootView;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransactionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually; when attachToParent is true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.view_transaction_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id = R.id.materialToolbar;
    // A missing toolbar is reported by its resource name from getResourceName rather than as a
    // bare number.
    Toolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
    if (materialToolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be an AppBarLayout, or the cast throws ClassCastException.
    return new ViewTransactionToolbarBinding((AppBarLayout) rootView, materialToolbar);
  }
}
