/*
 * Gives typed access to the two buttons of the fragment_exit_warning layout. The inflate overloads
 * load the layout and pass its root to bind, which finds both buttons by id before building the
 * instance. If either button is absent, bind throws naming its id.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.documentapplications.R;

public final class FragmentExitWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton warningDismiss;

  @NonNull
  public final AppCompatButton warningExit;

  private FragmentExitWarningBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton warningDismiss, @NonNull AppCompatButton warningExit) {
    this.rootView = rootView;
    this.warningDismiss = warningDismiss;
    this.warningExit = warningExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind gets the inflated root and not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exit_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing button breaks out with id set to that button's id; warning_dismiss is checked
    // first, so it is named when both are absent.
    missingId: {
      id = R.id.warning_dismiss;
      AppCompatButton warningDismiss = ViewBindings.findChildViewById(rootView, id);
      if (warningDismiss == null) {
        break missingId;
      }

      id = R.id.warning_exit;
      AppCompatButton warningExit = ViewBindings.findChildViewById(rootView, id);
      if (warningExit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentExitWarningBinding((LinearLayout) rootView, warningDismiss, warningExit);
    }
    // Turns the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
