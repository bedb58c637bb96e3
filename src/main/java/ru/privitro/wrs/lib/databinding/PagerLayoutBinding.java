/*
 * Binds pager_layout, whose root view is itself a CustomViewPager, so the root is the only view
 * exposed. There are no child lookups, so bind only checks for null and casts.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.CustomViewPager;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomViewPager rootView;

  private PagerLayoutBinding(@NonNull CustomViewPager rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root at once, since there is no child lookup that would otherwise fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomViewPager.
    return new PagerLayoutBinding((CustomViewPager) rootView);
  }
}
