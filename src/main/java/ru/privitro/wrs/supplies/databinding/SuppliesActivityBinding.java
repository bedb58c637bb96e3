/*
 * Binds a FrameLayout root and one ProgressBar child. container is not a separate child: it is the
 * root itself, so container and getRoot return the same FrameLayout. bind looks up only the
 * progress bar and throws, naming it, if it is absent.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SuppliesActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar suppliesActivityProgress;

  /**
   * rootView and container receive the same object from bind.
   */
  private SuppliesActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar suppliesActivityProgress) {
    this.rootView = rootView;
    this.container = container;
    this.suppliesActivityProgress = suppliesActivityProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuppliesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuppliesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; addView below attaches the root when
    // asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.supplies_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuppliesActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast without any ID lookup. A root that is not a FrameLayout throws
      // ClassCastException here, before id has been assigned.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.supplies_activity_progress;
      ProgressBar suppliesActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (suppliesActivityProgress == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice: once as the root and once as container.
      return new SuppliesActivityBinding((FrameLayout) rootView, container, suppliesActivityProgress);
    }
    // Only supplies_activity_progress can reach this point, because it is the only lookup that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
