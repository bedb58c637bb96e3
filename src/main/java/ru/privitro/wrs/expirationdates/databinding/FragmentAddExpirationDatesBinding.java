/*
 * Binds the fragment_add_expiration_dates layout: a ConstraintLayout root holding a finish button,
 * a progress bar and a goods RecyclerView. Both inflate overloads inflate without attaching and
 * pass the root to bind. bind looks up each required child by id in a fixed order, then either
 * builds the binding or throws, naming the first id it could not find. The one-argument inflate
 * leaves the view detached, for callers that add it themselves.
 */
package ru.privitro.wrs.expirationdates.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.expirationdates.R;

public final class FragmentAddExpirationDatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerGoods;

  private FragmentAddExpirationDatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFinish, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerGoods) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.progressIndicator = progressIndicator;
    this.recyclerGoods = recyclerGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddExpirationDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddExpirationDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root; parent still supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_expiration_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddExpirationDatesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is btnFinish, progressIndicator, recyclerGoods; if two of them are missing,
    // only the earlier one is reported.
    missingId: {
      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerGoods;
      RecyclerView recyclerGoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGoods == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentAddExpirationDatesBinding((ConstraintLayout) rootView, btnFinish,
          progressIndicator, recyclerGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
