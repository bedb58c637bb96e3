/*
 * Gives typed access to the item_support_comment layout: a LinearLayout root holding the tv_body,
 * tvCreateDate and tvReporter TextViews. Callers use an inflate overload, which builds the layout
 * and passes it to bind, or call bind on an existing root. bind checks each required child before
 * the instance is made, so a binding never has null fields.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.wrs.support.R;

public final class ItemSupportCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvReporter;

  private ItemSupportCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBody, @NonNull TextView tvCreateDate, @NonNull TextView tvReporter) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvCreateDate = tvCreateDate;
    this.tvReporter = tvReporter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_support_comment, parent, false);
    // The view is inflated unattached and added here; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportCommentBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in order, with id set before each lookup; for example, if tvCreateDate
    // is absent, the break leaves id as R.id.tvCreateDate and the message names that resource.
    missingId: {
      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvReporter;
      TextView tvReporter = ViewBindings.findChildViewById(rootView, id);
      if (tvReporter == null) {
        break missingId;
      }

      return new ItemSupportCommentBinding((LinearLayout) rootView, tvBody, tvCreateDate, tvReporter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
