/*
 * Binds a read-only good card: a MaterialCardView with a name, a local code and its label, and an
 * ExpirationDatesLayout for the dates. inflate creates the card from item_good_date, optionally
 * adds it to a parent, and delegates to bind. bind looks up the four children in order and throws
 * with the first missing id's resource name.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.expirationdates.R;
import ru.privitro.wrs.expirationdates.ui.customview.expirationDate.ExpirationDatesLayout;

public final class ItemGoodDateBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The ExpirationDatesLayout type is checked by a cast at the lookup's assignment, so a view of
   * another type with this id fails there rather than as a missing view.
   */
  @NonNull
  public final ExpirationDatesLayout datesLayout;

  @NonNull
  public final TextView localCode;

  @NonNull
  public final TextView localCodeTextView;

  @NonNull
  public final TextView name;

  private ItemGoodDateBinding(@NonNull MaterialCardView rootView,
      @NonNull ExpirationDatesLayout datesLayout, @NonNull TextView localCode,
      @NonNull TextView localCodeTextView, @NonNull TextView name) {
    this.rootView = rootView;
    this.datesLayout = datesLayout;
    this.localCode = localCode;
    this.localCodeTextView = localCodeTextView;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is neither attached nor given parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach stays false here, and the flag is
    // honoured through addView below.
    View root = inflater.inflate(R.layout.item_good_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodDateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    // Order datesLayout, localCode, localCodeTextView, name; each break abandons the remaining
    // lookups.
    missingId: {
      id = R.id.datesLayout;
      ExpirationDatesLayout datesLayout = ViewBindings.findChildViewById(rootView, id);
      if (datesLayout == null) {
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

      // Only the card's own root view passes this MaterialCardView cast.
      return new ItemGoodDateBinding((MaterialCardView) rootView, datesLayout, localCode,
          localCodeTextView, name);
    }
    // For example, a missing name leaves R.id.name in id, and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
