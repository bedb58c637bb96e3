/*
 * Holds the text view and arrow icon of item_point_form_header after one lookup. inflate builds
 * the tree without attaching, adds it to the parent only when asked, and hands the root to bind.
 * bind searches for tvText, then ic_arrow. It either returns both with the root cast to
 * LinearLayout or throws naming the first missing id.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

/**
 * View binding for item_point_form_header: a form group header with its expand arrow.
 */
public final class ItemPointFormHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView icArrow;

  private ItemPointFormHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText, @NonNull ImageView icArrow) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.icArrow = icArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointFormHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointFormHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Attaching here would hand the
    // parent to bind, which would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_point_form_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointFormHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order. The first null breaks out with id left at that view's id.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      return new ItemPointFormHeaderBinding((LinearLayout) rootView, tvText, icArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message carries the name of the missing resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
