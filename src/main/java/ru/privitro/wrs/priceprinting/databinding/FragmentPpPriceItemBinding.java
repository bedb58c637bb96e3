/*
 * Wraps the inflated fragment_pp_price_item layout in an object holding typed, non-null references
 * to its views, so callers use fields instead of repeated id lookups. Both inflate methods end in
 * bind, which finds every id under the root, builds the nested app-bar binding and then passes all
 * references to the private constructor in a single call. If any required id is absent, no
 * instance is created and bind throws instead. The object keeps no mutable state of its own, only
 * these final references, and getRoot hands back the root to place in a fragment or parent.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.priceprinting.R;

public final class FragmentPpPriceItemBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the passed view
   * to this type, so the layout's top element must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a View but the nested binding for the app bar's layout, built by handing the view found
   * under R.id.appBar to ViewPpAppBarBinding.bind.
   */
  @NonNull
  public final ViewPpAppBarBinding appBar;

  @NonNull
  public final Barrier barrierCopyBottom;

  @NonNull
  public final Barrier barrierCopyTop;

  @NonNull
  public final Barrier barrierDateBottom;

  @NonNull
  public final Barrier barrierDateTop;

  @NonNull
  public final Barrier barrierInputBottom;

  @NonNull
  public final Barrier barrierInputTop;

  @NonNull
  public final Barrier barrierPriceType;

  @NonNull
  public final MaterialButton btnMinus;

  @NonNull
  public final MaterialButton btnPlus;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialCheckBox cbDateUpdate;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clNetworkState;

  @NonNull
  public final TextInputLayout ddPriceType;

  @NonNull
  public final EditText etCopyCount;

  @NonNull
  public final EditText etLocalCodeFrom;

  @NonNull
  public final EditText etLocalCodeTo;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call on
   * this field shows or hides all of them together.
   */
  @NonNull
  public final Group groupDate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AutoCompleteTextView spinnerPriceType;

  @NonNull
  public final TextView tvCopyCount;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvDateFrom;

  @NonNull
  public final MaterialTextView tvDateTo;

  @NonNull
  public final MaterialTextView tvDivider;

  @NonNull
  public final MaterialTextView tvDividerDate;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final MaterialTextView tvLocalCode;

  @NonNull
  public final TextView tvPriceType;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores each reference without further checks.
   */
  private FragmentPpPriceItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPpAppBarBinding appBar, @NonNull Barrier barrierCopyBottom,
      @NonNull Barrier barrierCopyTop, @NonNull Barrier barrierDateBottom,
      @NonNull Barrier barrierDateTop, @NonNull Barrier barrierInputBottom,
      @NonNull Barrier barrierInputTop, @NonNull Barrier barrierPriceType,
      @NonNull MaterialButton btnMinus, @NonNull MaterialButton btnPlus,
      @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnSave,
      @NonNull MaterialCheckBox cbDateUpdate, @NonNull ConstraintLayout clInput,
      @NonNull ConstraintLayout clNetworkState, @NonNull TextInputLayout ddPriceType,
      @NonNull EditText etCopyCount, @NonNull EditText etLocalCodeFrom,
      @NonNull EditText etLocalCodeTo, @NonNull Group groupDate, @NonNull ProgressBar progressBar,
      @NonNull AutoCompleteTextView spinnerPriceType, @NonNull TextView tvCopyCount,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvDateFrom,
      @NonNull MaterialTextView tvDateTo, @NonNull MaterialTextView tvDivider,
      @NonNull MaterialTextView tvDividerDate, @NonNull MaterialTextView tvError,
      @NonNull MaterialTextView tvLocalCode, @NonNull TextView tvPriceType) {
    // Plain assignment in parameter order; the @NonNull annotations on the fields hold only
    // because bind rejects any missing view before reaching the constructor.
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrierCopyBottom = barrierCopyBottom;
    this.barrierCopyTop = barrierCopyTop;
    this.barrierDateBottom = barrierDateBottom;
    this.barrierDateTop = barrierDateTop;
    this.barrierInputBottom = barrierInputBottom;
    this.barrierInputTop = barrierInputTop;
    this.barrierPriceType = barrierPriceType;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnRetry = btnRetry;
    this.btnSave = btnSave;
    this.cbDateUpdate = cbDateUpdate;
    this.clInput = clInput;
    this.clNetworkState = clNetworkState;
    this.ddPriceType = ddPriceType;
    this.etCopyCount = etCopyCount;
    this.etLocalCodeFrom = etLocalCodeFrom;
    this.etLocalCodeTo = etLocalCodeTo;
    this.groupDate = groupDate;
    this.progressBar = progressBar;
    this.spinnerPriceType = spinnerPriceType;
    this.tvCopyCount = tvCopyCount;
    this.tvDate = tvDate;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvDivider = tvDivider;
    this.tvDividerDate = tvDividerDate;
    this.tvError = tvError;
    this.tvLocalCode = tvLocalCode;
    this.tvPriceType = tvPriceType;
  }

  /**
   * Returns the same root that was inflated or passed to bind, typed as CoordinatorLayout rather
   * than View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent the root's layout_ attributes
   * get no LayoutParams from a container, so the three-argument form is the one to use when the
   * eventual parent is known.
   */
  @NonNull
  public static FragmentPpPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root afterwards, so parent still
   * supplies LayoutParams while bind receives the layout root rather than the parent, which
   * inflate would return if it attached. When attachToParent is true, parent must be non-null,
   * since addView is called on it directly.
   */
  @NonNull
  public static FragmentPpPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pp_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in field declaration order and returns a binding only
   * when all were found; findChildViewById yields null for an absent id rather than throwing.
   */
  @NonNull
  public static FragmentPpPriceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id first and then looks it up, so after a break id holds the one that
    // failed. For example, if a layout lacks both btnMinus and tvError, the walk stops at btnMinus
    // and the exception names only that one; tvError is never reached.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so any exception from
      // ViewPpAppBarBinding.bind propagates from here before later ids are checked.
      ViewPpAppBarBinding binding_appBar = ViewPpAppBarBinding.bind(appBar);

      id = R.id.barrierCopyBottom;
      Barrier barrierCopyBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierCopyBottom == null) {
        break missingId;
      }

      id = R.id.barrierCopyTop;
      Barrier barrierCopyTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierCopyTop == null) {
        break missingId;
      }

      id = R.id.barrierDateBottom;
      Barrier barrierDateBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierDateBottom == null) {
        break missingId;
      }

      id = R.id.barrierDateTop;
      Barrier barrierDateTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierDateTop == null) {
        break missingId;
      }

      id = R.id.barrierInputBottom;
      Barrier barrierInputBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierInputBottom == null) {
        break missingId;
      }

      id = R.id.barrierInputTop;
      Barrier barrierInputTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierInputTop == null) {
        break missingId;
      }

      id = R.id.barrierPriceType;
      Barrier barrierPriceType = ViewBindings.findChildViewById(rootView, id);
      if (barrierPriceType == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      MaterialButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      MaterialButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbDateUpdate;
      MaterialCheckBox cbDateUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cbDateUpdate == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.clNetworkState;
      ConstraintLayout clNetworkState = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkState == null) {
        break missingId;
      }

      id = R.id.ddPriceType;
      TextInputLayout ddPriceType = ViewBindings.findChildViewById(rootView, id);
      if (ddPriceType == null) {
        break missingId;
      }

      id = R.id.etCopyCount;
      EditText etCopyCount = ViewBindings.findChildViewById(rootView, id);
      if (etCopyCount == null) {
        break missingId;
      }

      id = R.id.etLocalCodeFrom;
      EditText etLocalCodeFrom = ViewBindings.findChildViewById(rootView, id);
      if (etLocalCodeFrom == null) {
        break missingId;
      }

      id = R.id.etLocalCodeTo;
      EditText etLocalCodeTo = ViewBindings.findChildViewById(rootView, id);
      if (etLocalCodeTo == null) {
        break missingId;
      }

      id = R.id.groupDate;
      Group groupDate = ViewBindings.findChildViewById(rootView, id);
      if (groupDate == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinnerPriceType;
      AutoCompleteTextView spinnerPriceType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPriceType == null) {
        break missingId;
      }

      id = R.id.tvCopyCount;
      TextView tvCopyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateFrom;
      MaterialTextView tvDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFrom == null) {
        break missingId;
      }

      id = R.id.tvDateTo;
      MaterialTextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTo == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      MaterialTextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvDividerDate;
      MaterialTextView tvDividerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDividerDate == null) {
        break missingId;
      }

      id = R.id.tvError;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLocalCode;
      MaterialTextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      id = R.id.tvPriceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a CoordinatorLayout, a case the null checks above do not cover.
      return new FragmentPpPriceItemBinding((CoordinatorLayout) rootView, binding_appBar,
          barrierCopyBottom, barrierCopyTop, barrierDateBottom, barrierDateTop, barrierInputBottom,
          barrierInputTop, barrierPriceType, btnMinus, btnPlus, btnRetry, btnSave, cbDateUpdate,
          clInput, clNetworkState, ddPriceType, etCopyCount, etLocalCodeFrom, etLocalCodeTo,
          groupDate, progressBar, spinnerPriceType, tvCopyCount, tvDate, tvDateFrom, tvDateTo,
          tvDivider, tvDividerDate, tvError, tvLocalCode, tvPriceType);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, of
    // the form package:type/entry, so the message identifies the view by name, and it throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException; nothing is partially built, since
    // the constructor was never called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
