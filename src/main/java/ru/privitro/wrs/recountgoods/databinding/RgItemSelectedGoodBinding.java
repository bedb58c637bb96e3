/*
 * Holds the views of a selected good card inside a CardView root: a delete image, a local code
 * label, the local code value and the good name. bind finds all four by id in that order and
 * returns a binding only if each exists. The first missing id is turned into its resource name and
 * thrown as a NullPointerException. inflate loads the layout and may add it to a parent before
 * binding.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

public final class RgItemSelectedGoodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivDeleteGood;

  @NonNull
  public final TextView tvLabelLocalCode;

  @NonNull
  public final TextView tvLocalCode;

  @NonNull
  public final TextView tvNameGood;

  private RgItemSelectedGoodBinding(@NonNull CardView rootView, @NonNull ImageView ivDeleteGood,
      @NonNull TextView tvLabelLocalCode, @NonNull TextView tvLocalCode,
      @NonNull TextView tvNameGood) {
    this.rootView = rootView;
    this.ivDeleteGood = ivDeleteGood;
    this.tvLabelLocalCode = tvLabelLocalCode;
    this.tvLocalCode = tvLocalCode;
    this.tvNameGood = tvNameGood;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RgItemSelectedGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgItemSelectedGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rg_item_selected_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgItemSelectedGoodBinding bind(@NonNull View rootView) {
    // Lookups run ivDeleteGood, tvLabelLocalCode, tvLocalCode, then tvNameGood; with the first two
    // present and tvLocalCode absent, id is R.id.tvLocalCode when the block breaks, and that name
    // is reported.
    int id;
    missingId: {
      id = R.id.ivDeleteGood;
      ImageView ivDeleteGood = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteGood == null) {
        break missingId;
      }

      id = R.id.tvLabelLocalCode;
      TextView tvLabelLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLocalCode == null) {
        break missingId;
      }

      id = R.id.tvLocalCode;
      TextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      id = R.id.tvNameGood;
      TextView tvNameGood = ViewBindings.findChildViewById(rootView, id);
      if (tvNameGood == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four children are found, so a wrong root type
      // surfaces as ClassCastException here.
      return new RgItemSelectedGoodBinding((CardView) rootView, ivDeleteGood, tvLabelLocalCode,
          tvLocalCode, tvNameGood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
