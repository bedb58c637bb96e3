/*
 * Gives typed access to the task list screen: a SwipeRefreshLayout root wrapping a retry button, a
 * create-task floating button, a progress bar, filter and task RecyclerViews and an error text.
 * inflate builds fragment_list_tasks and hands the root to bind. bind finds five children by id in
 * turn and takes the sixth reference straight from the root. A missing child stops bind with a
 * NullPointerException naming that id, so a layout edit that drops or renames one of these ids
 * fails at bind time.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.privitro.wrs.lib.R;

public final class FragmentListTasksBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout; it is kept private and returned by getRoot().
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final FloatingActionButton fabCreateTask;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvError;

  private FragmentListTasksBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView btnRetry,
      @NonNull FloatingActionButton fabCreateTask, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvFilters, @NonNull RecyclerView rvTasks,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.fabCreateTask = fabCreateTask;
    this.progress = progress;
    this.rvFilters = rvFilters;
    this.rvTasks = rvTasks;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the screen root, then adds it to parent only when asked;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_list_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTasksBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and id always holds the one last tried. If btn_retry and
    // fabCreateTask exist but progress does not, the message names progress and the later ids are
    // not searched.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.fabCreateTask;
      FloatingActionButton fabCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (fabCreateTask == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      // Not a lookup: the root itself is the refresh layout, so this step can never break out of
      // the block.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // rootView and swipeRefreshLayout are passed as the same reference, so getRoot() and the
      // public field point at one view.
      return new FragmentListTasksBinding((SwipeRefreshLayout) rootView, btnRetry, fabCreateTask,
          progress, rvFilters, rvTasks, swipeRefreshLayout, tvError);
    }
    // Reached only through a break above, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
