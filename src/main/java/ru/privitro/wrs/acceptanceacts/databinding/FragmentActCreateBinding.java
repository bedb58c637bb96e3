/*
 * Gives typed access to the fragment_act_create layout: a FrameLayout root, an included error
 * block and a loading LinearLayout. inflate creates the tree and passes its root to bind. bind
 * looks up each required child by id, wraps the error include in its own binding, and throws if
 * any view is absent, naming the missing id's resource.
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

public final class FragmentActCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeErrorWrapContentBinding errorLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  private FragmentActCreateBinding(@NonNull FrameLayout rootView,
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
  public static FragmentActCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root from parent's layout
    // params. Attaching itself happens only in the next step.
    View root = inflater.inflate(R.layout.fragment_act_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActCreateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the last id tried. For example, if errorLayout is found but loadingLayout is not, id is
    // R.id.loadingLayout and the message names that view.
    missingId: {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Only the include's root is found here; its own children are resolved by
      // IncludeErrorWrapContentBinding.bind.
      IncludeErrorWrapContentBinding binding_errorLayout = IncludeErrorWrapContentBinding.bind(errorLayout);

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout and throws ClassCastException
      // otherwise.
      return new FragmentActCreateBinding((FrameLayout) rootView, binding_errorLayout, loadingLayout
          );
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
