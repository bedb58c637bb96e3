/*
 * Binds the views of the fragment_da_list layout to typed fields. The inflate methods inflate the
 * layout and pass its root to bind, which looks up each required view by ID in a fixed order. bind
 * wraps only toolbar in its own binding and passes all views to the private constructor. A null
 * lookup makes bind throw with the resource name of the first missing ID, so a returned binding
 * never holds a view whose lookup failed.
 */
package ru.privitro.wrs.documentapplications.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.privitro.wrs.documentapplications.R;

/**
 * Instances come only from bind, because the constructor is private, and all fields are final.
 */
public final class FragmentDaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton appCreateNew;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerApplications;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  /**
   * The only nested binding here: it wraps the included view found under toolbar.
   */
  @NonNull
  public final DaToolbarBinding toolbar;

  /**
   * Stores views already checked by bind and does no lookup itself.
   */
  private FragmentDaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton appCreateNew, @NonNull MaterialButton btnRetry,
      @NonNull TextView emptyListMessage, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorMessage, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerApplications,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull DaToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appCreateNew = appCreateNew;
    this.btnRetry = btnRetry;
    this.emptyListMessage = emptyListMessage;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.progress = progress;
    this.recyclerApplications = recyclerApplications;
    this.refreshContainer = refreshContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no layout params at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent; attaching happens by hand, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_da_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID kept for the error below.
    int id;
    // Checks run in field order and stop at the first null. For example, if empty_list_message is
    // missing, the later error_layout and refresh_container are never looked up, and only
    // empty_list_message is reported.
    missingId: {
      id = R.id.app_create_new;
      FloatingActionButton appCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (appCreateNew == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.empty_list_message;
      TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_applications;
      RecyclerView recyclerApplications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApplications == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      SwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is null-checked before it is wrapped, so the nested bind always receives
      // a found view.
      DaToolbarBinding binding_toolbar = DaToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout; another view type makes this cast throw
      // ClassCastException.
      return new FragmentDaListBinding((ConstraintLayout) rootView, appCreateNew, btnRetry,
          emptyListMessage, errorLayout, errorMessage, progress, recyclerApplications,
          refreshContainer, binding_toolbar);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the ID
    // saved before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
