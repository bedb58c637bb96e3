/*
 * Shows the active filters as chips through ListAdapter. Each FilterUI is bound by
 * FilterTextViewHolder, which passes a tap on the chip text to onClick and a tap on its cancel
 * icon to onClickDeleted, both with the chip's TagFilters.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.core.model.FilterUI
import ru.privitro.wrs.core.model.TagFilters

/**
 * Адаптер для вывода фильтров в виде чипов
 */
class FilterTextAdapter(
    private val onClick: (TagFilters) -> Unit,
    private val onClickDeleted: (TagFilters) -> Unit,
) : ListAdapter<FilterUI, FilterTextViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: FilterTextViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTextViewHolder =
        FilterTextViewHolder.create(parent, onClick, onClickDeleted)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FilterUI>() {
            // Chips are matched by tag, so when a date filter's name changes, that chip is rebound
            // in place rather than removed and added again.
            override fun areItemsTheSame(oldItem: FilterUI, newItem: FilterUI): Boolean =
                oldItem.tag == newItem.tag

            override fun areContentsTheSame(oldItem: FilterUI, newItem: FilterUI): Boolean =
                oldItem == newItem
        }
    }
}
