/*
 * Binds the ug_item_unsold_reason layout, a FrameLayout root with one required TextView,
 * tvReasonName. inflate creates the view and hands it to bind. bind either wraps both views or
 * throws when the text view is missing.
 */
package ru.privitro.wrs.unsoldgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.unsoldgoods.R;

public final class UgItemUnsoldReasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView tvReasonName;

  private UgItemUnsoldReasonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TextView tvReasonName) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvReasonName = tvReasonName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UgItemUnsoldReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgItemUnsoldReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ug_item_unsold_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UgItemUnsoldReasonBinding bind(@NonNull View rootView) {
    // flRoot is the root itself, so flRoot and getRoot() are the same object. Any other root type
    // fails with a ClassCastException.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id = R.id.tvReasonName;
    TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
    if (tvReasonName == null) {
      // The message carries the full resource name of tvReasonName rather than its bare number,
      // which makes the broken layout easy to spot.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UgItemUnsoldReasonBinding((FrameLayout) rootView, flRoot, tvReasonName);
  }
}
