/*
 * Holds typed references to the views of the fragment_manual_task layout, whose root is a
 * CardView, so callers can reach them without their own findViewById calls. The inflate methods
 * build the view tree and pass its root to bind. Bind looks up each of the twenty-two required
 * children in a fixed order and builds the binding only when every lookup succeeds. A missing
 * child stops binding with a NullPointerException that names that view's resource, so the layout
 * and this class must keep the same ids and view types.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.view.ExpandableDescriptionView;

/**
 * Instances come only from bind through the private constructor, and every field is final and set
 * once.
 */
public final class FragmentManualTaskBinding implements ViewBinding {
  /**
   * The inflated layout root itself, returned by getRoot; bind fills it by casting the view it was
   * given to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cShop;

  @NonNull
  public final TextView cardImages;

  @NonNull
  public final ExpandableDescriptionView descriptionView;

  /**
   * A ConstraintLayout Group has no content of its own; it changes the visibility of the views it
   * references all at once.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final LinearLayout infoTask;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivPriority;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvDateCreation;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvNameTask;

  @NonNull
  public final TextView tvOnfirmed;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView tvStatusImage;

  @NonNull
  public final TextView tvSupervisorComment;

  @NonNull
  public final TextView tvSupervisorCommentLabel;

  @NonNull
  public final TextView tvTime;

  private FragmentManualTaskBinding(@NonNull CardView rootView, @NonNull CardView cShop,
      @NonNull TextView cardImages, @NonNull ExpandableDescriptionView descriptionView,
      @NonNull Group groupError, @NonNull LinearLayout infoTask, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivPriority, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAuthor, @NonNull TextView tvAuthorName,
      @NonNull TextView tvCalendar, @NonNull TextView tvDateCreation, @NonNull TextView tvDone,
      @NonNull TextView tvNameTask, @NonNull TextView tvOnfirmed, @NonNull TextView tvShop,
      @NonNull TextView tvStatus, @NonNull ImageView tvStatusImage,
      @NonNull TextView tvSupervisorComment, @NonNull TextView tvSupervisorCommentLabel,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cShop = cShop;
    this.cardImages = cardImages;
    this.descriptionView = descriptionView;
    this.groupError = groupError;
    this.infoTask = infoTask;
    this.ivCalendar = ivCalendar;
    this.ivPriority = ivPriority;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvAuthor = tvAuthor;
    this.tvAuthorName = tvAuthorName;
    this.tvCalendar = tvCalendar;
    this.tvDateCreation = tvDateCreation;
    this.tvDone = tvDone;
    this.tvNameTask = tvNameTask;
    this.tvOnfirmed = tvOnfirmed;
    this.tvShop = tvShop;
    this.tvStatus = tvStatus;
    this.tvStatusImage = tvStatusImage;
    this.tvSupervisorComment = tvSupervisorComment;
    this.tvSupervisorCommentLabel = tvSupervisorCommentLabel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and gets no layout params generated
   * for a container.
   */
  @NonNull
  public static FragmentManualTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false even when attachToParent is true, because
    // LayoutInflater.inflate with attach true returns the parent instead of the new root, and bind
    // needs the root. Passing parent still lets the root's layout params be generated for that
    // parent.
    View root = inflater.inflate(R.layout.fragment_manual_task, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already-inflated tree of this layout; rootView must be a CardView, or the cast in
   * the final return throws ClassCastException.
   */
  @NonNull
  public static FragmentManualTaskBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error message reports.
    int id;
    // Each step sets id first and breaks out of this block on null. If every view is found, the
    // method returns inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.cShop;
      // findChildViewById searches the children of rootView, not rootView itself. The generic
      // result is cast to the declared type, so a view with this id but another class throws
      // ClassCastException instead of yielding null.
      CardView cShop = ViewBindings.findChildViewById(rootView, id);
      if (cShop == null) {
        break missingId;
      }

      id = R.id.cardImages;
      TextView cardImages = ViewBindings.findChildViewById(rootView, id);
      if (cardImages == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      ExpandableDescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvDateCreation;
      TextView tvDateCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCreation == null) {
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

      id = R.id.tvСonfirmed;
      TextView tvOnfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvOnfirmed == null) {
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
      ImageView tvStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusImage == null) {
        break missingId;
      }

      id = R.id.tvSupervisorComment;
      TextView tvSupervisorComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSupervisorComment == null) {
        break missingId;
      }

      id = R.id.tvSupervisorCommentLabel;
      TextView tvSupervisorCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSupervisorCommentLabel == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new FragmentManualTaskBinding((CardView) rootView, cShop, cardImages, descriptionView,
          groupError, infoTask, ivCalendar, ivPriority, progressBar, recyclerView, tvAuthor,
          tvAuthorName, tvCalendar, tvDateCreation, tvDone, tvNameTask, tvOnfirmed, tvShop, tvStatus,
          tvStatusImage, tvSupervisorComment, tvSupervisorCommentLabel, tvTime);
    }
    // Example: if tvShop is absent, the chain stops there with id equal to R.id.tvShop, and
    // getResourceName gives the full name in the package:id/tvShop form. The views found before it
    // are dropped, and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
