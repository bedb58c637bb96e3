/*
 * Binds the goods search result item, a MaterialCardView root with a local code text and a name
 * text, to typed fields. Both inflate overloads end in bind. It looks up the two texts in order
 * and throws naming the first id it cannot find, so a returned binding holds both views.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.privitro.wrs.writingoffgoods.R;

public final class ItemWogSearchGoodsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvLocalCode;

  @NonNull
  public final TextView tvName;

  private ItemWogSearchGoodsBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView tvLocalCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvLocalCode = tvLocalCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWogSearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card root gets no layout params from a parent at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWogSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wog_search_goods, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWogSearchGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // tvLocalCode is checked before tvName, so when both are absent the exception names
      // tvLocalCode.
      id = R.id.tvLocalCode;
      TextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; another root type throws ClassCastException
      // instead.
      return new ItemWogSearchGoodsBinding((MaterialCardView) rootView, tvLocalCode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
