/*
 * Gives typed access to the fragment_act_download layout: a FrameLayout root holding an included
 * error block and a loading LinearLayout. inflate builds the tree and then calls bind. bind finds
 * both children by id, wraps the error include in a nested binding, and throws
 * NullPointerException naming the first id it cannot find.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptanceacts.R;

public final class FragmentActDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeErrorWrapContentBinding errorLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  private FragmentActDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeErrorWrapContentBinding errorLayout, @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given. Attaching is handled by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_act_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared throw below. id always holds the id being
    // searched, so the message names the right view.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested binding takes the include's root and resolves the views inside it itself.
      IncludeErrorWrapContentBinding binding_errorLayout = IncludeErrorWrapContentBinding.bind(errorLayout);

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentActDownloadBinding((FrameLayout) rootView, binding_errorLayout,
          loadingLayout);
    }
    // For example, if loadingLayout is absent, id is R.id.loadingLayout and its resource name ends
    // up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
