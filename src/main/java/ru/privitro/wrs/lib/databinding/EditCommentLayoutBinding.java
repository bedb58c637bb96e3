/*
 * Inflates or wraps edit_comment_layout, binding its LinearLayout root to an AppCompatImageView
 * btnSend, a LocalizedEditText editComment and a plain View outsideView. bind resolves the three
 * children in the order btnSend, editComment, outsideView and builds the binding only when all of
 * them are present. The first absent one stops the lookup and is named in a NullPointerException.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedEditText;

public final class EditCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final LocalizedEditText editComment;

  /**
   * It is typed as a bare View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View outsideView;

  private EditCommentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnSend, @NonNull LocalizedEditText editComment,
      @NonNull View outsideView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editComment = editComment;
    this.outsideView = outsideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached. When attachToParent is true, it is added to a parent that must
    // then be non-null.
    View root = inflater.inflate(R.layout.edit_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCommentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSend;
      AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editComment;
      LocalizedEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.outsideView;
      // This lookup is reached only after both earlier lookups succeeded, so a failure here always
      // reports outsideView.
      View outsideView = ViewBindings.findChildViewById(rootView, id);
      if (outsideView == null) {
        break missingId;
      }

      return new EditCommentLayoutBinding((LinearLayout) rootView, btnSend, editComment,
          outsideView);
    }
    // id still holds the value of the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
