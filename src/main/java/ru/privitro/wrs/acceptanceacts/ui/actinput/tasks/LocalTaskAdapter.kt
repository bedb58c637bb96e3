/*
 * Shows LocalActTask items in a RecyclerView and passes the four edit callbacks to every view
 * holder it creates. Holders then report fact, comment, acceptance and photo actions straight to
 * the caller. Binding only hands the item at the position to the holder.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.tasks

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask

class LocalTaskAdapter(
    private val onFactChanged: (task: LocalActTask, newValue: Long?) -> Unit,
    private val onCommentChanged: (task: LocalActTask, newValue: String?) -> Unit,
    private val onDpAcceptChanged: (task: LocalActTask, newValue: Boolean) -> Unit,
    private val onShowPhotos: (task: LocalActTask) -> Unit
) : ListAdapter<LocalActTask, LocalTaskViewHolder>(Differ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalTaskViewHolder {
        return LocalTaskViewHolder.create(
            parent = parent,
            onFactChanged = onFactChanged,
            onCommentChanged = onCommentChanged,
            onDpAcceptChanged = onDpAcceptChanged,
            onShowPhotos = onShowPhotos
        )
    }

    override fun onBindViewHolder(holder: LocalTaskViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    /**
     * Two items count as the same row when taskId, sectionId and taskNumberId all match. Their
     * contents count as unchanged only when equals returns true, so any other differing field
     * makes the row rebind.
     */
    private object Differ : DiffUtil.ItemCallback<LocalActTask>() {
        override fun areItemsTheSame(oldItem: LocalActTask, newItem: LocalActTask): Boolean {
            return oldItem.taskId == newItem.taskId
                    && oldItem.sectionId == newItem.sectionId
                    && oldItem.taskNumberId == newItem.taskNumberId
        }

        override fun areContentsTheSame(oldItem: LocalActTask, newItem: LocalActTask): Boolean {
            return oldItem == newItem
        }
    }
}
