/*
 * Gives typed access to the grid, the empty-media text and the toolbar of the activity_picker
 * layout, whose root is a LinearLayout. inflate creates the layout and passes it to bind, and bind
 * looks up each child view by id. If any of the three views is missing, bind throws a
 * NullPointerException that names the resource, so a layout that does not match fails right away
 * instead of later, at first use.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class ActivityPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout's root has to
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridGallery;

  @NonNull
  public final LocalizedTextView textNoMedia;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPickerBinding(@NonNull LinearLayout rootView, @NonNull GridView gridGallery,
      @NonNull LocalizedTextView textNoMedia, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.gridGallery = gridGallery;
    this.textNoMedia = textNoMedia;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result still has to be added to a hierarchy, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root view is available here, then attaches it
    // separately only when asked.
    View root = inflater.inflate(R.layout.activity_picker, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labelled block can report
    // which view was missing.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor call and jumps
    // straight to the exception.
    missingId: {
      id = R.id.gridGallery;
      GridView gridGallery = ViewBindings.findChildViewById(rootView, id);
      if (gridGallery == null) {
        break missingId;
      }

      id = R.id.textNoMedia;
      LocalizedTextView textNoMedia = ViewBindings.findChildViewById(rootView, id);
      if (textNoMedia == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPickerBinding((LinearLayout) rootView, gridGallery, textNoMedia, toolbar);
    }
    // Converts the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
