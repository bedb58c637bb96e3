/*
 * Gives typed access to the oo_view_not_found layout, a ConstraintLayout root with an image, a
 * title and a subtitle text. bind is the single path to the private constructor, reached directly
 * or after either inflate overload, and it constructs an instance only when all three children are
 * found.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoViewNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotFound;

  @NonNull
  public final TextView tvNotFoundSubtitle;

  @NonNull
  public final TextView tvNotFoundTitle;

  private OoViewNotFoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNotFound,
      @NonNull TextView tvNotFoundSubtitle, @NonNull TextView tvNotFoundTitle) {
    this.rootView = rootView;
    this.ivNotFound = ivNotFound;
    this.tvNotFoundSubtitle = tvNotFoundSubtitle;
    this.tvNotFoundTitle = tvNotFoundTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OoViewNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoViewNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the new root for bind rather
    // than the parent.
    View root = inflater.inflate(R.layout.oo_view_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoViewNotFoundBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivNotFound;
      ImageView ivNotFound = ViewBindings.findChildViewById(rootView, id);
      if (ivNotFound == null) {
        break missingId;
      }

      // Lookups follow the order ivNotFound, tvNotFoundSubtitle, tvNotFoundTitle; with both texts
      // absent, the subtitle is the one named in the exception.
      id = R.id.tvNotFoundSubtitle;
      TextView tvNotFoundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNotFoundTitle;
      TextView tvNotFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundTitle == null) {
        break missingId;
      }

      return new OoViewNotFoundBinding((ConstraintLayout) rootView, ivNotFound, tvNotFoundSubtitle,
          tvNotFoundTitle);
    }
    // getResourceName turns the int ID into a readable name such as package:id/tvNotFoundTitle for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
