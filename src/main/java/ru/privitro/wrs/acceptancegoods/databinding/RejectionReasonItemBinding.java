/*
 * Holds typed references to the rejection_reason_item layout, whose FrameLayout root wraps one
 * text view. inflate creates the layout and passes its root to bind, which needs only the text
 * view to be found by ID.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptancegoods.R;

/**
 * A ViewBinding class for layout "rejection_reason_item".
 */
public final class RejectionReasonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView tvReasonName;

  private RejectionReasonItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TextView tvReasonName) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tvReasonName = tvReasonName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectionReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RejectionReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation, so the FrameLayout root is returned; asking to attach with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.rejection_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectionReasonItemBinding bind(@NonNull View rootView) {
    // The root fills flRoot directly, because the child lookup below searches only under the root;
    // flRoot and getRoot() are therefore the same object.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvReasonName;
      TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonName == null) {
        break missingId;
      }

      return new RejectionReasonItemBinding((FrameLayout) rootView, flRoot, tvReasonName);
    }
    // Only tvReasonName can be missing here, so its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
