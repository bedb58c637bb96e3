/*
 * Shows task cards from a PagingData stream, loading pages as the list scrolls. Rows are
 * non-executor AllTasksViewHolder instances, so each card shows its error group, and taps go to
 * the given callbacks.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import ru.privitro.wrs.manualTasks.alltasks.presentation.adapter.TaskActionsListener
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI

@StabilityInferred(parameters = 0)
class AllTasksAdapter(
    private val callbacks: TaskActionsListener
) : PagingDataAdapter<TaskCardUI, AllTasksViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: AllTasksViewHolder, position: Int) {
        // Reading an item also tells Paging which position is being shown, so nearby pages get
        // loaded; a null result is a placeholder and the row is left unbound.
        if (position < itemCount) {
            getItem(position)?.let { holder.bind(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllTasksViewHolder {
        return AllTasksViewHolder.create(parent, callbacks, false)
    }

    companion object {

        /**
         * Cards are matched by id across page loads and refreshes, and redrawn only when the
         * models are not equal.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<TaskCardUI>() {
            override fun areItemsTheSame(oldItem: TaskCardUI, newItem: TaskCardUI): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TaskCardUI, newItem: TaskCardUI): Boolean {
                return oldItem == newItem
            }
        }
    }
}
