/*
 * Holds the five required children of fragment_category_completing, whose root is a
 * ConstraintLayout: two message TextViews, a RecyclerView, a FrameLayout and a ProgressBar. Both
 * inflate overloads create the hierarchy detached, optionally add it to the parent, and then call
 * bind. bind resolves the ids in a fixed order and either builds the instance or throws, naming
 * the first id not found. Nothing here changes any view's visibility or content.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

/**
 * Only bind creates instances, so each field is non-null once an object exists.
 */
public final class FragmentCategoryCompletingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView defaultMessage;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loadingIndicator;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentCategoryCompletingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultMessage, @NonNull TextView emptyMessage,
      @NonNull RecyclerView list, @NonNull FrameLayout loadingIndicator,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.defaultMessage = defaultMessage;
    this.emptyMessage = emptyMessage;
    this.list = list;
    this.loadingIndicator = loadingIndicator;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryCompletingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent from which to produce
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryCompletingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root instead of the parent; bind
    // needs that root for its lookups and cast, and a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_category_completing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryCompletingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The ids default_message, empty_message, loading_indicator and progress_bar use underscores
      // while the fields use camel case, so lookups go by the layout's id names, not the field
      // names.
      id = R.id.default_message;
      TextView defaultMessage = ViewBindings.findChildViewById(rootView, id);
      if (defaultMessage == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      FrameLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root makes bind
      // throw ClassCastException after all lookups succeed.
      return new FragmentCategoryCompletingBinding((ConstraintLayout) rootView, defaultMessage,
          emptyMessage, list, loadingIndicator, progressBar);
    }
    // For example, with list absent, id is still R.id.list, and the message ends in :id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
