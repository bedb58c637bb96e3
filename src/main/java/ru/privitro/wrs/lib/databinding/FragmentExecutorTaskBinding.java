/*
 * Holds typed references to the views of the executor-task layout, found by id once so callers
 * avoid repeated lookups. inflate builds the view tree and passes its root to bind. bind looks up
 * each required view in turn and binds the two nested layouts through their own binding classes.
 * It then either builds the holder or throws, naming the first id it could not find, and all
 * fields stay fixed after construction.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.privitro.wrs.lib.R;

public final class FragmentExecutorTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Binding of an included sub-layout, built by that layout's own bind from the view with id
     * attachmentExecutorTask rather than holding the view itself.
     */
    @NonNull
    public final FragmentAttachmentsExecutorTaskBinding attachmentExecutorTask;
    @NonNull
    public final FrameLayout executorTaskProgress;
    @NonNull
    public final NestedScrollView executorsTaskRoot;
    @NonNull
    public final Button fillForm;
    @NonNull
    public final Button finishTask;
    @NonNull
    public final Group groupFormSap;
    /**
     * Like attachmentExecutorTask, this wraps an included layout through
     * FragmentManualTaskBinding.bind.
     */
    @NonNull
    public final FragmentManualTaskBinding manualTask;
    @NonNull
    public final Button startTask;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final LinearLayout tasks;

    private FragmentExecutorTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentAttachmentsExecutorTaskBinding attachmentExecutorTask,
            @NonNull FrameLayout executorTaskProgress, @NonNull NestedScrollView executorsTaskRoot,
            @NonNull Button fillForm, @NonNull Button finishTask, @NonNull Group groupFormSap,
            @NonNull FragmentManualTaskBinding manualTask, @NonNull Button startTask,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout tasks) {
        this.rootView = rootView;
        this.attachmentExecutorTask = attachmentExecutorTask;
        this.executorTaskProgress = executorTaskProgress;
        this.executorsTaskRoot = executorsTaskRoot;
        this.fillForm = fillForm;
        this.finishTask = finishTask;
        this.groupFormSap = groupFormSap;
        this.manualTask = manualTask;
        this.startTask = startTask;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tasks = tasks;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no layout params from a container and is left
     * detached.
     */
    @NonNull
    public static FragmentExecutorTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExecutorTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned view is the layout
        // root rather than parent, which is what bind needs; the add is then done by hand. parent
        // must be non-null when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_executor_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id in id before searching, so when a view is absent the labeled block
     * is left with id naming that view. The message is built from that id's resource name, for
     * example "Missing required view with ID: " followed by the name of fillForm's id. Lookups
     * stop at the first absent view, and the root must be a ConstraintLayout or the final cast
     * throws ClassCastException.
     */
    @NonNull
    public static FragmentExecutorTaskBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ru.privitro.wrs.lib.R.id.attachmentExecutorTask;
            View attachmentExecutorTask = ViewBindings.findChildViewById(rootView, id);
            if (attachmentExecutorTask == null) {
                break missingId;
            }
            // Delegates to the nested binding, which runs its own required-view checks and may
            // throw before the remaining lookups here are reached.
            FragmentAttachmentsExecutorTaskBinding binding_attachmentExecutorTask = FragmentAttachmentsExecutorTaskBinding.bind(attachmentExecutorTask);

            id = ru.privitro.wrs.lib.R.id.executor_task_progress;
            FrameLayout executorTaskProgress = ViewBindings.findChildViewById(rootView, id);
            if (executorTaskProgress == null) {
                break missingId;
            }

            id = ru.privitro.wrs.lib.R.id.executorsTaskRoot;
            NestedScrollView executorsTaskRoot = ViewBindings.findChildViewById(rootView, id);
            if (executorsTaskRoot == null) {
                break missingId;
            }

            id = ru.privitro.wrs.lib.R.id.fillForm;
            Button fillForm = ViewBindings.findChildViewById(rootView, id);
            if (fillForm == null) {
                break missingId;
            }

            id = ru.privitro.wrs.lib.R.id.finishTask;
            Button finishTask = ViewBindings.findChildViewById(rootView, id);
            if (finishTask == null) {
                break missingId;
            }

            id = ru.privitro.wrs.lib.R.id.groupFormSap;
            Group groupFormSap = ViewBindings.findChildViewById(rootView, id);
            if (groupFormSap == null) {
                break missingId;
            }

            id = ru.privitro.wrs.lib.R.id.manualTask;
            View manualTask = ViewBindings.findChildViewById(rootView, id);
            if (manualTask == null) {
                break missingId;
            }
            FragmentManualTaskBinding binding_manualTask = FragmentManualTaskBinding.bind(manualTask);

            id = ru.privitro.wrs.lib.R.id.startTask;
            Button startTask = ViewBindings.findChildViewById(rootView, id);
            if (startTask == null) {
                break missingId;
            }

            id = ru.privitro.wrs.lib.R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = ru.privitro.wrs.lib.R.id.tasks;
            LinearLayout tasks = ViewBindings.findChildViewById(rootView, id);
            if (tasks == null) {
                break missingId;
            }

            return new FragmentExecutorTaskBinding((ConstraintLayout) rootView,
                    binding_attachmentExecutorTask, executorTaskProgress, executorsTaskRoot,
                    fillForm, finishTask, groupFormSap, binding_manualTask, startTask,
                    swipeRefreshLayout, tasks);
        }
        // Reached only through break missingId; getResourceName turns the integer id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
