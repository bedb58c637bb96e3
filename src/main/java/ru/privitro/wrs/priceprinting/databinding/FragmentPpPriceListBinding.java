/*
 * Binds the fragment_pp_price_list layout the same way as the item binding, over a smaller set of
 * views: the app bar, the local-code and date inputs with their barriers and date group, the save
 * button, the date-update checkbox and the network-state container. Either inflate variant ends in
 * bind, which looks up each id, wraps the app bar in its own binding and calls the private
 * constructor once. A missing id throws instead of yielding an instance.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.priceprinting.R;

public final class FragmentPpPriceListBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind's cast requires the layout's top element to be a
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the app bar, built from the view found under R.id.appBar rather than stored
   * as a View.
   */
  @NonNull
  public final ViewPpAppBarBinding appBar;

  @NonNull
  public final Barrier barrierDateBottom;

  @NonNull
  public final Barrier barrierDateTop;

  @NonNull
  public final Barrier barrierInputBottom;

  @NonNull
  public final Barrier barrierInputTop;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialCheckBox cbDateUpdate;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clNetworkState;

  @NonNull
  public final EditText etLocalCodeFrom;

  @NonNull
  public final EditText etLocalCodeTo;

  /**
   * A ConstraintLayout Group; visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group groupDate;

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
  public final MaterialTextView tvLocalCode;

  /**
   * Only bind calls this, after each view was found, so the fields are non-null without further
   * checks here.
   */
  private FragmentPpPriceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPpAppBarBinding appBar, @NonNull Barrier barrierDateBottom,
      @NonNull Barrier barrierDateTop, @NonNull Barrier barrierInputBottom,
      @NonNull Barrier barrierInputTop, @NonNull MaterialButton btnSave,
      @NonNull MaterialCheckBox cbDateUpdate, @NonNull ConstraintLayout clInput,
      @NonNull ConstraintLayout clNetworkState, @NonNull EditText etLocalCodeFrom,
      @NonNull EditText etLocalCodeTo, @NonNull Group groupDate, @NonNull MaterialTextView tvDate,
      @NonNull MaterialTextView tvDateFrom, @NonNull MaterialTextView tvDateTo,
      @NonNull MaterialTextView tvDivider, @NonNull MaterialTextView tvDividerDate,
      @NonNull MaterialTextView tvLocalCode) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrierDateBottom = barrierDateBottom;
    this.barrierDateTop = barrierDateTop;
    this.barrierInputBottom = barrierInputBottom;
    this.barrierInputTop = barrierInputTop;
    this.btnSave = btnSave;
    this.cbDateUpdate = cbDateUpdate;
    this.clInput = clInput;
    this.clNetworkState = clNetworkState;
    this.etLocalCodeFrom = etLocalCodeFrom;
    this.etLocalCodeTo = etLocalCodeTo;
    this.groupDate = groupDate;
    this.tvDate = tvDate;
    this.tvDateFrom = tvDateFrom;
    this.tvDateTo = tvDateTo;
    this.tvDivider = tvDivider;
    this.tvDividerDate = tvDividerDate;
    this.tvLocalCode = tvLocalCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no LayoutParams derived from a container.
   */
  @NonNull
  public static FragmentPpPriceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root manually when asked, so bind always receives the layout
   * root; parent must be non-null if attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentPpPriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pp_price_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in field declaration order; findChildViewById yields null for an absent id, which
   * ends the block early.
   */
  @NonNull
  public static FragmentPpPriceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it names the first missing view; for
    // example, if btnSave and tvLocalCode are both absent, only btnSave is reported.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here before the remaining ids are
      // checked.
      ViewPpAppBarBinding binding_appBar = ViewPpAppBarBinding.bind(appBar);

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

      id = R.id.tvLocalCode;
      MaterialTextView tvLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCode == null) {
        break missingId;
      }

      // Runs only if all lookups succeeded; the cast throws ClassCastException rather than the
      // missing-view error if the root has another type.
      return new FragmentPpPriceListBinding((CoordinatorLayout) rootView, binding_appBar,
          barrierDateBottom, barrierDateTop, barrierInputBottom, barrierInputTop, btnSave,
          cbDateUpdate, clInput, clNetworkState, etLocalCodeFrom, etLocalCodeTo, groupDate, tvDate,
          tvDateFrom, tvDateTo, tvDivider, tvDividerDate, tvLocalCode);
    }
    // Only reached by a break; converts the failing id to its full resource name,
    // package:type/entry, for the message, and throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException; no binding object exists at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
