/*
 * Binds the menu_gord_item_order layout, a FrameLayout root holding one required TextView badge,
 * through the same inflate-then-bind path as the other binding classes. bind throws a
 * NullPointerException naming the badge id if that view is absent, so a returned instance always
 * holds both views.
 */
package ru.privitro.wrs.goodsordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.goodsordering.R;

public final class MenuGordItemOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCountBadge;

  private MenuGordItemOrderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCountBadge) {
    this.rootView = rootView;
    this.tvCountBadge = tvCountBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuGordItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuGordItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_gord_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuGordItemOrderBinding bind(@NonNull View rootView) {
    // The lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvCountBadge;
      TextView tvCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCountBadge == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new MenuGordItemOrderBinding((FrameLayout) rootView, tvCountBadge);
    }
    // id is the badge id here, since it is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
