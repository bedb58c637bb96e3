/*
 * Holds direct references to the two text views of item_point_form. inflate creates the tree
 * detached, adds it to the parent only when asked, and passes it to bind. bind looks up tvText and
 * then tv_resolution under the root, and throws naming the first id it cannot find. The root must
 * be a LinearLayout for the final cast to succeed.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

/**
 * View binding for item_point_form: one point row of a form group (name and resolution).
 */
public final class ItemPointFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvResolution;

  private ItemPointFormBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText, @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the inflated root, not the parent; the view is added
    // to the parent separately below.
    View root = inflater.inflate(R.layout.item_point_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointFormBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block with id still set to that view, so the exception
    // names the right one.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      return new ItemPointFormBinding((LinearLayout) rootView, tvText, tvResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries the resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
