/*
 * Gives typed access to the oo_view_pincode layout: a ConstraintLayout root with a next button, a
 * resend control, an EditText, a progress bar, an error text, a title, four texts tvPin0 to tvPin3
 * and a plain View vPinClickable. Either inflate overload hands its new root to bind, which
 * resolves all eleven children in declared order and builds the binding only when every one is
 * present, so each field is non-null for the binding's lifetime.
 */
package ru.privitro.wrs.onlineorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.onlineorders.R;

public final class OoViewPincodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final TextView btnSendCodeAgain;

  @NonNull
  public final EditText etPinCode;

  @NonNull
  public final ProgressBar pbCompleteOrder;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPin0;

  @NonNull
  public final TextView tvPin1;

  @NonNull
  public final TextView tvPin2;

  @NonNull
  public final TextView tvPin3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so its lookup accepts a child of any View class with this ID.
   */
  @NonNull
  public final View vPinClickable;

  /**
   * The parameter order matches the lookup order in bind, so a new child has to be added to the
   * field list, this signature, bind's lookups and the final constructor call together.
   */
  private OoViewPincodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull TextView btnSendCodeAgain, @NonNull EditText etPinCode,
      @NonNull ProgressBar pbCompleteOrder, @NonNull TextView tvError, @NonNull TextView tvPin0,
      @NonNull TextView tvPin1, @NonNull TextView tvPin2, @NonNull TextView tvPin3,
      @NonNull TextView tvTitle, @NonNull View vPinClickable) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendCodeAgain = btnSendCodeAgain;
    this.etPinCode = etPinCode;
    this.pbCompleteOrder = pbCompleteOrder;
    this.tvError = tvError;
    this.tvPin0 = tvPin0;
    this.tvPin1 = tvPin1;
    this.tvPin2 = tvPin2;
    this.tvPin3 = tvPin3;
    this.tvTitle = tvTitle;
    this.vPinClickable = vPinClickable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OoViewPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root then carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OoViewPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater so that its return value is the new root; addView
    // attaches afterwards only if asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.oo_view_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OoViewPincodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Eleven lookups run in sequence, each setting id before searching; for example, if etPinCode
    // and tvPin2 are both absent, the break after etPinCode leaves id on it, and the remaining
    // eight lookups never run.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSendCodeAgain;
      TextView btnSendCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCodeAgain == null) {
        break missingId;
      }

      id = R.id.etPinCode;
      EditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.pbCompleteOrder;
      ProgressBar pbCompleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (pbCompleteOrder == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPin0;
      TextView tvPin0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin0 == null) {
        break missingId;
      }

      id = R.id.tvPin1;
      TextView tvPin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin1 == null) {
        break missingId;
      }

      id = R.id.tvPin2;
      TextView tvPin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin2 == null) {
        break missingId;
      }

      id = R.id.tvPin3;
      TextView tvPin3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPin3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPinClickable;
      View vPinClickable = ViewBindings.findChildViewById(rootView, id);
      if (vPinClickable == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eleven
      // children were already found.
      return new OoViewPincodeBinding((ConstraintLayout) rootView, btnNext, btnSendCodeAgain,
          etPinCode, pbCompleteOrder, tvError, tvPin0, tvPin1, tvPin2, tvPin3, tvTitle,
          vPinClickable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
