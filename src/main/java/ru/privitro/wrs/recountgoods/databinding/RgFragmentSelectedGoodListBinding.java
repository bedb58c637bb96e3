/*
 * Gives typed access to the selected-good list layout: a CoordinatorLayout root holding a floating
 * action button, a RecyclerView and an empty-state text. inflate builds the view tree and passes
 * its root to bind. bind finds the three children by id in order and stops at the first one that
 * is absent, throwing a NullPointerException with that id's resource name. Only a tree holding all
 * three yields a binding.
 */
package ru.privitro.wrs.recountgoods.databinding;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.privitro.wrs.recountgoods.R;

public final class RgFragmentSelectedGoodListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddGood;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvEmptyMessage;

  private RgFragmentSelectedGoodListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddGood, @NonNull RecyclerView rvGoods,
      @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.fabAddGood = fabAddGood;
    this.rvGoods = rvGoods;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RgFragmentSelectedGoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RgFragmentSelectedGoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the method always returns the inflated
    // root; passing true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.rg_fragment_selected_good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RgFragmentSelectedGoodListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabAddGood;
      FloatingActionButton fabAddGood = ViewBindings.findChildViewById(rootView, id);
      if (fabAddGood == null) {
        break missingId;
      }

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

      // The root must be a CoordinatorLayout or the cast throws ClassCastException.
      return new RgFragmentSelectedGoodListBinding((CoordinatorLayout) rootView, fabAddGood,
          rvGoods, tvEmptyMessage);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message points
    // at the exact missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
