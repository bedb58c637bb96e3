/*
 * Binds the fragment_reasons_dialog layout, whose root is a LinearLayout, to typed fields for one
 * button, one RecyclerView and one TextView. Both inflate overloads inflate the layout detached
 * and delegate to bind. bind resolves the three ids in the order btnPositive, rvReasons, tvTitle.
 * It then either builds the binding through the private constructor or throws naming the first id
 * it could not find.
 */
package ru.privitro.wrs.acceptancegoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.acceptancegoods.R;

public final class FragmentReasonsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvTitle;

  private FragmentReasonsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPositive, @NonNull RecyclerView rvReasons,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.rvReasons = rvReasons;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReasonsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the caller gets a detached root and adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasonsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching happens in the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reasons_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReasonsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btnPositive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentReasonsDialogBinding((LinearLayout) rootView, btnPositive, rvReasons,
          tvTitle);
    }
    // For example, if only tvTitle is absent, id still holds R.id.tvTitle and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
