/*
 * Binds the print task layout, `R.layout.fragment_pp_print_task`, to typed references. `inflate`
 * creates the views and always delegates to `bind`, which resolves each child by ID in a fixed
 * order. Two children are included layouts, the app bar and the title, and each is wrapped in its
 * own nested binding before this object is built. A lookup that finds nothing ends `bind` with an
 * exception naming that view's ID, so a returned binding never holds a null field.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.priceprinting.R;

public final class FragmentPpPrintTaskBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPpAppBarBinding appBar;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A nested binding for the included title layout, not a plain view; its children are reached
   * through this object.
   */
  @NonNull
  public final ViewPpTaskTitleBinding cvTitle;

  @NonNull
  public final Group groupEmptyList;

  /**
   * Holds a `Guideline`, a ConstraintLayout positioning helper that is never drawn; it is required
   * here like any other view.
   */
  @NonNull
  public final Guideline guidelineButton;

  @NonNull
  public final ImageView ivEmptyList;

  /**
   * Typed as `RelativeLayout`, so this reference is a container and exposes no ProgressBar
   * methods.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvEmptyList;

  /**
   * Private, so instances come only from `bind` after every argument has been found.
   */
  private FragmentPpPrintTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPpAppBarBinding appBar, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnPrint, @NonNull ConstraintLayout clMain,
      @NonNull ViewPpTaskTitleBinding cvTitle, @NonNull Group groupEmptyList,
      @NonNull Guideline guidelineButton, @NonNull ImageView ivEmptyList,
      @NonNull RelativeLayout progressBar, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvEmptyList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAdd = btnAdd;
    this.btnPrint = btnPrint;
    this.clMain = clMain;
    this.cvTitle = cvTitle;
    this.groupEmptyList = groupEmptyList;
    this.guidelineButton = guidelineButton;
    this.ivEmptyList = ivEmptyList;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPpPrintTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and its XML layout params are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPpPrintTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that `bind` always receives the layout's own root; when
    // attaching, the root is added to the parent afterwards. A null parent with `attachToParent`
    // true fails at `addView`.
    View root = inflater.inflate(R.layout.fragment_pp_print_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPpPrintTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `id` is set before each search, so a break leaves it naming the view that was not found.
    // Only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Binding the included layout happens right after its root is found, so a failure inside the
      // nested `bind` is raised before the remaining lookups run.
      ViewPpAppBarBinding binding_appBar = ViewPpAppBarBinding.bind(appBar);

      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cvTitle;
      View cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }
      ViewPpTaskTitleBinding binding_cvTitle = ViewPpTaskTitleBinding.bind(cvTitle);

      id = R.id.groupEmptyList;
      Group groupEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyList == null) {
        break missingId;
      }

      id = R.id.guidelineButton;
      Guideline guidelineButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButton == null) {
        break missingId;
      }

      id = R.id.ivEmptyList;
      ImageView ivEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      MaterialTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout assumes the layout's root element has that type; otherwise a
      // `ClassCastException` occurs here.
      return new FragmentPpPrintTaskBinding((CoordinatorLayout) rootView, binding_appBar, btnAdd,
          btnPrint, clMain, binding_cvTitle, groupEmptyList, guidelineButton, ivEmptyList,
          progressBar, recyclerView, tvEmptyList);
    }
    // Only a break reaches this point. If `recyclerView` were absent, `id` would be
    // `R.id.recyclerView`, and its full resource name would end the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
