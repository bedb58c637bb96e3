/*
 * Inflates or wraps dialog_return_to_work and binds its LinearLayout root, a Button btnReturn and
 * a Material TextInputEditText returnCommentary. bind checks the button first and the text field
 * second. It returns a binding only when both exist and otherwise throws with the name of the
 * first missing ID.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.privitro.wrs.lib.R;

public final class DialogReturnToWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final TextInputEditText returnCommentary;

  private DialogReturnToWorkBinding(@NonNull LinearLayout rootView, @NonNull Button btnReturn,
      @NonNull TextInputEditText returnCommentary) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.returnCommentary = returnCommentary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReturnToWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnToWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_return_to_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnToWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnReturn;
      Button btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.returnCommentary;
      // The target type is inferred from the declaration. A view with this ID that is not a
      // TextInputEditText therefore fails with ClassCastException instead of the missing-ID error.
      TextInputEditText returnCommentary = ViewBindings.findChildViewById(rootView, id);
      if (returnCommentary == null) {
        break missingId;
      }

      return new DialogReturnToWorkBinding((LinearLayout) rootView, btnReturn, returnCommentary);
    }
    // Example: with btnReturn present but returnCommentary absent, id holds R.id.returnCommentary
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
