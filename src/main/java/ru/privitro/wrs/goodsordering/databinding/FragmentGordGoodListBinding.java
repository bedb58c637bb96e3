/*
 * Binds the fragment_gord_good_list layout, rooted in a ConstraintLayout, to typed references for
 * its fourteen required child views, among them two constraint barriers, the list, a search field,
 * a loading indicator and several text views. Either inflate overload creates the view tree and
 * hands it to bind, while bind alone wraps a tree built elsewhere. bind looks each id up in a
 * fixed order and throws on the first one absent, so callers get either every field filled or no
 * binding at all.
 */
package ru.privitro.wrs.goodsordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.goodsordering.R;

public final class FragmentGordGoodListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing; it is bound so code can reach it
   * like any other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final MaterialButton btnRepeat;

  @NonNull
  public final Chip chipTime;

  @NonNull
  public final MaterialCardView cvSupplier;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final ProgressBar pbLoadingList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvDeliveryDate;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNextDeliveryDate;

  @NonNull
  public final MaterialTextView tvOrderDate;

  /**
   * Private, so instances only come from bind once each lookup has returned a view; the parameter
   * order must match the call at the end of bind.
   */
  private FragmentGordGoodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier1, @NonNull MaterialButton btnRepeat,
      @NonNull Chip chipTime, @NonNull MaterialCardView cvSupplier,
      @NonNull TextInputEditText etSearch, @NonNull TextInputLayout ilSearch,
      @NonNull ProgressBar pbLoadingList, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvDeliveryDate, @NonNull MaterialTextView tvMessage,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvNextDeliveryDate,
      @NonNull MaterialTextView tvOrderDate) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.btnRepeat = btnRepeat;
    this.chipTime = chipTime;
    this.cvSupplier = cvSupplier;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.pbLoadingList = pbLoadingList;
    this.recyclerView = recyclerView;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvNextDeliveryDate = tvNextDeliveryDate;
    this.tvOrderDate = tvOrderDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGordGoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-based layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGordGoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params for that parent while the view stays detached. Attaching then happens only on
    // request, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gord_good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGordGoodListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view it looked for.
    // Success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // of them, for example barrier before tvOrderDate.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      MaterialButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.chipTime;
      Chip chipTime = ViewBindings.findChildViewById(rootView, id);
      if (chipTime == null) {
        break missingId;
      }

      id = R.id.cvSupplier;
      MaterialCardView cvSupplier = ViewBindings.findChildViewById(rootView, id);
      if (cvSupplier == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ilSearch;
      TextInputLayout ilSearch = ViewBindings.findChildViewById(rootView, id);
      if (ilSearch == null) {
        break missingId;
      }

      id = R.id.pbLoadingList;
      ProgressBar pbLoadingList = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDate;
      MaterialTextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNextDeliveryDate;
      MaterialTextView tvNextDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      MaterialTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      // The cast assumes the passed root is the ConstraintLayout from this layout; another root
      // type raises ClassCastException here, after every lookup has passed.
      return new FragmentGordGoodListBinding((ConstraintLayout) rootView, barrier, barrier1,
          btnRepeat, chipTime, cvSupplier, etSearch, ilSearch, pbLoadingList, recyclerView,
          tvDeliveryDate, tvMessage, tvName, tvNextDeliveryDate, tvOrderDate);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, such as one ending in id/tvMessage when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
