/*
 * Switches between itself and an optional empty view depending on whether the adapter has any
 * rows. setAdapter moves one shared observer from the old adapter to the new one. The check runs
 * on setAdapter, on setEmptyView, and on the adapter's changed, inserted and removed
 * notifications. Nothing is toggled until both an adapter and an empty view are set, so the two
 * setters may be called in either order.
 */
package ru.privitro.wrs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows its empty view instead of itself while the adapter has no rows.
 */
public class EmptyRecyclerView extends RecyclerView {
    @Nullable
    private View emptyView;

    /**
     * Only the notifications that can change the item count are handled. Range changes and moves
     * keep the count, so they leave visibility alone.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void checkIfEmpty() {
        // If either the empty view or the adapter is missing, both views keep their current
        // visibility.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Detaches the observer so the old adapter's later notifications no longer toggle the
            // views.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Runs even when the adapter is null, but then changes nothing.
        checkIfEmpty();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
