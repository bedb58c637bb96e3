/*
 * Holds typed references to the views of the fragment_request layout so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind, and
 * bind can also be called directly on a view that is already inflated. bind finds each required
 * child, wraps the toolbar in its own binding and builds the instance through the private
 * constructor. The fields are final once built, and getRoot returns the CoordinatorLayout the
 * lookups started from. A required view that cannot be found stops bind with a
 * NullPointerException naming that view's resource.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;
import ru.privitro.wrs.support.ui.field.view.FieldViewContainer;

public final class FragmentRequestBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and returned through getRoot, whose return
   * type is narrowed from View to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and is assigned once in the constructor from a view that bind
   * found non-null, so holders can use it without null checks.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageButton btnAddAttachment;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final AppCompatImageButton btnSend;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final FieldViewContainer fieldViewContainer;

  @NonNull
  public final TextInputLayout ilComment;

  @NonNull
  public final AppCompatImageView ivReporterIcon;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ProgressBar progressComment;

  @NonNull
  public final ConstraintLayout reporter;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvComments;

  /**
   * The toolbar is exposed as its own binding object rather than a raw view, so its inner views
   * are reached through this field.
   */
  @NonNull
  public final ViewSupportToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvComments;

  @NonNull
  public final MaterialTextView tvCreateDate;

  @NonNull
  public final MaterialTextView tvErrorMessage;

  @NonNull
  public final MaterialTextView tvReporter;

  @NonNull
  public final MaterialTextView tvReporterTitle;

  @NonNull
  public final MaterialTextView tvUpdateDate;

  /**
   * Private, so instances come only from bind, after every argument was found; the parameter order
   * must match the call in bind exactly, because many arguments share a type and a swap would
   * still compile.
   */
  private FragmentRequestBinding(@NonNull CoordinatorLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageButton btnAddAttachment, @NonNull MaterialButton btnRetry,
      @NonNull AppCompatImageButton btnSend, @NonNull ConstraintLayout clComment,
      @NonNull View divider, @NonNull TextInputEditText etComment,
      @NonNull FieldViewContainer fieldViewContainer, @NonNull TextInputLayout ilComment,
      @NonNull AppCompatImageView ivReporterIcon, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressCircular, @NonNull ProgressBar progressComment,
      @NonNull ConstraintLayout reporter, @NonNull RecyclerView rvAttachments,
      @NonNull RecyclerView rvComments, @NonNull ViewSupportToolbarBinding toolbar,
      @NonNull MaterialTextView tvComments, @NonNull MaterialTextView tvCreateDate,
      @NonNull MaterialTextView tvErrorMessage, @NonNull MaterialTextView tvReporter,
      @NonNull MaterialTextView tvReporterTitle, @NonNull MaterialTextView tvUpdateDate) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnAddAttachment = btnAddAttachment;
    this.btnRetry = btnRetry;
    this.btnSend = btnSend;
    this.clComment = clComment;
    this.divider = divider;
    this.etComment = etComment;
    this.fieldViewContainer = fieldViewContainer;
    this.ilComment = ilComment;
    this.ivReporterIcon = ivReporterIcon;
    this.nestedScrollView = nestedScrollView;
    this.progressCircular = progressCircular;
    this.progressComment = progressComment;
    this.reporter = reporter;
    this.rvAttachments = rvAttachments;
    this.rvComments = rvComments;
    this.toolbar = toolbar;
    this.tvComments = tvComments;
    this.tvCreateDate = tvCreateDate;
    this.tvErrorMessage = tvErrorMessage;
    this.tvReporter = tvReporter;
    this.tvReporterTitle = tvReporterTitle;
    this.tvUpdateDate = tvUpdateDate;
  }

  /**
   * Implements ViewBinding.getRoot; the covariant CoordinatorLayout return saves callers a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it to a hierarchy.
   */
  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater can still build layout params from parent, and it
    // returns the layout's own root rather than parent; attaching is left to the addView step.
    View root = inflater.inflate(R.layout.fragment_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflated views and existing views go through the same
    // missing-view checks.
    return bind(root);
  }

  /**
   * Views are searched below rootView, which must itself be a CoordinatorLayout or the cast in the
   * final constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentRequestBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; a missing one leaves the block with its id set.
    int id;
    // The block always ends in a return when every lookup succeeds, so reaching the code after it
    // means one lookup failed.
    missingId: {
      id = R.id.barrier;
      // findChildViewById is generic, so a view that has this id but a different class throws
      // ClassCastException at this assignment instead of yielding null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnAddAttachment;
      AppCompatImageButton btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etComment;
      TextInputEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fieldViewContainer;
      FieldViewContainer fieldViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldViewContainer == null) {
        break missingId;
      }

      id = R.id.ilComment;
      TextInputLayout ilComment = ViewBindings.findChildViewById(rootView, id);
      if (ilComment == null) {
        break missingId;
      }

      id = R.id.ivReporterIcon;
      AppCompatImageView ivReporterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterIcon == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progressComment;
      ProgressBar progressComment = ViewBindings.findChildViewById(rootView, id);
      if (progressComment == null) {
        break missingId;
      }

      id = R.id.reporter;
      ConstraintLayout reporter = ViewBindings.findChildViewById(rootView, id);
      if (reporter == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the binding built from it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before the lookups that follow it, so anything this nested bind throws surfaces
      // ahead of any later missing id.
      ViewSupportToolbarBinding binding_toolbar = ViewSupportToolbarBinding.bind(toolbar);

      id = R.id.tvComments;
      MaterialTextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      MaterialTextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      MaterialTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvReporter;
      MaterialTextView tvReporter = ViewBindings.findChildViewById(rootView, id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tvReporterTitle;
      MaterialTextView tvReporterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateDate;
      MaterialTextView tvUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDate == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed.
      return new FragmentRequestBinding((CoordinatorLayout) rootView, barrier, btnAddAttachment,
          btnRetry, btnSend, clComment, divider, etComment, fieldViewContainer, ilComment,
          ivReporterIcon, nestedScrollView, progressCircular, progressComment, reporter,
          rvAttachments, rvComments, binding_toolbar, tvComments, tvCreateDate, tvErrorMessage,
          tvReporter, tvReporterTitle, tvUpdateDate);
    }
    // Here id holds the first absent view in lookup order; for example, if only tvComments is
    // missing, every earlier lookup passes, id was set to R.id.tvComments, and the message names
    // it as package:id/tvComments.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
