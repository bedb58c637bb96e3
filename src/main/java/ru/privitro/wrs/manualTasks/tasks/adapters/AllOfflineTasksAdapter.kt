/*
 * Shows a plain, non-paged list of task cards, building each row as an executor-mode
 * AllTasksViewHolder wired to the given TaskActionsListener. Lists passed to submitList are diffed
 * against the old one using the id and equality checks below.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.manualTasks.alltasks.presentation.adapter.TaskActionsListener
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI

@StabilityInferred(parameters = 0)
class AllOfflineTasksAdapter(
    private val taskActionsListener: TaskActionsListener
) : ListAdapter<TaskCardUI, AllTasksViewHolder>(
    diffCallback
) {
    override fun onBindViewHolder(holder: AllTasksViewHolder, position: Int) {
        val item = getItem(position)!!
        holder.bind(model = item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllTasksViewHolder {
        // isExecutor = true means every card in this list hides its error group.
        return AllTasksViewHolder.create(
            parent = parent,
            callbacks = taskActionsListener,
            isExecutor = true
        )
    }

    companion object {

        /**
         * A card with the same id is treated as the same row, so it is updated in place; equality
         * of the models decides whether it needs a rebind at all.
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
