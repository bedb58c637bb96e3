/*
 * Feeds a list of AuthorTaskInfo into a RecyclerView. Each row is created through
 * ManualTaskInfoViewHolder.create with the one callbacks instance, and bound by passing the item
 * at its position to the holder's bind. On each submitList, DiffUtil compares the old and new
 * lists to decide which rows to move, insert or rebind.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.data.AuthorTaskInfo

class ManualTaskInfoAdapter(private val callbacks: ManualTaskInfoUICallbacks) :
    ListAdapter<AuthorTaskInfo, ManualTaskInfoViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<AuthorTaskInfo>() {

            override fun areItemsTheSame(
                oldItem: AuthorTaskInfo,
                newItem: AuthorTaskInfo
            ): Boolean {
                return oldItem.isUrgently == newItem.isUrgently
            }

            override fun areContentsTheSame(
                oldItem: AuthorTaskInfo,
                newItem: AuthorTaskInfo
            ): Boolean {
                // Rows judged the same are rebound only when equals reports a difference between
                // the old and new item.
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ManualTaskInfoViewHolder =
        ManualTaskInfoViewHolder.create(parent, callbacks)

    override fun onBindViewHolder(holder: ManualTaskInfoViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }
}
