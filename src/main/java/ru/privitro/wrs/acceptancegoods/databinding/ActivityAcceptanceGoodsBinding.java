/*
 * Wraps the activity layout, whose root is a FrameLayout, in a ViewBinding: inflate builds the
 * view tree and passes it to bind, which casts the root and exposes the same object both through
 * getRoot and as the container field.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.acceptancegoods.R;

public final class ActivityAcceptanceGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityAcceptanceGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptanceGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptanceGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_acceptance_goods, parent, false);
    // Inflation above uses parent only for layout parameters and does not attach, so bind gets the
    // inflated root, not the parent that an attaching inflate would return. attachToParent true
    // with a null parent throws on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcceptanceGoodsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are the same object; a root that is not a FrameLayout fails this cast
    // with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityAcceptanceGoodsBinding((FrameLayout) rootView, container);
  }
}
