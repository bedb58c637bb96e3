/*
 * Binds a row made of a name label and a selection label inside a LinearLayout. The row comes
 * either from inflate, which creates R.layout.item_attribute_multicheck, or from bind on an
 * existing view. bind finds name, then selection, and throws naming the first one missing. The row
 * itself is exposed twice, as getRoot and as the public root field, and both return the same
 * object.
 */
package ru.privitro.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.barcode.R;

public final class ItemAttributeMulticheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView; bind sets it by casting the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView selection;

  private ItemAttributeMulticheckBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull LinearLayout root, @NonNull TextView selection) {
    this.rootView = rootView;
    this.name = name;
    this.root = root;
    this.selection = selection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeMulticheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeMulticheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so root is always the row view and not the parent.
    View root = inflater.inflate(R.layout.item_attribute_multicheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeMulticheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches below rootView, not rootView
      // itself. This cast sits between the two lookups, so a root of the wrong type fails with
      // ClassCastException before selection is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.selection;
      TextView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new ItemAttributeMulticheckBinding((LinearLayout) rootView, name, root, selection);
    }
    // If name is found but selection is not, id was last set to R.id.selection, so that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
