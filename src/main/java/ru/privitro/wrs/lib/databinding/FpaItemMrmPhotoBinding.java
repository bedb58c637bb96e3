/*
 * Wraps the fpa_item_mrm_photo layout, a ConstraintLayout root with a comment EditText and an
 * ImageView. It exposes both as fields and returns the root from getRoot. Both inflate overloads
 * end in bind, which checks the two ids in order, et_comment before image_view, and throws
 * NullPointerException naming the first id not found.
 */
package ru.privitro.wrs.lib.databinding;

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

import ru.privitro.wrs.lib.R;

public final class FpaItemMrmPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView imageView;

  /**
   * Private, so only bind creates instances, after both lookups succeed.
   */
  private FpaItemMrmPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etComment,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaItemMrmPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaItemMrmPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false; attaching is done by addView below.
    // If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fpa_item_mrm_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaItemMrmPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id holding the absent id. If et_comment is
    // missing, image_view is never looked up.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FpaItemMrmPhotoBinding((ConstraintLayout) rootView, etComment, imageView);
    }
    // Converts the numeric id to its full resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
