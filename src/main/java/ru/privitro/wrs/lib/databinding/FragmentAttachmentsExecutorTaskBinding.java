/*
 * Holds the views of the executor task attachments layout: a CardView root with add-file, gallery
 * and camera buttons, a comment field, reason texts and an attachment list. Both inflate overloads
 * end in bind, which looks up each of the eighteen child views by id in a fixed order. At the
 * first lookup that returns null, bind stops and throws with that view's resource name. Otherwise
 * it builds the binding with every view set, so each field is non-null once an instance exists.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.privitro.wrs.lib.R;

public final class FragmentAttachmentsExecutorTaskBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the view that bind was called with, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnAddFiles;

  @NonNull
  public final LinearLayout btnAddImageFromGallery;

  @NonNull
  public final LinearLayout btnAddPhotoFromCamera;

  @NonNull
  public final TextView cardImages;

  @NonNull
  public final TextInputLayout commentHint;

  @NonNull
  public final TextInputEditText etResponsibleComment;

  @NonNull
  public final Group groupReason;

  @NonNull
  public final LinearLayout llNotAudioAttachments;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView svComment;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvErrorAttachments;

  @NonNull
  public final TextView tvReasonName;

  @NonNull
  public final TextView tvRequiredAttachments;

  @NonNull
  public final TextView tvRequiredComment;

  @NonNull
  public final TextView tvRequiredReasonName;

  @NonNull
  public final TextView tvSelectedReason;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentAttachmentsExecutorTaskBinding(@NonNull CardView rootView,
      @NonNull LinearLayout btnAddFiles, @NonNull LinearLayout btnAddImageFromGallery,
      @NonNull LinearLayout btnAddPhotoFromCamera, @NonNull TextView cardImages,
      @NonNull TextInputLayout commentHint, @NonNull TextInputEditText etResponsibleComment,
      @NonNull Group groupReason, @NonNull LinearLayout llNotAudioAttachments,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView svComment,
      @NonNull TextView tvAttachments, @NonNull TextView tvComment,
      @NonNull TextView tvErrorAttachments, @NonNull TextView tvReasonName,
      @NonNull TextView tvRequiredAttachments, @NonNull TextView tvRequiredComment,
      @NonNull TextView tvRequiredReasonName, @NonNull TextView tvSelectedReason) {
    this.rootView = rootView;
    this.btnAddFiles = btnAddFiles;
    this.btnAddImageFromGallery = btnAddImageFromGallery;
    this.btnAddPhotoFromCamera = btnAddPhotoFromCamera;
    this.cardImages = cardImages;
    this.commentHint = commentHint;
    this.etResponsibleComment = etResponsibleComment;
    this.groupReason = groupReason;
    this.llNotAudioAttachments = llNotAudioAttachments;
    this.recyclerView = recyclerView;
    this.svComment = svComment;
    this.tvAttachments = tvAttachments;
    this.tvComment = tvComment;
    this.tvErrorAttachments = tvErrorAttachments;
    this.tvReasonName = tvReasonName;
    this.tvRequiredAttachments = tvRequiredAttachments;
    this.tvRequiredComment = tvRequiredComment;
    this.tvRequiredReasonName = tvRequiredReasonName;
    this.tvSelectedReason = tvSelectedReason;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static FragmentAttachmentsExecutorTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentsExecutorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater so that it returns the inflated root itself. With true it
    // would return parent, and bind would then receive the wrong view. The addView below provides
    // the attaching instead.
    View root = inflater.inflate(R.layout.fragment_attachments_executor_task, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentsExecutorTaskBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Labeled block: each failed lookup breaks out to the single error path after it, skipping the
    // constructor call.
    missingId: {
      id = R.id.btnAddFiles;
      // Searches the children of rootView rather than matching rootView itself.
      LinearLayout btnAddFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFiles == null) {
        break missingId;
      }

      id = R.id.btnAddImageFromGallery;
      LinearLayout btnAddImageFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImageFromGallery == null) {
        break missingId;
      }

      id = R.id.btnAddPhotoFromCamera;
      LinearLayout btnAddPhotoFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhotoFromCamera == null) {
        break missingId;
      }

      id = R.id.cardImages;
      TextView cardImages = ViewBindings.findChildViewById(rootView, id);
      if (cardImages == null) {
        break missingId;
      }

      id = R.id.comment_hint;
      TextInputLayout commentHint = ViewBindings.findChildViewById(rootView, id);
      if (commentHint == null) {
        break missingId;
      }

      id = R.id.etResponsibleComment;
      TextInputEditText etResponsibleComment = ViewBindings.findChildViewById(rootView, id);
      if (etResponsibleComment == null) {
        break missingId;
      }

      id = R.id.groupReason;
      Group groupReason = ViewBindings.findChildViewById(rootView, id);
      if (groupReason == null) {
        break missingId;
      }

      id = R.id.llNotAudioAttachments;
      LinearLayout llNotAudioAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llNotAudioAttachments == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.svComment;
      ScrollView svComment = ViewBindings.findChildViewById(rootView, id);
      if (svComment == null) {
        break missingId;
      }

      id = R.id.tvAttachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvErrorAttachments;
      TextView tvErrorAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorAttachments == null) {
        break missingId;
      }

      id = R.id.tvReasonName;
      TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonName == null) {
        break missingId;
      }

      id = R.id.tvRequiredAttachments;
      TextView tvRequiredAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredAttachments == null) {
        break missingId;
      }

      id = R.id.tvRequiredComment;
      TextView tvRequiredComment = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredComment == null) {
        break missingId;
      }

      id = R.id.tvRequiredReasonName;
      TextView tvRequiredReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredReasonName == null) {
        break missingId;
      }

      id = R.id.tvSelectedReason;
      TextView tvSelectedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedReason == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast throws ClassCastException if
      // the view given to bind is not a CardView.
      return new FragmentAttachmentsExecutorTaskBinding((CardView) rootView, btnAddFiles,
          btnAddImageFromGallery, btnAddPhotoFromCamera, cardImages, commentHint,
          etResponsibleComment, groupReason, llNotAudioAttachments, recyclerView, svComment,
          tvAttachments, tvComment, tvErrorAttachments, tvReasonName, tvRequiredAttachments,
          tvRequiredComment, tvRequiredReasonName, tvSelectedReason);
    }
    // Turns the failed id into its full resource name; for example, a missing tvComment gives a
    // name ending in id/tvComment, so the message points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that want to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
