/*
 * Wraps the scheduler events header item, a ConstraintLayout whose only required child is the
 * header text view. inflate builds the view and hands it to bind, which finds the text view by id
 * or throws a NullPointerException naming the missing resource.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FpaItemSchedulerEventsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSchedulerEventsHeaderText;

  private FpaItemSchedulerEventsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSchedulerEventsHeaderText) {
    this.rootView = rootView;
    this.itemSchedulerEventsHeaderText = itemSchedulerEventsHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaItemSchedulerEventsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaItemSchedulerEventsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that bind receives the inflated root; asking the
    // inflater to attach would return the parent instead.
    View root = inflater.inflate(R.layout.fpa_item_scheduler_events_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaItemSchedulerEventsHeaderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named.
    int id;
    // With one child the block has a single exit: if the lookup fails, control falls through to
    // the throw.
    missingId: {
      id = R.id.item_scheduler_events_header_text;
      TextView itemSchedulerEventsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (itemSchedulerEventsHeaderText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type fails here with
      // ClassCastException.
      return new FpaItemSchedulerEventsHeaderBinding((ConstraintLayout) rootView,
          itemSchedulerEventsHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
