/*
 * Binds the layout_comment layout, whose root is a LocalizedTextInputLayout holding a single
 * LocalizedEditText named userComment. Both inflate overloads pass the inflated root to bind. bind
 * finds the edit text by id and throws NullPointerException naming the id if the edit text is
 * absent, so a constructed binding always has its field set.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;
import ru.privitro.wrs.ui.view.localization.LocalizedTextInputLayout;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class LayoutCommentBinding implements ViewBinding {
  @NonNull
  private final LocalizedTextInputLayout rootView;

  @NonNull
  public final LocalizedEditText userComment;

  private LayoutCommentBinding(@NonNull LocalizedTextInputLayout rootView,
      @NonNull LocalizedEditText userComment) {
    this.rootView = rootView;
    this.userComment = userComment;
  }

  @Override
  @NonNull
  public LocalizedTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and done by hand afterwards, so the layout root itself is bound;
    // with attachToParent set, parent must not be null.
    View root = inflater.inflate(R.layout.layout_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // Only one id is checked; if userComment is not found, id still holds R.id.userComment when
    // control leaves the block.
    missingId: {
      id = R.id.userComment;
      LocalizedEditText userComment = ViewBindings.findChildViewById(rootView, id);
      if (userComment == null) {
        break missingId;
      }

      // The root must really be a LocalizedTextInputLayout, or the cast throws.
      return new LayoutCommentBinding((LocalizedTextInputLayout) rootView, userComment);
    }
    // The resource name is looked up only on the failure path, to make the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
