/*
 * Declares the views and the bindable view model of the history attachment layout, leaving
 * setViewModel to a concrete subclass. The static inflate and bind overloads all resolve the
 * layout resource fragment_history_attachment through ViewDataBinding. The non-deprecated
 * overloads fill in the default binding component from DataBindingUtil. The view fields are set
 * once in the constructor, and mViewModel is assigned by subclasses.
 */
package ru.privitro.wrs.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.privitro.wrs.ui.history.historyGallery.HistoryGalleryViewModel;
import ru.privitro.wrs.ui.view.EmptyRecyclerView;
import ru.privitro.wrs.ui.view.localization.LocalizedTextView;

public abstract class FragmentHistoryAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout core;
    @NonNull
    public final LocalizedTextView emptyView;
    @NonNull
    public final EmptyRecyclerView photoHistory;
    /**
     * Written by the subclass's setViewModel; getViewModel returns null until a value has been
     * set.
     */
    @Bindable
    protected HistoryGalleryViewModel mViewModel;

    /**
     * _localFieldCount is handed straight to ViewDataBinding and sets how many observable fields
     * the subclass can track.
     */
    protected FragmentHistoryAttachmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout core, LocalizedTextView emptyView,
            EmptyRecyclerView photoHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.core = core;
        this.emptyView = emptyView;
        this.photoHistory = photoHistory;
    }

    public abstract void setViewModel(@Nullable HistoryGalleryViewModel viewModel);

    @Nullable
    public HistoryGalleryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHistoryAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component, so all inflation with a
        // parent goes through inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHistoryAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHistoryAttachmentBinding>inflateInternal(inflater, ru.privitro.wrs.lib.R.layout.fragment_history_attachment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHistoryAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHistoryAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the result is detached.
        return ViewDataBinding.<FragmentHistoryAttachmentBinding>inflateInternal(inflater, ru.privitro.wrs.lib.R.layout.fragment_history_attachment, null, false, component);
    }

    public static FragmentHistoryAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHistoryAttachmentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes that the binding ViewDataBinding creates for this layout id is a
        // FragmentHistoryAttachmentBinding.
        return (FragmentHistoryAttachmentBinding)bind(component, view, ru.privitro.wrs.lib.R.layout.fragment_history_attachment);
    }
}
