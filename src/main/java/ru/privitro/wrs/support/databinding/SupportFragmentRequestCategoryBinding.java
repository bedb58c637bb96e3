/*
 * Binds the support_fragment_request_category layout: a LinearLayout root with a MaterialToolbar
 * and a ComposeView. inflate builds the view tree and hands its root to bind. bind looks up both
 * children and only then constructs the binding; a missing child raises NullPointerException
 * naming its resource.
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

public final class SupportFragmentRequestCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView supportRequestCategoryCompose;

  @NonNull
  public final MaterialToolbar supportRequestCategoryToolbar;

  private SupportFragmentRequestCategoryBinding(@NonNull LinearLayout rootView, @NonNull ComposeView supportRequestCategoryCompose, @NonNull MaterialToolbar supportRequestCategoryToolbar) {
    this.rootView = rootView;
    this.supportRequestCategoryCompose = supportRequestCategoryCompose;
    this.supportRequestCategoryToolbar = supportRequestCategoryToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, typed more narrowly than the View that the
    // ViewBinding contract asks for.
    return rootView;
  }

  @NonNull
  public static SupportFragmentRequestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFragmentRequestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches; when attaching is
    // requested, addView below does it.
    View root = inflater.inflate(R.layout.support_fragment_request_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFragmentRequestCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.support_request_category_compose;
      ComposeView supportRequestCategoryCompose = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestCategoryCompose == null) {
        break missingId;
      }

      id = R.id.support_request_category_toolbar;
      MaterialToolbar supportRequestCategoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (supportRequestCategoryToolbar == null) {
        break missingId;
      }

      return new SupportFragmentRequestCategoryBinding((LinearLayout) rootView, supportRequestCategoryCompose, supportRequestCategoryToolbar);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
