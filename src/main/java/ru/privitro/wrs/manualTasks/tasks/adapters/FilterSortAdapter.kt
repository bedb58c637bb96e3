/*
 * Shows the sort options through RecyclerView's ListAdapter: each submitted list of FilterSort is
 * diffed against the previous one, each row is bound by FilterSortViewHolder, and a tap on a row
 * passes that option's id to selectListener.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterSort

/**
 * Адаптер для вывода вариантов сортировки
 */
class FilterSortAdapter(private val selectListener: (id: Long) -> Unit) :
    ListAdapter<FilterSort, FilterSortViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: FilterSortViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterSortViewHolder =
        FilterSortViewHolder.create(parent, selectListener)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FilterSort>() {
            // Rows with the same id count as one option, so toggling isSelected rebinds that row
            // in place instead of removing and re-adding it.
            override fun areItemsTheSame(oldItem: FilterSort, newItem: FilterSort): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: FilterSort, newItem: FilterSort): Boolean =
                oldItem == newItem
        }
    }
}
