/*
 * Binds the item_card_sort layout to typed fields: inflate builds the view tree from the layout
 * and hands the root to bind, which finds each required child by ID and then builds the holder.
 * The root view doubles as the card field, so bind looks up only the image, the name text and the
 * plain view. If a lookup fails, bind throws an exception naming the first ID it could not find,
 * so a caller never gets a holder with a null field.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class ItemCardSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvNameSort;

  @NonNull
  public final View view;

  private ItemCardSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull ImageView imageView, @NonNull TextView tvNameSort,
      @NonNull View view) {
    this.rootView = rootView;
    this.card = card;
    this.imageView = imageView;
    this.tvNameSort = tvNameSort;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it; attaching is
    // done by hand below, so when attachToParent is true the parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.item_card_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSortBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while id still holds
    // the ID that was just tried.
    missingId: {
      // The root is cast rather than looked up, so bind needs the layout's root to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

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

      return new ItemCardSortBinding((ConstraintLayout) rootView, card, imageView, tvNameSort,
          view);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
