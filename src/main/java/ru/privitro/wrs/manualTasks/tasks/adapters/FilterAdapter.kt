/*
 * ListAdapter that shows FilterTaskUI entries through FilterViewHolder. Every holder gets the same
 * callbacks object. Rows are identified by countSort and redrawn when equals differs.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.core.model.FilterTaskUI

class FilterAdapter(
    private val callbacks: FilterUICallbacks
) : ListAdapter<FilterTaskUI, FilterViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FilterTaskUI>() {
            override fun areItemsTheSame(
                oldItem: FilterTaskUI,
                newItem: FilterTaskUI
            ): Boolean {
                // countSort serves as the row identity. Two entries with equal countSort are
                // treated as one row, so a change between them appears as an in-place update.
                return oldItem.countSort == newItem.countSort
            }

            override fun areContentsTheSame(
                oldItem: FilterTaskUI,
                newItem: FilterTaskUI
            ): Boolean {
                // A row is rebound only when equals reports a change.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder.create(parent, callbacks)
    }
}
