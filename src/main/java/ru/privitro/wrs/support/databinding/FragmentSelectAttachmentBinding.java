/*
 * Gives typed access to the four text views of the fragment_select_attachment layout, whose root
 * is a ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind
 * looks up btnCamera, btnFile, btnImage and btnVideo in that order and builds the instance only
 * when all four are present. Otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class FragmentSelectAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnCamera;

  @NonNull
  public final MaterialTextView btnFile;

  @NonNull
  public final MaterialTextView btnImage;

  @NonNull
  public final MaterialTextView btnVideo;

  /**
   * All four MaterialTextView parameters share a type, so their order must match the call in bind;
   * a swap would still compile.
   */
  private FragmentSelectAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnCamera, @NonNull MaterialTextView btnFile,
      @NonNull MaterialTextView btnImage, @NonNull MaterialTextView btnVideo) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnFile = btnFile;
    this.btnImage = btnImage;
    this.btnVideo = btnVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the value returned is the layout root, not parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAttachmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btnCamera;
      MaterialTextView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnFile;
      MaterialTextView btnFile = ViewBindings.findChildViewById(rootView, id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.btnImage;
      MaterialTextView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      MaterialTextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new FragmentSelectAttachmentBinding((ConstraintLayout) rootView, btnCamera, btnFile,
          btnImage, btnVideo);
    }
    // If btnFile alone were absent, btnCamera passes, id becomes R.id.btnFile and the block is
    // left, so the message names btnFile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
