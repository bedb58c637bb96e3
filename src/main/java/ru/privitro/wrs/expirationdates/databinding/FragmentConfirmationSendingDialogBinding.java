/*
 * Binds the fragment_confirmation_sending_dialog layout: a ConstraintLayout root with a title, two
 * cards with count and info texts, and a row holding two buttons of different classes. inflate
 * produces the detached root and attaches it only on request. bind then resolves all ten child ids
 * one at a time, in the order the fields are declared. The first id that resolves to nothing stops
 * the lookup, and its resource name is thrown in a NullPointerException, so a binding is never
 * built with a missing view.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.expirationdates.R;

public final class FragmentConfirmationSendingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TableRow bottoms;

  @NonNull
  public final MaterialButton btnChange;

  /**
   * Declared as AppCompatButton while btnChange is a MaterialButton; if the layout gives this id a
   * view of an incompatible class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final TextView countSold;

  @NonNull
  public final TextView countUnsold;

  @NonNull
  public final TextView infoSold;

  @NonNull
  public final TextView infoUnsold;

  @NonNull
  public final CardView sold;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CardView unsold;

  private FragmentConfirmationSendingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableRow bottoms, @NonNull MaterialButton btnChange,
      @NonNull AppCompatButton btnFinish, @NonNull TextView countSold,
      @NonNull TextView countUnsold, @NonNull TextView infoSold, @NonNull TextView infoUnsold,
      @NonNull CardView sold, @NonNull TextView tvTitle, @NonNull CardView unsold) {
    this.rootView = rootView;
    this.bottoms = bottoms;
    this.btnChange = btnChange;
    this.btnFinish = btnFinish;
    this.countSold = countSold;
    this.countUnsold = countUnsold;
    this.infoSold = infoSold;
    this.infoUnsold = infoUnsold;
    this.sold = sold;
    this.tvTitle = tvTitle;
    this.unsold = unsold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationSendingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationSendingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the dialog content detached; callers that pass attachToParent as true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirmation_sending_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationSendingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried in alphabetical order, from bottoms to unsold; with both countSold and unsold
    // missing, only countSold is reported, because the block is left at its first failure.
    missingId: {
      id = R.id.bottoms;
      TableRow bottoms = ViewBindings.findChildViewById(rootView, id);
      if (bottoms == null) {
        break missingId;
      }

      id = R.id.btnChange;
      MaterialButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.countSold;
      // Each lookup result is assigned to its declared type, so an id that exists with an
      // incompatible view class fails with ClassCastException here rather than with a missing-view
      // error.
      TextView countSold = ViewBindings.findChildViewById(rootView, id);
      if (countSold == null) {
        break missingId;
      }

      id = R.id.countUnsold;
      TextView countUnsold = ViewBindings.findChildViewById(rootView, id);
      if (countUnsold == null) {
        break missingId;
      }

      id = R.id.infoSold;
      TextView infoSold = ViewBindings.findChildViewById(rootView, id);
      if (infoSold == null) {
        break missingId;
      }

      id = R.id.infoUnsold;
      TextView infoUnsold = ViewBindings.findChildViewById(rootView, id);
      if (infoUnsold == null) {
        break missingId;
      }

      id = R.id.sold;
      CardView sold = ViewBindings.findChildViewById(rootView, id);
      if (sold == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unsold;
      CardView unsold = ViewBindings.findChildViewById(rootView, id);
      if (unsold == null) {
        break missingId;
      }

      return new FragmentConfirmationSendingDialogBinding((ConstraintLayout) rootView, bottoms,
          btnChange, btnFinish, countSold, countUnsold, infoSold, infoUnsold, sold, tvTitle,
          unsold);
    }
    // id still holds the value of the failed lookup at this point, because every assignment to it
    // comes before its own null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
