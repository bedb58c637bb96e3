/*
 * Wraps the include_empty layout, a LinearLayout root holding one refresh button. Both inflate
 * overloads end in bind, which looks up the button by id and builds the holder, or throws a
 * NullPointerException naming the id when the button is absent.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.acceptanceacts.R;

public final class IncludeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton emptyRefreshButton;

  private IncludeEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton emptyRefreshButton) {
    this.rootView = rootView;
    this.emptyRefreshButton = emptyRefreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is detached and gets no layout params from a container.
   */
  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params for the root and never attaches it. The
   * root is added by hand only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.emptyRefreshButton;
      MaterialButton emptyRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefreshButton == null) {
        break missingId;
      }

      return new IncludeEmptyBinding((LinearLayout) rootView, emptyRefreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
