/*
 * Binds the fragment_gord_select_item layout, rooted in a ConstraintLayout, to typed references
 * for six required child views, among them a search field, a progress bar, a list and a message
 * view. Inflation through either overload, or a direct call with an existing root, all meet in
 * bind. bind checks the ids in a fixed order and throws naming the first absent one, so a returned
 * binding has no null fields.
 */
package ru.privitro.wrs.goodsordering.databinding;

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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.goodsordering.R;

public final class FragmentGordSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRepeat;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  /**
   * Named progressBar here, while the good-list and order bindings call their indicator
   * pbLoadingList.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Private, so instances come only from bind.
   */
  private FragmentGordSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRepeat, @NonNull TextInputEditText etSearch,
      @NonNull TextInputLayout ilSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGordSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGordSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater only reads parent for layout params. The optional addView
    // below attaches the root and needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_gord_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGordSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id left at that view, skipping the return; only that path
    // reaches the throw below.
    missingId: {
      id = R.id.btnRepeat;
      MaterialButton btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Argument order must match the constructor's; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentGordSelectItemBinding((ConstraintLayout) rootView, btnRepeat, etSearch,
          ilSearch, progressBar, recyclerView, tvMessage);
    }
    // The numeric id becomes its full resource name, so a layout missing btnRepeat, the first view
    // checked, fails at once with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
