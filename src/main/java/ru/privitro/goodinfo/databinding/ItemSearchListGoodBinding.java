/*
 * Holds typed references to the item_search_list_good row: a root LinearLayout with a local-code
 * TextView and a name TextView. inflate always goes through bind. bind finds tvLocalCode and then
 * tvName by id, and throws a NullPointerException naming the first id it cannot find.
 * SearchListViewHolder fills both texts for each row.
 */
package ru.privitro.goodinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.goodinfo.R;

public final class ItemSearchListGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLocalCode;

  @NonNull
  public final TextView tvName;

  private ItemSearchListGoodBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLocalCode, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvLocalCode = tvLocalCode;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_list_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListGoodBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the error after the block reports the right view.
    int id;
    missingId: {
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

      // A rootView that is not a LinearLayout fails this cast.
      return new ItemSearchListGoodBinding((LinearLayout) rootView, tvLocalCode, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
