/*
 * Binds a good's card on the date-check screen. The MaterialCardView root holds a picture, a name,
 * a local code and its label, an ExpirationDateView, a SellStatusView, a barrier and two
 * guidelines. inflate builds the card from item_check_good_date and passes it to bind. bind
 * resolves all nine children in declaration order and constructs the binding only if every one is
 * present; otherwise it throws naming the first missing id.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.expirationdates.R;
import ru.privitro.wrs.expirationdates.ui.customview.ExpirationDateView;
import ru.privitro.wrs.expirationdates.ui.customview.SellStatusView;

public final class ItemCheckGoodDateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The constraint helpers barrier1, leftGuideline and rightGuideline are required by bind just
   * like the visible views, so removing one from the layout breaks binding.
   */
  @NonNull
  public final Barrier barrier1;

  /**
   * findChildViewById is generic, so the cast to ExpirationDateView happens at this assignment; a
   * view of another type with this id throws ClassCastException rather than being reported as
   * missing.
   */
  @NonNull
  public final ExpirationDateView expirationDate;

  @NonNull
  public final ImageView goodPicture;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView localCode;

  @NonNull
  public final TextView localCodeTextView;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * sellStatus follows the same rule: it must be a SellStatusView, or the assignment in bind fails
   * with a cast error.
   */
  @NonNull
  public final SellStatusView sellStatus;

  private ItemCheckGoodDateBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier1,
      @NonNull ExpirationDateView expirationDate, @NonNull ImageView goodPicture,
      @NonNull Guideline leftGuideline, @NonNull TextView localCode,
      @NonNull TextView localCodeTextView, @NonNull TextView name,
      @NonNull Guideline rightGuideline, @NonNull SellStatusView sellStatus) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.expirationDate = expirationDate;
    this.goodPicture = goodPicture;
    this.leftGuideline = leftGuideline;
    this.localCode = localCode;
    this.localCodeTextView = localCodeTextView;
    this.name = name;
    this.rightGuideline = rightGuideline;
    this.sellStatus = sellStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckGoodDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckGoodDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the explicit addView
    // guarded by attachToParent.
    View root = inflater.inflate(R.layout.item_check_good_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckGoodDateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // The order barrier1, expirationDate, goodPicture, leftGuideline, localCode,
    // localCodeTextView, name, rightGuideline, sellStatus decides which id is reported when more
    // than one is absent.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      ExpirationDateView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.goodPicture;
      ImageView goodPicture = ViewBindings.findChildViewById(rootView, id);
      if (goodPicture == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.localCode;
      TextView localCode = ViewBindings.findChildViewById(rootView, id);
      if (localCode == null) {
        break missingId;
      }

      id = R.id.localCodeTextView;
      TextView localCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (localCodeTextView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.sellStatus;
      SellStatusView sellStatus = ViewBindings.findChildViewById(rootView, id);
      if (sellStatus == null) {
        break missingId;
      }

      // The cast requires the card's root itself; binding a nested view of the card fails here.
      return new ItemCheckGoodDateBinding((MaterialCardView) rootView, barrier1, expirationDate,
          goodPicture, leftGuideline, localCode, localCodeTextView, name, rightGuideline,
          sellStatus);
    }
    // id holds the lookup that failed. For example, a missing goodPicture leaves R.id.goodPicture,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
