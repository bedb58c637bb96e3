/*
 * Holds typed references to the views of the dialog_create_request_result layout: a
 * ConstraintLayout root with an icon, a title and a description. inflate always inflates the view
 * unattached, optionally adds it to parent itself, then calls bind. bind looks up each child by ID
 * and builds the holder. A failed lookup ends in a NullPointerException naming the missing
 * resource, so a holder is only returned with every field filled.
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

public final class DialogCreateRequestResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogCreateRequestResultBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView ivIcon, @NonNull final MaterialTextView tvDescription,
      @NonNull final MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateRequestResultBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateRequestResultBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters and the inflater does not
    // attach the view. Attaching happens explicitly below, so both cases go through the same bind
    // path.
    View view = inflater.inflate(R.layout.dialog_create_request_result, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogCreateRequestResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching. When a view is absent and control breaks
    // out of this labeled block, id still holds the ID that failed; for example, a missing tvTitle
    // reports the tvTitle resource name.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCreateRequestResultBinding((ConstraintLayout) rootView, ivIcon,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
