/*
 * Wraps the view_field_user_picker layout: a ConstraintLayout root with an icon, description,
 * title and user text. Both inflate methods end in bind, and bind can also wrap a root inflated
 * elsewhere. bind resolves the four children one by one in declaration order. It returns a binding
 * only when all four are present, so every public field of a returned instance is non-null.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class ViewFieldUserPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUser;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private ViewFieldUserPickerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView ivIcon, @NonNull final MaterialTextView tvDescription,
      @NonNull final MaterialTextView tvTitle, @NonNull final MaterialTextView tvUser) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldUserPickerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFieldUserPickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false is passed to the inflater regardless of attachToParent. Attaching is done below by
    // addView, which requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.view_field_user_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFieldUserPickerBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup that returns null breaks here with id left at that view. For example, a layout
    // lacking only tvUser passes three checks and then reports R.id.tvUser.
    missingId: {
      id = R.id.ivIcon;
      final AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      final MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUser;
      final MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewFieldUserPickerBinding((ConstraintLayout) rootView, ivIcon, tvDescription,
          tvTitle, tvUser);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
