/*
 * Holds the views of the answer card item: the root ConstraintLayout, exposed twice, a TextView
 * and a plain view. inflate builds it from R.layout.item_card_answer and hands it to bind. bind
 * takes the card straight from the root and finds the other two children by id, naming the first
 * missing one in the error.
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

public final class ItemCardAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView tvNameSort;

  @NonNull
  public final View view;

  private ItemCardAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull TextView tvNameSort, @NonNull View view) {
    this.rootView = rootView;
    this.card = card;
    this.tvNameSort = tvNameSort;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added manually, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardAnswerBinding bind(@NonNull View rootView) {
    // The card is the root itself, so it needs no lookup and can never be reported missing.
    ConstraintLayout card = (ConstraintLayout) rootView;

    int id;
    // Each search first stores its id, so the error after the block names whichever view broke
    // out.
    missingId: {
      id = R.id.tvNameSort;
      TextView tvNameSort = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSort == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as card.
      return new ItemCardAnswerBinding((ConstraintLayout) rootView, card, tvNameSort, view);
    }
    // Converts the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
