/*
 * Gives typed, non-null references to the rep_view_counter layout: a ConstraintLayout root holding
 * two ImageViews and an EditText. It can be inflated on its own or bound to an existing tree, as
 * RepItemEquipmentBinding does for its vCounter child. Both paths end in bind, which resolves all
 * three children before constructing.
 */
package ru.privitro.wrs.reporting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.reporting.R;

public final class RepViewCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final EditText etValue;

  private RepViewCounterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull EditText etValue) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etValue = etValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepViewCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepViewCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so bind receives this layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.rep_view_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepViewCounterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out with id set to that view's ID; the order btnLeft, btnRight,
    // etValue decides which one is named when several are absent.
    missingId: {
      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      // Reached only with all three children found; when called for an included view, that view
      // must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new RepViewCounterBinding((ConstraintLayout) rootView, btnLeft, btnRight, etValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child ends in this NullPointerException, so callers, including the nested bind in
    // the item binding, never get a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
