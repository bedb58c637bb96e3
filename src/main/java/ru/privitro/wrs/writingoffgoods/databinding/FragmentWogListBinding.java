/*
 * Wraps the fragment_wog_list layout: inflate builds the view tree, bind looks up each required
 * child by id, and the private constructor stores the children in public final fields. Lookups run
 * in a fixed order, and the first child not found stops binding with a NullPointerException naming
 * its resource id, so an instance exists only when all nine children are present. The appBar child
 * is wrapped in its own ViewWogAppBarBinding instead of being held as a plain view.
 */
package ru.privitro.wrs.writingoffgoods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.privitro.wrs.writingoffgoods.R;

public final class FragmentWogListBinding implements ViewBinding {
  /**
   * Held privately and reached only through getRoot, which returns it typed as CoordinatorLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built from the child with id appBar, so the app bar's own views are reached
   * through this object.
   */
  @NonNull
  public final ViewWogAppBarBinding appBar;

  @NonNull
  public final MaterialButton btnAddGoods;

  @NonNull
  public final MaterialButton btnSendToSap;

  /**
   * A ConstraintLayout Group, so a visibility change on it applies to every view it references in
   * the layout.
   */
  @NonNull
  public final Group groupEmptyList;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView ivEmptyList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyList;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * succeeded.
   */
  private FragmentWogListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewWogAppBarBinding appBar, @NonNull MaterialButton btnAddGoods,
      @NonNull MaterialButton btnSendToSap, @NonNull Group groupEmptyList,
      @NonNull Guideline guidelineBottom, @NonNull ImageView ivEmptyList,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddGoods = btnAddGoods;
    this.btnSendToSap = btnSendToSap;
    this.groupEmptyList = groupEmptyList;
    this.guidelineBottom = guidelineBottom;
    this.ivEmptyList = ivEmptyList;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the inflater uses the parent only to build layout
   * params, then adds the root itself when asked; either way bind runs on the new root.
   */
  @NonNull
  public static FragmentWogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWogListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the missing view's id;
    // only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind propagates and the
      // later ids are never checked.
      ViewWogAppBarBinding binding_appBar = ViewWogAppBarBinding.bind(appBar);

      id = R.id.btnAddGoods;
      MaterialButton btnAddGoods = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGoods == null) {
        break missingId;
      }

      id = R.id.btnSendToSap;
      MaterialButton btnSendToSap = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToSap == null) {
        break missingId;
      }

      id = R.id.groupEmptyList;
      Group groupEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyList == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.ivEmptyList;
      ImageView ivEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentWogListBinding((CoordinatorLayout) rootView, binding_appBar, btnAddGoods,
          btnSendToSap, groupEmptyList, guidelineBottom, ivEmptyList, progress, recyclerView,
          tvEmptyList);
    }
    // Reached only through a break; for example, a missing btnSendToSap leaves id at
    // R.id.btnSendToSap, so the message ends with its resource name in package:id/btnSendToSap
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
