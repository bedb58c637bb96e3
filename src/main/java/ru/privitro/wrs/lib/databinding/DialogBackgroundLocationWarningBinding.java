/*
 * Inflates or wraps dialog_background_location_warning, binding its ScrollView root, an accept
 * Button and a location_warning TextView. inflate creates the tree and hands it to bind. bind
 * resolves the two children in a fixed order and stops at the first one that is missing.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class DialogBackgroundLocationWarningBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final TextView locationWarning;

  private DialogBackgroundLocationWarningBinding(@NonNull ScrollView rootView,
      @NonNull Button accept, @NonNull TextView locationWarning) {
    this.rootView = rootView;
    this.accept = accept;
    this.locationWarning = locationWarning;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackgroundLocationWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackgroundLocationWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies its layout params without attaching the view. A true
    // attachToParent then adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_background_location_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackgroundLocationWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      // id is reassigned before each lookup so it always points at the view being searched. If
      // accept is found but location_warning is not, the exception names location_warning.
      id = R.id.location_warning;
      TextView locationWarning = ViewBindings.findChildViewById(rootView, id);
      if (locationWarning == null) {
        break missingId;
      }

      return new DialogBackgroundLocationWarningBinding((ScrollView) rootView, accept,
          locationWarning);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
