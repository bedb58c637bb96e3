/*
 * Wraps the view_loading_screen layout, whose root LinearLayout is the only view it exposes. bind
 * has no child views to look up, so it only checks that the root is non-null and then casts it.
 * FragmentSearchListBinding reaches this class through its included loading view.
 */
package ru.privitro.goodinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.goodinfo.R;

public final class ViewLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLoadingScreenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingScreenBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no child ids; a root of another type fails the cast
    // below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewLoadingScreenBinding((LinearLayout) rootView);
  }
}
