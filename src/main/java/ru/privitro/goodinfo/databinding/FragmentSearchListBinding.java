/*
 * Holds typed references to the views of the fragment_search_list layout: a root LinearLayout, the
 * goods RecyclerView, a count TextView, and nested bindings for the loading screen and the
 * toolbar. Both inflate overloads end in bind. bind looks up each child by id in a fixed order and
 * builds the holder only when all of them are found; otherwise it throws with the resource name of
 * the first id that failed. The loading and toolbar views are passed on to their own bind methods,
 * so an id missing inside them fails there instead.
 */
package ru.privitro.goodinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.privitro.goodinfo.R;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewLoadingScreenBinding loading;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final ViewMaterialToolbarBinding toolbar;

  @NonNull
  public final TextView tvNumberOfGoods;

  /**
   * Private, so an instance can only come from bind, after every child view has been found.
   */
  private FragmentSearchListBinding(@NonNull LinearLayout rootView, @NonNull ViewLoadingScreenBinding loading, @NonNull RecyclerView rvGoods, @NonNull ViewMaterialToolbarBinding toolbar, @NonNull TextView tvNumberOfGoods) {
    this.rootView = rootView;
    this.loading = loading;
    this.rvGoods = rvGoods;
    this.toolbar = toolbar;
    this.tvNumberOfGoods = tvNumberOfGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the view is added to it
    // afterwards and only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw.
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ViewLoadingScreenBinding binding_loading = ViewLoadingScreenBinding.bind(loading);

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ViewMaterialToolbarBinding binding_toolbar = ViewMaterialToolbarBinding.bind(toolbar);

      id = R.id.tvNumberOfGoods;
      TextView tvNumberOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfGoods == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast, even though all children
      // were found.
      return new FragmentSearchListBinding((LinearLayout) rootView, binding_loading, rvGoods, binding_toolbar, tvNumberOfGoods);
    }
    // Example: if rvGoods is absent, id is still R.id.rvGoods here, and the message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
