/*
 * Wraps the root view of the recount goods layout, which exposes no child views, so bind only
 * checks for null and keeps the root.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.recountgoods.R;

public final class RgFragmentRecountGoodsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RgFragmentRecountGoodsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RgFragmentRecountGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgFragmentRecountGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rg_fragment_recount_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgFragmentRecountGoodsBinding bind(@NonNull View rootView) {
    // No child lookups happen here, and no cast is made, so the root may be any View type; a null
    // root fails with a NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RgFragmentRecountGoodsBinding(rootView);
  }
}
