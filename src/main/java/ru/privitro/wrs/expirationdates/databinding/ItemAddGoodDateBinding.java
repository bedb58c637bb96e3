/*
 * Binds a good's card used to add expiration dates. The MaterialCardView root holds a name, a
 * local code and its label, a SelectExpirationDatesLayout for the dates, a status indicator view
 * and two guidelines. inflate builds the card from item_add_good_date and hands it to bind. bind
 * resolves the seven children in a fixed order and either builds the binding from all of them or
 * throws on the first one missing. All fields are final, so one binding keeps the same view
 * references for as long as the card lives.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.expirationdates.R;
import ru.privitro.wrs.expirationdates.ui.customview.selectExpirationDate.SelectExpirationDatesLayout;

public final class ItemAddGoodDateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SelectExpirationDatesLayout datesLayout;

  /**
   * The guidelines are exposed and required like the content views, so a layout lacking
   * leftGuideline or rightGuideline fails to bind even if every visible view exists.
   */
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
   * statusIndicator is typed as a plain View, so any kind of view with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View statusIndicator;

  private ItemAddGoodDateBinding(@NonNull MaterialCardView rootView,
      @NonNull SelectExpirationDatesLayout datesLayout, @NonNull Guideline leftGuideline,
      @NonNull TextView localCode, @NonNull TextView localCodeTextView, @NonNull TextView name,
      @NonNull Guideline rightGuideline, @NonNull View statusIndicator) {
    this.rootView = rootView;
    this.datesLayout = datesLayout;
    this.leftGuideline = leftGuideline;
    this.localCode = localCode;
    this.localCodeTextView = localCodeTextView;
    this.name = name;
    this.rightGuideline = rightGuideline;
    this.statusIndicator = statusIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddGoodDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card gets no parent-derived layout parameters and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddGoodDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching happens through the explicit
    // addView below, and only when the flag asks for it.
    View root = inflater.inflate(R.layout.item_add_good_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddGoodDateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in the order datesLayout, leftGuideline, localCode, localCodeTextView, name,
    // rightGuideline, statusIndicator. Each break skips the rest, so when several views are absent
    // only the first one in this order is reported.
    missingId: {
      id = R.id.datesLayout;
      SelectExpirationDatesLayout datesLayout = ViewBindings.findChildViewById(rootView, id);
      if (datesLayout == null) {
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

      id = R.id.statusIndicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      // The root must be the MaterialCardView itself; binding any child of the card fails this
      // cast.
      return new ItemAddGoodDateBinding((MaterialCardView) rootView, datesLayout, leftGuideline,
          localCode, localCodeTextView, name, rightGuideline, statusIndicator);
    }
    // For example, if localCode is missing, id still holds R.id.localCode, and getResourceName
    // turns it into its package-qualified name in the form package:id/localCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
