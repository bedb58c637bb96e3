/*
 * Gives typed access to the fragment_select_sap layout: a search field and its layout, a
 * RecyclerView, a progress bar, a message text, a retry button and a toolbar exposed as its own
 * binding. inflate creates the layout and delegates to bind. bind checks seven ids in order, wraps
 * the toolbar through ViewSupportToolbarBinding.bind and then calls the private constructor. The
 * first id not found stops bind with a NullPointerException naming it, and the finished binding
 * returns its CoordinatorLayout through getRoot.
 */
package ru.privitro.wrs.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.support.R;

public final class FragmentSelectSapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout ilSearch;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the toolbar rather than a raw view, so the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final ViewSupportToolbarBinding toolbar;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Several parameters share broad view types with their neighbours, so the argument order in bind
   * must follow this list.
   */
  private FragmentSelectSapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull TextInputEditText etSearch,
      @NonNull TextInputLayout ilSearch, @NonNull ProgressBar progressCircular,
      @NonNull RecyclerView recyclerView, @NonNull ViewSupportToolbarBinding toolbar,
      @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.etSearch = etSearch;
    this.ilSearch = ilSearch;
    this.progressCircular = progressCircular;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static FragmentSelectSapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view returned is the layout root itself; parent, if given,
    // only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_select_sap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSapBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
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

      id = R.id.progressCircular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its binding is kept; the wrapping happens before
      // tvMessage is checked, so anything the nested bind throws comes first.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewSupportToolbarBinding binding_toolbar = ViewSupportToolbarBinding.bind(toolbar);

      id = R.id.tvMessage;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast requires a CoordinatorLayout.
      return new FragmentSelectSapBinding((CoordinatorLayout) rootView, btnRetry, etSearch,
          ilSearch, progressCircular, recyclerView, binding_toolbar, tvMessage);
    }
    // For example, with etSearch absent, btnRetry passes, id is left at R.id.etSearch, and the
    // message ends with that resource's full name, such as package:id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
