/*
 * Looks up the views of item_group_checklist once and keeps direct references to them. inflate
 * builds the view tree and hands its root to bind. bind finds groupCount, group_image and
 * group_title under the root in that order and stops at the first one missing. The root itself
 * must be a CardView, because bind casts it.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

/**
 * View binding for item_group_checklist. rootLayout and rootView always hold the same CardView.
 */
public final class ItemGroupChecklistBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView groupCount;

  @NonNull
  public final ImageView groupImage;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final CardView rootLayout;

  private ItemGroupChecklistBinding(@NonNull CardView rootView, @NonNull TextView groupCount,
      @NonNull ImageView groupImage, @NonNull TextView groupTitle, @NonNull CardView rootLayout) {
    this.rootView = rootView;
    this.groupCount = groupCount;
    this.groupImage = groupImage;
    this.groupTitle = groupTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Attaching here would
    // return the parent instead, and bind would search the wrong tree. The view is added by hand
    // just after.
    View root = inflater.inflate(R.layout.item_group_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChecklistBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so after a break it names the missing view
    // in the exception.
    missingId: {
      id = R.id.groupCount;
      TextView groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.group_image;
      ImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // Needs no lookup because it is the root.
      CardView rootLayout = (CardView) rootView;

      return new ItemGroupChecklistBinding((CardView) rootView, groupCount, groupImage, groupTitle,
          rootLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
