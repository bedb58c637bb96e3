/*
 * Wraps a scheduler event list item, a ConstraintLayout holding two images and two text views that
 * are exposed as final fields. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by id and throws a NullPointerException naming the first one it cannot find.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FpaItemSchedulerEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSchedulerEventArrow;

  @NonNull
  public final ImageView itemSchedulerEventBullet;

  @NonNull
  public final TextView itemSchedulerEventName;

  @NonNull
  public final TextView itemSchedulerEventType;

  /**
   * Private so that instances come only from bind, after all four children are found; the argument
   * order arrow, bullet, name, type must match the call in bind.
   */
  private FpaItemSchedulerEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.itemSchedulerEventArrow = imageView;
    this.itemSchedulerEventBullet = imageView2;
    this.itemSchedulerEventName = textView;
    this.itemSchedulerEventType = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaItemSchedulerEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaItemSchedulerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below because inflating with attach set returns the parent, not the inflated
    // root that bind needs.
    View root = inflater.inflate(R.layout.fpa_item_scheduler_event, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaItemSchedulerEventBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    missingId: {
      id = R.id.item_scheduler_event_arrow;
      ImageView itemSchedulerEventArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSchedulerEventArrow == null) {
        break missingId;
      }

      id = R.id.item_scheduler_event_bullet;
      ImageView itemSchedulerEventBullet = ViewBindings.findChildViewById(rootView, id);
      if (itemSchedulerEventBullet == null) {
        break missingId;
      }

      id = R.id.item_scheduler_event_name;
      TextView itemSchedulerEventName = ViewBindings.findChildViewById(rootView, id);
      if (itemSchedulerEventName == null) {
        break missingId;
      }

      id = R.id.item_scheduler_event_type;
      TextView itemSchedulerEventType = ViewBindings.findChildViewById(rootView, id);
      if (itemSchedulerEventType == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The unchecked cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FpaItemSchedulerEventBinding((ConstraintLayout) rootView, itemSchedulerEventArrow,
          itemSchedulerEventBullet, itemSchedulerEventName, itemSchedulerEventType);
    }
    // Every break lands here with id holding the lookup that failed. For example, if only the
    // bullet is missing, id is R.id.item_scheduler_event_bullet, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
