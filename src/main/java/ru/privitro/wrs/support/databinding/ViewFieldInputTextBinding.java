/*
 * Binds view_field_input_text, whose root is a Material TextInputLayout wrapping the edit_text
 * TextInputEditText. inflate builds the layout and calls bind, which needs only that one child; a
 * missing edit_text raises NullPointerException with its resource name.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.privitro.wrs.support.R;

public final class ViewFieldInputTextBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  private ViewFieldInputTextBinding(@NonNull TextInputLayout rootView, @NonNull TextInputEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    // Returns the TextInputLayout root itself, not a separate container.
    return rootView;
  }

  @NonNull
  public static ViewFieldInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFieldInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_field_input_text, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the view is added only after inflation, so
      // the returned root stays the TextInputLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFieldInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // A root of any type other than TextInputLayout throws ClassCastException at this cast.
      return new ViewFieldInputTextBinding((TextInputLayout) rootView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
