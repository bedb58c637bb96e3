/*
 * Binds the remote task layout, `R.layout.fragment_pp_remote_task`, to typed references for its
 * buttons, containers, list and messages. `inflate` produces the view tree, and `bind` does all
 * the lookup work. `bind` searches for each required child by ID and wraps the two included
 * layouts, the app bar and the title, in nested bindings. It constructs the object only after
 * every lookup succeeds. Any missing view stops `bind` with an exception carrying that view's
 * resource name, so no field of a returned binding is ever null.
 */
package ru.privitro.wrs.priceprinting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.privitro.wrs.priceprinting.R;

public final class FragmentPpRemoteTaskBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPpAppBarBinding appBar;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * One of two ConstraintLayout containers held here, alongside `clMain`. Both are required, so a
   * layout lacking either cannot be bound.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A nested binding for the included title layout rather than a raw view.
   */
  @NonNull
  public final ViewPpTaskTitleBinding cvTitle;

  /**
   * A ConstraintLayout `Group`; its visibility is pushed to each referenced view, so the error
   * widgets switch together.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvEmptyList;

  @NonNull
  public final MaterialTextView tvError;

  /**
   * Private, so only `bind` can create instances, and only after all twelve references have been
   * found.
   */
  private FragmentPpRemoteTaskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPpAppBarBinding appBar, @NonNull MaterialButton btnPrint,
      @NonNull MaterialButton btnRetry, @NonNull ConstraintLayout clLoading,
      @NonNull ConstraintLayout clMain, @NonNull ViewPpTaskTitleBinding cvTitle,
      @NonNull Group groupError, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvEmptyList,
      @NonNull MaterialTextView tvError) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPrint = btnPrint;
    this.btnRetry = btnRetry;
    this.clLoading = clLoading;
    this.clMain = clMain;
    this.cvTitle = cvTitle;
    this.groupError = groupError;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvEmptyList = tvEmptyList;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPpRemoteTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root keeps no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPpRemoteTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root reaches `bind`. Attaching happens
    // afterwards through `addView`, which needs a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_pp_remote_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPpRemoteTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `id` is updated before every search, so a break leaves it naming the view that was not
    // found. Only the first missing one, in field order, is reported.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      ViewPpAppBarBinding binding_appBar = ViewPpAppBarBinding.bind(appBar);

      id = R.id.btnPrint;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clLoading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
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
      // The nested `bind` runs right after the title root is found, before the remaining lookups.
      ViewPpTaskTitleBinding binding_cvTitle = ViewPpTaskTitleBinding.bind(cvTitle);

      id = R.id.groupError;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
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

      id = R.id.tvEmptyList;
      MaterialTextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      id = R.id.tvError;
      MaterialTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise this cast throws `ClassCastException`.
      return new FragmentPpRemoteTaskBinding((CoordinatorLayout) rootView, binding_appBar, btnPrint,
          btnRetry, clLoading, clMain, binding_cvTitle, groupError, progressBar, recyclerView,
          tvEmptyList, tvError);
    }
    // Only a break leads here. If `clLoading` is absent, for instance, `id` is `R.id.clLoading`,
    // and the message appends its full resource name from `getResourceName`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
