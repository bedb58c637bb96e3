/*
 * Plain view binding for the fragment_question_prev_check layout, with no variables and no rebind
 * cycle. It looks up a RecyclerView and a SwipeRefreshLayout under a ConstraintLayout root. Both
 * inflate paths inflate without attaching and then go through bind. bind finds each required child
 * by id and throws a NullPointerException naming the first id it could not find.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FragmentQuestionPrevCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView questionRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentQuestionPrevCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView questionRecycler, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.questionRecycler = questionRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionPrevCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionPrevCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so inflate returns the layout's own root
    // rather than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_question_prev_check, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionPrevCheckBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out with id holding the missing view's id,
    // which skips the constructor.
    missingId: {
      id = R.id.question_recycler;
      RecyclerView questionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and any other view type
      // throws ClassCastException.
      return new FragmentQuestionPrevCheckBinding((ConstraintLayout) rootView, questionRecycler,
          swipeRefresh);
    }
    // Turns the numeric id into its resource name for the error message; for example, if only
    // swipeRefresh is absent, the message names swipeRefresh's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
