/*
 * Holds typed references to the views of the item_card_task layout: a card with task details, an
 * error group, a progress bar, icons and text fields. inflate builds the tree from the layout and
 * passes its root to bind, which checks each required child in a fixed order and then calls the
 * private constructor with all of them. The root FrameLayout is exposed twice, through getRoot and
 * as frameCard. If a lookup finds nothing, bind throws an exception naming that view's ID, so no
 * caller receives a holder with a null field.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class ItemCardTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout frameCard;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references, not a
   * container that holds them.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final LinearLayout infoTask;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPriority;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvCheckAvailability;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvNameTask;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView tvStatusImage;

  private ItemCardTaskBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull FrameLayout frameCard, @NonNull Group groupError, @NonNull LinearLayout infoTask,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivMenu, @NonNull ImageView ivPriority,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAttachments,
      @NonNull TextView tvCalendar, @NonNull TextView tvCheckAvailability, @NonNull TextView tvDone,
      @NonNull TextView tvNameTask, @NonNull TextView tvShop, @NonNull TextView tvStatus,
      @NonNull ImageView tvStatusImage) {
    this.rootView = rootView;
    this.card = card;
    this.frameCard = frameCard;
    this.groupError = groupError;
    this.infoTask = infoTask;
    this.ivCalendar = ivCalendar;
    this.ivMenu = ivMenu;
    this.ivPriority = ivPriority;
    this.progressBar = progressBar;
    this.tvAttachments = tvAttachments;
    this.tvCalendar = tvCalendar;
    this.tvCheckAvailability = tvCheckAvailability;
    this.tvDone = tvDone;
    this.tvNameTask = tvNameTask;
    this.tvShop = tvShop;
    this.tvStatus = tvStatus;
    this.tvStatusImage = tvStatusImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_card_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardTaskBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child decides the message: if both ivMenu and tvShop are absent, the
    // exception names ivMenu, because its lookup runs first.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root is cast, not looked up, and the cast runs after the card lookup, so a missing
      // card is reported before a wrong root type would raise ClassCastException.
      FrameLayout frameCard = (FrameLayout) rootView;

      id = R.id.groupError;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.infoTask;
      LinearLayout infoTask = ViewBindings.findChildViewById(rootView, id);
      if (infoTask == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivPriority;
      ImageView ivPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivPriority == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAttachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvCheckAvailability;
      TextView tvCheckAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAvailability == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvNameTask;
      TextView tvNameTask = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTask == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusImage;
      // Looked up as an ImageView despite its tv prefix, so callers must treat tvStatusImage as an
      // image, not as text.
      ImageView tvStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusImage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; several neighbours share
      // a type (four ImageViews, seven TextViews), so a swap would still compile but bind the
      // wrong view.
      return new ItemCardTaskBinding((FrameLayout) rootView, card, frameCard, groupError, infoTask,
          ivCalendar, ivMenu, ivPriority, progressBar, tvAttachments, tvCalendar,
          tvCheckAvailability, tvDone, tvNameTask, tvShop, tvStatus, tvStatusImage);
    }
    // getResourceName turns the ID that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
