/*
 * Paging adapter that turns ExecutorTaskInfoForAuthor pages into ExecutableHolder cards. Every
 * holder shares the same callbacks object. Diffing matches rows by task id and redraws a row when
 * equals reports a difference.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import ru.privitro.wrs.data.ExecutorTaskInfoForAuthor

class ExecutableTaskAdapter(
    private val callbacks: ExecutorUICallbacks
) : PagingDataAdapter<ExecutorTaskInfoForAuthor, ExecutableHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ExecutorTaskInfoForAuthor>() {
            override fun areItemsTheSame(
                oldItem: ExecutorTaskInfoForAuthor,
                newItem: ExecutorTaskInfoForAuthor
            ): Boolean {
                // The same id means the same row, so an edited task is redrawn in place instead of
                // being removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ExecutorTaskInfoForAuthor,
                newItem: ExecutorTaskInfoForAuthor
            ): Boolean {
                // Changes are detected only as far as the type's equals compares fields.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ExecutableHolder, position: Int) {
        // getItem can return null for a paging placeholder. ExecutableHolder.bind handles that
        // case itself.
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExecutableHolder {
        return ExecutableHolder.create(parent, callbacks)
    }
}
