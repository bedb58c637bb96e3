/*
 * Binds the sup_view_pallet layout, rooted in a ConstraintLayout, to two image buttons, an
 * editable pallet field and a title. The inflate methods inflate the layout unattached, optionally
 * add it to a parent, and then delegate to bind. bind resolves the four children in a fixed order
 * and passes them to the private constructor. The binding attaches no listeners or input handling,
 * so all behaviour is wired by callers through the public fields.
 */
package ru.privitro.wrs.supplies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.supplies.R;

public final class SupViewPalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnLeft and btnRight are ImageViews rather than Buttons; they respond to taps once the layout
   * marks them clickable or a caller sets a click listener.
   */
  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  /**
   * The binding adds no filter or watcher here, so text read from this field arrives exactly as
   * typed.
   */
  @NonNull
  public final EditText etPallets;

  @NonNull
  public final TextView tvTitle;

  private SupViewPalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull EditText etPallets, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etPallets = etPallets;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupViewPalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupViewPalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sup_view_pallet, parent, false);
    // With attachToParent true, parent must be non-null or this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupViewPalletBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order btnLeft, btnRight, etPallets, tvTitle and stop at the first miss;
    // if btnRight and tvTitle are both absent, only btnRight is reported.
    missingId: {
      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.etPallets;
      EditText etPallets = ViewBindings.findChildViewById(rootView, id);
      if (etPallets == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SupViewPalletBinding((ConstraintLayout) rootView, btnLeft, btnRight, etPallets,
          tvTitle);
    }
    // The numeric id is converted to its package:id/name form so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
