/*
 * Binds the include_error_wrap_content layout to a holder with the same three members as the other
 * error holder: header text, body text and refresh button under a LinearLayout root. The ids it
 * looks up carry the same names, and only the inflated layout resource differs. inflate builds the
 * tree and hands the root to bind. bind checks each child in turn and either returns the filled
 * holder or throws, naming the first absent id.
 */
package ru.privitro.wrs.acceptanceacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.acceptanceacts.R;

public final class IncludeErrorWrapContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorHeader;

  @NonNull
  public final MaterialButton errorRefreshButton;

  @NonNull
  public final TextView errorText;

  private IncludeErrorWrapContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorHeader, @NonNull MaterialButton errorRefreshButton,
      @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorHeader = errorHeader;
    this.errorRefreshButton = errorRefreshButton;
    this.errorText = errorText;
  }

  /**
   * Returns the root typed as LinearLayout rather than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorWrapContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorWrapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_error_wrap_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorWrapContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.errorHeader;
      TextView errorHeader = ViewBindings.findChildViewById(rootView, id);
      if (errorHeader == null) {
        break missingId;
      }

      id = R.id.errorRefreshButton;
      MaterialButton errorRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRefreshButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed. A root of another type
      // with every child present ends in a ClassCastException rather than the missing-view
      // message.
      return new IncludeErrorWrapContentBinding((LinearLayout) rootView, errorHeader,
          errorRefreshButton, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
