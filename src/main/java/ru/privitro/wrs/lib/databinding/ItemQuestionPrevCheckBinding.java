/*
 * Holds direct references to the views of the item_question_prev_check layout, whose root is a
 * MaterialCardView. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each of the fourteen child views by id in a fixed order and builds the binding only
 * when all are found. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public final class ItemQuestionPrevCheckBinding implements ViewBinding {
  /**
   * The inflated card itself, returned by getRoot; every public field below is a view found inside
   * it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView authorPhotoRv;

  @NonNull
  public final LocalizedTextView authorPhotoTv;

  @NonNull
  public final LocalizedTextView dateTv;

  @NonNull
  public final LocalizedTextView descriptionTv;

  @NonNull
  public final LocalizedTextView dirCommLabelTv;

  @NonNull
  public final LocalizedTextView dirCommTv;

  /**
   * Unlike its text-view neighbours this is a ConstraintLayout, so the whole block can be handled
   * as one view.
   */
  @NonNull
  public final ConstraintLayout execCommBlock;

  @NonNull
  public final LocalizedTextView execCommLabelTv;

  @NonNull
  public final LocalizedTextView execCommTv;

  @NonNull
  public final RecyclerView executorPhotoRv;

  @NonNull
  public final LocalizedTextView executorPhotoTv;

  @NonNull
  public final LocalizedTextView idTv;

  @NonNull
  public final LocalizedTextView moreTv;

  @NonNull
  public final LocalizedTextView statusTv;

  /**
   * Private: instances come only from bind, which has already checked that every view is non-null.
   */
  private ItemQuestionPrevCheckBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView authorPhotoRv, @NonNull LocalizedTextView authorPhotoTv,
      @NonNull LocalizedTextView dateTv, @NonNull LocalizedTextView descriptionTv,
      @NonNull LocalizedTextView dirCommLabelTv, @NonNull LocalizedTextView dirCommTv,
      @NonNull ConstraintLayout execCommBlock, @NonNull LocalizedTextView execCommLabelTv,
      @NonNull LocalizedTextView execCommTv, @NonNull RecyclerView executorPhotoRv,
      @NonNull LocalizedTextView executorPhotoTv, @NonNull LocalizedTextView idTv,
      @NonNull LocalizedTextView moreTv, @NonNull LocalizedTextView statusTv) {
    this.rootView = rootView;
    this.authorPhotoRv = authorPhotoRv;
    this.authorPhotoTv = authorPhotoTv;
    this.dateTv = dateTv;
    this.descriptionTv = descriptionTv;
    this.dirCommLabelTv = dirCommLabelTv;
    this.dirCommTv = dirCommTv;
    this.execCommBlock = execCommBlock;
    this.execCommLabelTv = execCommLabelTv;
    this.execCommTv = execCommTv;
    this.executorPhotoRv = executorPhotoRv;
    this.executorPhotoTv = executorPhotoTv;
    this.idTv = idTv;
    this.moreTv = moreTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionPrevCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionPrevCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card itself rather than the parent, while the parent
    // still supplies the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_question_prev_check, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionPrevCheckBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: the only return inside it yields a complete binding, and every break lands
    // after the block with id holding the first id not found.
    missingId: {
      // id is set before each lookup so that a break reports the view being sought; if dateTv is
      // absent, the first two lookups succeed and id is R.id.dateTv when the block is left.
      id = R.id.authorPhotoRv;
      // findChildViewById searches only inside rootView's children, so rootView's own id never
      // counts as a match.
      RecyclerView authorPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (authorPhotoRv == null) {
        break missingId;
      }

      id = R.id.authorPhotoTv;
      LocalizedTextView authorPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (authorPhotoTv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      LocalizedTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      LocalizedTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.dirCommLabelTv;
      LocalizedTextView dirCommLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (dirCommLabelTv == null) {
        break missingId;
      }

      id = R.id.dirCommTv;
      LocalizedTextView dirCommTv = ViewBindings.findChildViewById(rootView, id);
      if (dirCommTv == null) {
        break missingId;
      }

      id = R.id.execCommBlock;
      ConstraintLayout execCommBlock = ViewBindings.findChildViewById(rootView, id);
      if (execCommBlock == null) {
        break missingId;
      }

      id = R.id.execCommLabelTv;
      LocalizedTextView execCommLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (execCommLabelTv == null) {
        break missingId;
      }

      id = R.id.execCommTv;
      LocalizedTextView execCommTv = ViewBindings.findChildViewById(rootView, id);
      if (execCommTv == null) {
        break missingId;
      }

      id = R.id.executorPhotoRv;
      RecyclerView executorPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (executorPhotoRv == null) {
        break missingId;
      }

      id = R.id.executorPhotoTv;
      LocalizedTextView executorPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (executorPhotoTv == null) {
        break missingId;
      }

      id = R.id.idTv;
      LocalizedTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.moreTv;
      LocalizedTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      LocalizedTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type throws
      // ClassCastException here, after all children were found.
      return new ItemQuestionPrevCheckBinding((MaterialCardView) rootView, authorPhotoRv,
          authorPhotoTv, dateTv, descriptionTv, dirCommLabelTv, dirCommTv, execCommBlock,
          execCommLabelTv, execCommTv, executorPhotoRv, executorPhotoTv, idTv, moreTv, statusTv);
    }
    // getResourceName turns the int id into its full resource name for a readable message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
