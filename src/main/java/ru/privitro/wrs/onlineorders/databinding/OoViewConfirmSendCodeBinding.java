/*
 * Gives typed access to the oo_view_confirm_send_code layout, whose ConstraintLayout root holds a
 * cancel control typed as TextView, a send button and a title. Instances come only from bind,
 * reached directly or through either inflate overload, and only after all three children are
 * found.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoViewConfirmSendCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final TextView tvSendCodeTitle;

  private OoViewConfirmSendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull AppCompatButton btnSend,
      @NonNull TextView tvSendCodeTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.tvSendCodeTitle = tvSendCodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OoViewConfirmSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoViewConfirmSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still applies the parent's layout parameters
    // to the root; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.oo_view_confirm_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoViewConfirmSendCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The declared type is TextView, so any TextView subclass with this ID, Button included, is
      // accepted.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tvSendCodeTitle;
      TextView tvSendCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCodeTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // before the binding is built.
      return new OoViewConfirmSendCodeBinding((ConstraintLayout) rootView, btnCancel, btnSend,
          tvSendCodeTitle);
    }
    // Reached only through a break, with id naming the failed lookup; for instance, if btnCancel
    // is found but btnSend is absent, the message names btnSend and tvSendCodeTitle is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
