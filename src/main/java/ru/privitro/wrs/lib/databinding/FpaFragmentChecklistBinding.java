/*
 * Wraps the checklist screen layout: a ConstraintLayout root holding an empty-state message, a
 * RecyclerView list, and a send button with its FrameLayout container. inflate builds the view
 * tree and passes its root to bind. bind resolves each of the four children by ID and constructs
 * the binding only if all of them are present. Instances are created only through bind, and every
 * view field is final and non-null once construction succeeds.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class FpaFragmentChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalizedTextView checklistEmptyMessage;

  @NonNull
  public final RecyclerView checklistList;

  @NonNull
  public final Button checklistSend;

  @NonNull
  public final FrameLayout checklistSendContainer;

  /**
   * Private so that the null checks in bind cannot be skipped.
   */
  private FpaFragmentChecklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalizedTextView checklistEmptyMessage, @NonNull RecyclerView checklistList,
      @NonNull Button checklistSend, @NonNull FrameLayout checklistSendContainer) {
    this.rootView = rootView;
    this.checklistEmptyMessage = checklistEmptyMessage;
    this.checklistList = checklistList;
    this.checklistSend = checklistSend;
    this.checklistSendContainer = checklistSendContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpaFragmentChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached binding; the caller has to add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpaFragmentChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always gets the layout's own root and not the parent view.
    View root = inflater.inflate(R.layout.fpa_fragment_checklist, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpaFragmentChecklistBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup updates id first, so the error path below can name whichever view was absent.
      id = R.id.checklist_empty_message;
      LocalizedTextView checklistEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (checklistEmptyMessage == null) {
        break missingId;
      }

      id = R.id.checklist_list;
      RecyclerView checklistList = ViewBindings.findChildViewById(rootView, id);
      if (checklistList == null) {
        break missingId;
      }

      id = R.id.checklist_send;
      Button checklistSend = ViewBindings.findChildViewById(rootView, id);
      if (checklistSend == null) {
        break missingId;
      }

      id = R.id.checklist_send_container;
      FrameLayout checklistSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (checklistSendContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FpaFragmentChecklistBinding((ConstraintLayout) rootView, checklistEmptyMessage,
          checklistList, checklistSend, checklistSendContainer);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
