/*
 * Lists a task's attachments, building each row with an AttachmentExecutorHolder that gets the
 * isAuthor flag and the callbacks for download, open and delete actions.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.data.AttachmentUI

@StabilityInferred(parameters = 0)
class AttachmentExecutorAdapter(
    val isAuthor: Boolean,
    val callbacks: AttachmentExecutorAdapterCallbacks
) : ListAdapter<AttachmentUI, AttachmentExecutorHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AttachmentExecutorHolder {
        // Every holder gets the same isAuthor flag and callbacks object.
        return AttachmentExecutorHolder.create(
            parent = parent,
            isAuthor = isAuthor,
            callbacks = callbacks
        )
    }

    override fun onBindViewHolder(holder: AttachmentExecutorHolder, position: Int) {
        val item = getItem(position)!!
        holder.bind(item = item)
    }

    companion object {

        /**
         * Attachments are matched by url, so two entries with the same url are treated as one item
         * when the list is diffed.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<AttachmentUI>() {
            override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI): Boolean {
                return oldItem.url == newItem.url
            }

            override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI): Boolean {
                return oldItem == newItem
            }
        }
    }
}
