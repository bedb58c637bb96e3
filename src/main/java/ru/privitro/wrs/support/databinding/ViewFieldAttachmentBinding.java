/*
 * Wraps the view_field_attachment layout, exposing its LinearLayout root, the btn_attach Button
 * and a RecyclerView. bind looks up btn_attach and then recyclerView, and constructs the binding
 * only when both exist. inflate first inflates the layout and then calls bind.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.wrs.support.R;

public final class ViewFieldAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAttach;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewFieldAttachmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnAttach, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAttach = btnAttach;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFieldAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, for a caller that adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFieldAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_field_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFieldAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_attach;
      // ViewBindings.findChildViewById returns null rather than throwing when the id is absent,
      // which lets the break pattern report the missing view.
      Button btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; calling bind on any other view type throws
      // ClassCastException once both children are found.
      return new ViewFieldAttachmentBinding((LinearLayout) rootView, btnAttach, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
