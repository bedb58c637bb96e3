/*
 * Holds typed references to the views of the fragment_input_transaction layout: a request button,
 * six text fields and a nested toolbar binding. inflate builds the view tree and passes it to
 * bind. bind looks up each required child by id in a fixed order. It either returns a binding
 * holding all of them or throws naming the first id it could not find. The root view must be a
 * LinearLayout, since bind casts it.
 */
package ru.privitro.wrs.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.privitro.wrs.transaction.R;

public final class FragmentInputTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRequestTransaction;

  @NonNull
  public final TextInputEditText etCardNumber;

  @NonNull
  public final EditText etPeriodFrom;

  @NonNull
  public final EditText etPeriodTo;

  @NonNull
  public final TextInputEditText etShopName;

  @NonNull
  public final TextInputEditText etShopNumber;

  @NonNull
  public final TextInputEditText etTransactionId;

  @NonNull
  public final ViewTransactionToolbarBinding toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every field for null.
   */
  private FragmentInputTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRequestTransaction, @NonNull TextInputEditText etCardNumber,
      @NonNull EditText etPeriodFrom, @NonNull EditText etPeriodTo,
      @NonNull TextInputEditText etShopName, @NonNull TextInputEditText etShopNumber,
      @NonNull TextInputEditText etTransactionId, @NonNull ViewTransactionToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnRequestTransaction = btnRequestTransaction;
    this.etCardNumber = etCardNumber;
    this.etPeriodFrom = etPeriodFrom;
    this.etPeriodTo = etPeriodTo;
    this.etShopName = etShopName;
    this.etShopNumber = etShopNumber;
    this.etTransactionId = etTransactionId;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated layout root, not the parent, is returned to bind;
    // when attachToParent is true the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputTransactionBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the view being searched for, so after a break it names the
    // one that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and reaching
    // the exception below.
    missingId: {
      id = R.id.btnRequestTransaction;
      AppCompatButton btnRequestTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestTransaction == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      TextInputEditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etPeriodFrom;
      EditText etPeriodFrom = ViewBindings.findChildViewById(rootView, id);
      if (etPeriodFrom == null) {
        break missingId;
      }

      id = R.id.etPeriodTo;
      EditText etPeriodTo = ViewBindings.findChildViewById(rootView, id);
      if (etPeriodTo == null) {
        break missingId;
      }

      id = R.id.etShopName;
      TextInputEditText etShopName = ViewBindings.findChildViewById(rootView, id);
      if (etShopName == null) {
        break missingId;
      }

      id = R.id.etShopNumber;
      TextInputEditText etShopNumber = ViewBindings.findChildViewById(rootView, id);
      if (etShopNumber == null) {
        break missingId;
      }

      id = R.id.etTransactionId;
      TextInputEditText etTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and then wrapped in its own binding through
      // ViewTransactionToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewTransactionToolbarBinding binding_toolbar = ViewTransactionToolbarBinding.bind(toolbar);

      return new FragmentInputTransactionBinding((LinearLayout) rootView, btnRequestTransaction,
          etCardNumber, etPeriodFrom, etPeriodTo, etShopName, etShopNumber, etTransactionId,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
