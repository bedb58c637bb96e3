/*
 * Holds typed references to the two buttons and two text views of the fragment_wog_goods_added
 * layout, whose root is a ConstraintLayout. inflate builds the view tree and passes it to bind.
 * bind looks up each child by ID in declaration order and either returns a complete binding or
 * throws, naming the first ID it could not find.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.writingoffgoods.R;

public final class FragmentWogGoodsAddedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddGoods;

  @NonNull
  public final MaterialButton btnGoToList;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentWogGoodsAddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddGoods, @NonNull MaterialButton btnGoToList,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddGoods = btnAddGoods;
    this.btnGoToList = btnGoToList;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWogGoodsAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWogGoodsAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is attached by addView when attachToParent
    // is true, which then needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wog_goods_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWogGoodsAddedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the exception below, with id set to
    // the lookup that failed; for example, a missing tvMessage leaves id at R.id.tvMessage, and
    // tvTitle is never looked up.
    missingId: {
      id = R.id.btnAddGoods;
      MaterialButton btnAddGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoods == null) {
        break missingId;
      }

      id = R.id.btnGoToList;
      MaterialButton btnGoToList = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToList == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast is unchecked and requires the root to be a ConstraintLayout; any other root
      // throws ClassCastException here.
      return new FragmentWogGoodsAddedBinding((ConstraintLayout) rootView, btnAddGoods, btnGoToList,
          tvMessage, tvTitle);
    }
    // getResourceName gives the package-qualified name, so the message ends in a form such as
    // :id/tvMessage rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
