/*
 * Holds the item_act_input_section layout: a chip and a name text view under a LinearLayout root.
 * inflate builds the tree and forwards its root to bind, which finds both children by id and
 * returns the holder, or throws naming the first absent id. The root is kept both as the private
 * rootView behind getRoot and as the public rootLayout.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.privitro.wrs.acceptanceacts.R;

public final class ItemActInputSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip correctChip;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout rootLayout;

  private ItemActInputSectionBinding(@NonNull LinearLayout rootView, @NonNull Chip correctChip,
      @NonNull TextView nameText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.correctChip = correctChip;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActInputSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActInputSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_act_input_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActInputSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.correctChip;
      Chip correctChip = ViewBindings.findChildViewById(rootView, id);
      if (correctChip == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a child, so it needs no lookup and is never
      // reported missing. It and rootView end up the same object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ItemActInputSectionBinding((LinearLayout) rootView, correctChip, nameText,
          rootLayout);
    }
    // id keeps whichever lookup failed. With correctChip absent, the name text is never looked up
    // and the message names correctChip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
