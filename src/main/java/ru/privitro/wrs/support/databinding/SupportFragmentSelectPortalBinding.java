/*
 * Typed handles on support_fragment_select_portal: its LinearLayout root, the
 * support_select_portal_toolbar MaterialToolbar and the support_select_portal_compose ComposeView.
 * Both inflate overloads lead into bind, and bind can also wrap a view inflated elsewhere. Once an
 * instance exists, none of its fields is null.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import ru.privitro.wrs.support.R;

public final class SupportFragmentSelectPortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView supportSelectPortalCompose;

  @NonNull
  public final MaterialToolbar supportSelectPortalToolbar;

  private SupportFragmentSelectPortalBinding(@NonNull LinearLayout rootView, @NonNull ComposeView supportSelectPortalCompose, @NonNull MaterialToolbar supportSelectPortalToolbar) {
    this.rootView = rootView;
    this.supportSelectPortalCompose = supportSelectPortalCompose;
    this.supportSelectPortalToolbar = supportSelectPortalToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFragmentSelectPortalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFragmentSelectPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.support_fragment_select_portal, parent, false);
    // When attaching is requested, the finished root is appended as the parent's last child; a
    // null parent then throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFragmentSelectPortalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.support_select_portal_compose;
      // The ComposeView is searched first, so when both children are absent the error reports
      // support_select_portal_compose.
      ComposeView supportSelectPortalCompose = ViewBindings.findChildViewById(rootView, id);
      if (supportSelectPortalCompose == null) {
        break missingId;
      }

      id = R.id.support_select_portal_toolbar;
      MaterialToolbar supportSelectPortalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportSelectPortalToolbar == null) {
        break missingId;
      }

      return new SupportFragmentSelectPortalBinding((LinearLayout) rootView, supportSelectPortalCompose, supportSelectPortalToolbar);
    }
    // id still holds the value of the lookup that failed, which is how the message names the right
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
