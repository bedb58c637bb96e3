/*
 * Binds picker_gallery_item, a RelativeLayout root with a LocalizedCheckBox and an ImageView as
 * required children. inflate creates the tree and passes the root to bind. bind checks imgCheckbox
 * first and imgQueue second, throwing at the first one it cannot find, so a returned binding has
 * both views set.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedCheckBox;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PickerGalleryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LocalizedCheckBox imgCheckbox;

  @NonNull
  public final ImageView imgQueue;

  private PickerGalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LocalizedCheckBox imgCheckbox, @NonNull ImageView imgQueue) {
    this.rootView = rootView;
    this.imgCheckbox = imgCheckbox;
    this.imgQueue = imgQueue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is added to parent below when asked, so bind sees the
    // RelativeLayout root and parent must be non-null.
    View root = inflater.inflate(R.layout.picker_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerGalleryItemBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found.
    int id;
    // The order decides which id is reported; for example, if imgCheckbox is missing, the error
    // names imgCheckbox and imgQueue is never searched for.
    missingId: {
      id = R.id.imgCheckbox;
      LocalizedCheckBox imgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckbox == null) {
        break missingId;
      }

      id = R.id.imgQueue;
      ImageView imgQueue = ViewBindings.findChildViewById(rootView, id);
      if (imgQueue == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new PickerGalleryItemBinding((RelativeLayout) rootView, imgCheckbox, imgQueue);
    }
    // The missing id becomes a resource name only here on the error path, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
