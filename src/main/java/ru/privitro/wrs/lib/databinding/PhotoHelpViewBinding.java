/*
 * Binds photo_help_view, a CardView root holding one ImageView with the id photoHelpView. Both
 * inflate overloads hand the inflated root to bind. bind finds the image by id and throws naming
 * that id if the image is not found, so every binding it returns holds a non-null ImageView.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PhotoHelpViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView photoHelpView;

  private PhotoHelpViewBinding(@NonNull CardView rootView, @NonNull ImageView photoHelpView) {
    this.rootView = rootView;
    this.photoHelpView = photoHelpView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so bind works on the CardView root; attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.photo_help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoHelpViewBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // On a miss, id is still R.id.photoHelpView when the block exits, and the message below
    // reports it.
    missingId: {
      id = R.id.photoHelpView;
      ImageView photoHelpView = ViewBindings.findChildViewById(rootView, id);
      if (photoHelpView == null) {
        break missingId;
      }

      // Fails if the root is not a CardView.
      return new PhotoHelpViewBinding((CardView) rootView, photoHelpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
