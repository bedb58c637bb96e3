/*
 * Gives typed, non-null references to the rep_item_equipment layout: a CardView root, a comment
 * EditText, six text views and a nested counter binding. Binding runs on two levels: bind finds
 * the counter's container by ID as a plain View and hands it to RepViewCounterBinding.bind, which
 * resolves the counter's own children. Either level can throw for a missing view, so an instance
 * exists only when both the outer and the nested lookups succeed.
 */
package ru.privitro.wrs.reporting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.reporting.R;

public final class RepItemEquipmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView, the type bind casts the root to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvCountTitleHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  /**
   * Holds the nested binding rather than a View, so callers reach the counter's inner views as
   * vCounter.etValue and so on; its own root is the view found under R.id.vCounter.
   */
  @NonNull
  public final RepViewCounterBinding vCounter;

  private RepItemEquipmentBinding(@NonNull CardView rootView, @NonNull EditText etComment,
      @NonNull TextView tvComment, @NonNull TextView tvCommentTitle, @NonNull TextView tvCountTitle,
      @NonNull TextView tvCountTitleHint, @NonNull TextView tvName, @NonNull TextView tvNameTitle,
      @NonNull RepViewCounterBinding vCounter) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCountTitle = tvCountTitle;
    this.tvCountTitleHint = tvCountTitleHint;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.vCounter = vCounter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RepItemEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepItemEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's CardView root rather than
    // the parent; the parent, if any, is used only for layout params.
    View root = inflater.inflate(R.layout.rep_item_equipment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepItemEquipmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A break from any lookup skips to the error path with id naming the view just tried; checks
    // run top to bottom, so the first absent view in this order, e.g. etComment before tvName, is
    // the one reported.
    missingId: {
      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvCountTitle;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tvCountTitleHint;
      TextView tvCountTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitleHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.vCounter;
      // Looked up as a plain View because only its ID is needed here; the type check happens
      // inside the nested bind, which casts it to ConstraintLayout.
      View vCounter = ViewBindings.findChildViewById(rootView, id);
      if (vCounter == null) {
        break missingId;
      }
      // If the counter lacks btnLeft, btnRight or etValue, this call throws with that inner ID's
      // name, and the outer error path below is not reached.
      RepViewCounterBinding binding_vCounter = RepViewCounterBinding.bind(vCounter);

      return new RepItemEquipmentBinding((CardView) rootView, etComment, tvComment, tvCommentTitle,
          tvCountTitle, tvCountTitleHint, tvName, tvNameTitle, binding_vCounter);
    }
    // Turns the failing integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
