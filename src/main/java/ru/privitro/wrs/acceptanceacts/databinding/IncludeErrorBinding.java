/*
 * Holds the views of the include_error layout: a header text, a body text and a refresh button
 * under a LinearLayout root. Both inflate overloads pass the root to bind, which finds each child
 * by id in a fixed order and builds the holder only once all three are present. The first absent
 * child aborts with a NullPointerException naming its id. Fields are assigned once in the private
 * constructor, so a holder always points at one view tree.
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

public final class IncludeErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorHeader;

  @NonNull
  public final MaterialButton errorRefreshButton;

  @NonNull
  public final TextView errorText;

  private IncludeErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView errorHeader,
      @NonNull MaterialButton errorRefreshButton, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorHeader = errorHeader;
    this.errorRefreshButton = errorRefreshButton;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches. Attaching is done here
   * through addView, so attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static IncludeErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Order matters only for the report. If header and button are both absent, id still holds
      // errorHeader when the block is left, so the message ends in id/errorHeader.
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

      return new IncludeErrorBinding((LinearLayout) rootView, errorHeader, errorRefreshButton,
          errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
