/*
 * Holds typed references to the views of the invoice_good_item layout: a CardView root, a
 * ConstraintLayout inside it and six text views. inflate builds the layout and forwards its root
 * to bind. bind resolves the seven children by ID in a fixed order and returns a complete holder,
 * or throws naming the first ID it could not find.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptancegoods.R;

/**
 * A ViewBinding class for layout "invoice_good_item".
 */
public final class InvoiceGoodItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by ID below the card, so it is a descendant of the root and never the root view
   * itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvAcceptedBoxesCount;

  @NonNull
  public final TextView tvAllBoxes;

  @NonNull
  public final TextView tvFoundBoxesCountTitle;

  @NonNull
  public final TextView tvGoodNameValue;

  @NonNull
  public final TextView tvLocalCodeTitle;

  @NonNull
  public final TextView tvLocalCodeValue;

  private InvoiceGoodItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clMain,
      @NonNull TextView tvAcceptedBoxesCount, @NonNull TextView tvAllBoxes,
      @NonNull TextView tvFoundBoxesCountTitle, @NonNull TextView tvGoodNameValue,
      @NonNull TextView tvLocalCodeTitle, @NonNull TextView tvLocalCodeValue) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvAcceptedBoxesCount = tvAcceptedBoxesCount;
    this.tvAllBoxes = tvAllBoxes;
    this.tvFoundBoxesCountTitle = tvFoundBoxesCountTitle;
    this.tvGoodNameValue = tvGoodNameValue;
    this.tvLocalCodeTitle = tvLocalCodeTitle;
    this.tvLocalCodeValue = tvLocalCodeValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceGoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; callers placing the card in a container
    // should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceGoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the card itself; the parent, when
    // given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.invoice_good_item, parent, false);
    // Manual attach; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceGoodItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when the labelled block is left early it still names the missing
    // view.
    int id;
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.tvAcceptedBoxesCount;
      TextView tvAcceptedBoxesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedBoxesCount == null) {
        break missingId;
      }

      id = R.id.tvAllBoxes;
      TextView tvAllBoxes = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBoxes == null) {
        break missingId;
      }

      id = R.id.tvFoundBoxesCountTitle;
      TextView tvFoundBoxesCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundBoxesCountTitle == null) {
        break missingId;
      }

      id = R.id.tvGoodNameValue;
      TextView tvGoodNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNameValue == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeTitle;
      TextView tvLocalCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvLocalCodeValue;
      TextView tvLocalCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCodeValue == null) {
        break missingId;
      }

      // Reached only once all seven views were found; the cast needs the layout root to be a
      // CardView.
      return new InvoiceGoodItemBinding((CardView) rootView, clMain, tvAcceptedBoxesCount,
          tvAllBoxes, tvFoundBoxesCountTitle, tvGoodNameValue, tvLocalCodeTitle, tvLocalCodeValue);
    }
    // The resource name replaces the raw integer in the message, which makes the missing layout
    // entry easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
