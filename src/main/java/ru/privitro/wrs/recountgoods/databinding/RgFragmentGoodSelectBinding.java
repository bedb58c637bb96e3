/*
 * Binds the single-good selection layout: a search card with an edit field and a clear button, a
 * goods RecyclerView, an empty-message text and an included loading layout. bind checks the six
 * children in order and builds the binding only when all of them exist. Otherwise it throws with
 * the missing id's resource name. inflate simply creates the view tree and delegates to bind.
 */
package ru.privitro.wrs.recountgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.recountgoods.R;

public final class RgFragmentGoodSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearText;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final CardView llSearch;

  @NonNull
  public final RgLayoutLoadingBinding loading;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvEmptyMessage;

  private RgFragmentGoodSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearText, @NonNull EditText etSearch, @NonNull CardView llSearch,
      @NonNull RgLayoutLoadingBinding loading, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.clearText = clearText;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.loading = loading;
    this.rvGoods = rvGoods;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RgFragmentGoodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgFragmentGoodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root itself; it is added to parent below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.rg_fragment_good_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgFragmentGoodSelectBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block gives all failed lookups a single exit, and id records which lookup ran
    // last.
    missingId: {
      id = R.id.clearText;
      Button clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llSearch;
      CardView llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested bind runs before rvGoods and tvEmptyMessage are searched, so anything it throws
      // surfaces before those lookups.
      RgLayoutLoadingBinding binding_loading = RgLayoutLoadingBinding.bind(loading);

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which matches the type returned by getRoot.
      return new RgFragmentGoodSelectBinding((ConstraintLayout) rootView, clearText, etSearch,
          llSearch, binding_loading, rvGoods, tvEmptyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported here, during inflate or bind, rather than later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
