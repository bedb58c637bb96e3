/*
 * Holds typed references to the views of the good_item layout: a CardView root, a divider, a
 * status image and eight text views. Both inflate methods hand the new root to bind, and bind can
 * also be called on a root inflated elsewhere. bind looks up every child by ID and builds the
 * holder only when all are present; otherwise it throws.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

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

import ru.privitro.wrs.acceptancegoods.R;

/**
 * A ViewBinding class for layout "good_item".
 */
public final class GoodItemBinding implements ViewBinding {
  /**
   * Private, and handed out through getRoot typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvBoxFoundTitle;

  @NonNull
  public final TextView tvBoxFoundValue;

  @NonNull
  public final TextView tvBoxOrderedTitle;

  @NonNull
  public final TextView tvBoxOrderedValue;

  @NonNull
  public final TextView tvGoodNameValue;

  @NonNull
  public final TextView tvLocalCodeTitle;

  @NonNull
  public final TextView tvLocalCodeValue;

  @NonNull
  public final TextView tvStatus;

  private GoodItemBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView ivStatus, @NonNull TextView tvBoxFoundTitle,
      @NonNull TextView tvBoxFoundValue, @NonNull TextView tvBoxOrderedTitle,
      @NonNull TextView tvBoxOrderedValue, @NonNull TextView tvGoodNameValue,
      @NonNull TextView tvLocalCodeTitle, @NonNull TextView tvLocalCodeValue,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivStatus = ivStatus;
    this.tvBoxFoundTitle = tvBoxFoundTitle;
    this.tvBoxFoundValue = tvBoxFoundValue;
    this.tvBoxOrderedTitle = tvBoxOrderedTitle;
    this.tvBoxOrderedValue = tvBoxOrderedValue;
    this.tvGoodNameValue = tvGoodNameValue;
    this.tvLocalCodeTitle = tvLocalCodeTitle;
    this.tvLocalCodeValue = tvLocalCodeValue;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no parent layout params; use the
    // three-argument form when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent; a given parent still supplies the root's layout params, so the layout's width and
    // height settings apply.
    View root = inflater.inflate(R.layout.good_item, parent, false);
    // Attachment is done here instead; with attachToParent true, a null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodItemBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before its lookup, so after a break out of the labelled block this
    // holds the ID of the first view not found.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches below rootView, not the root itself; the first null ends the
      // block and skips the remaining lookups.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvBoxFoundTitle;
      TextView tvBoxFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxFoundTitle == null) {
        break missingId;
      }

      id = R.id.tvBoxFoundValue;
      TextView tvBoxFoundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxFoundValue == null) {
        break missingId;
      }

      id = R.id.tvBoxOrderedTitle;
      TextView tvBoxOrderedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOrderedTitle == null) {
        break missingId;
      }

      id = R.id.tvBoxOrderedValue;
      TextView tvBoxOrderedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxOrderedValue == null) {
        break missingId;
      }

      id = R.id.tvGoodNameValue;
      TextView tvGoodNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNameValue == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeTitle;
      TextView tvLocalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeValue;
      TextView tvLocalCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new GoodItemBinding((CardView) rootView, divider, ivStatus, tvBoxFoundTitle,
          tvBoxFoundValue, tvBoxOrderedTitle, tvBoxOrderedValue, tvGoodNameValue, tvLocalCodeTitle,
          tvLocalCodeValue, tvStatus);
    }
    // Turns the numeric ID into its resource name, so the exception names the view to restore; for
    // example, the name ends in id/tvStatus when only the status text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
