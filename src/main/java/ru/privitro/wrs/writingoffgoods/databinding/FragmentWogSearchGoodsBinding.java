/*
 * Binds the fragment_wog_search_goods layout: inflate builds the tree, bind finds the app bar, a
 * RecyclerView and two TextViews by id in that order, and the private constructor stores them in
 * public final fields. The root must be a CoordinatorLayout. A missing child ends binding with a
 * NullPointerException naming the first absent id.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.writingoffgoods.R;

public final class FragmentWogSearchGoodsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding obtained by passing the appBar child to ViewWogAppBarBinding.bind.
   */
  @NonNull
  public final ViewWogAppBarBinding appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLabelInfo;

  @NonNull
  public final TextView tvNumberOfGoods;

  /**
   * Private, so bind is the only source of instances and each argument has already passed its null
   * check.
   */
  private FragmentWogSearchGoodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewWogAppBarBinding appBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvLabelInfo, @NonNull TextView tvNumberOfGoods) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.tvLabelInfo = tvLabelInfo;
    this.tvNumberOfGoods = tvNumberOfGoods;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWogSearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView when attachToParent is true, so bind always
   * sees the freshly inflated root.
   */
  @NonNull
  public static FragmentWogSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wog_search_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWogSearchGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and leaving id at the
    // view that was not found.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Built right after the appBar lookup, so its own failures propagate before recyclerView is
      // looked up.
      ViewWogAppBarBinding binding_appBar = ViewWogAppBarBinding.bind(appBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLabelInfo;
      TextView tvLabelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInfo == null) {
        break missingId;
      }

      id = R.id.tvNumberOfGoods;
      TextView tvNumberOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfGoods == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout; otherwise the cast throws ClassCastException.
      return new FragmentWogSearchGoodsBinding((CoordinatorLayout) rootView, binding_appBar,
          recyclerView, tvLabelInfo, tvNumberOfGoods);
    }
    // For example, when tvNumberOfGoods is missing, id is R.id.tvNumberOfGoods and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
