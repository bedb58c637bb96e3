/*
 * Abstract holder for the tasks-list layout's views: a comment editor, an empty-message text, a
 * nested filters binding, a RecyclerView and a shadow view. A subclass constructor supplies all of
 * them. The static inflate and bind overloads create an instance for R.layout.fragment_tasks_list.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones, which hand the work to ViewDataBinding helpers.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.privitro.wrs.lib.R;
import ru.privitro.wrs.ui.view.EditCommentView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentTasksListBinding extends ViewDataBinding {
    @NonNull
    public final EditCommentView editCommentLayout;
    @NonNull
    public final LocalizedTextView emptyMessage;
    /**
     * Holds a whole binding for the included filters layout rather than a single view, so its own
     * views are reached through it.
     */
    @NonNull
    public final FiltersLayoutTasksBinding filtersLayout;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final View shadowView;

    /**
     * Stores the views as given and passes the observed-field count to ViewDataBinding.
     */
    protected FragmentTasksListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditCommentView editCommentLayout
        , LocalizedTextView emptyMessage
        , FiltersLayoutTasksBinding filtersLayout
        , RecyclerView list
        , View shadowView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editCommentLayout = editCommentLayout;
        this.emptyMessage = emptyMessage;
        this.filtersLayout = filtersLayout;
        this.list = list;
        this.shadowView = shadowView;
    }
    @NonNull
    @Deprecated
    public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by id and returns the binding created for it;
        // attachToParent decides whether the root is added to parent.
        return inflateInternal(inflater, R.layout.fragment_tasks_list, parent, attachToParent, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent, so the root is inflated detached.
        return inflateInternal(inflater, R.layout.fragment_tasks_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTasksListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bind looks up the binding for the view using the given layout id; the cast assumes the
        // view was inflated from that layout.
        return (FragmentTasksListBinding)bind(bindingComponent, view, R.layout.fragment_tasks_list);
    }
    public static FragmentTasksListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
