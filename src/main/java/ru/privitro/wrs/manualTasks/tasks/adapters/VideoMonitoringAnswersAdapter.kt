/*
 * Shows video monitoring answers in a RecyclerView. Each row is created through
 * VideoMonitoringAnswersViewHolder.create, which receives the selectListener taking a Long and a
 * String, and is bound to the item at its position. DiffUtil treats rows with equal answerId as
 * the same item and rebinds them only when equals reports a change.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.model.AnswersVideoMonitoringUI

class VideoMonitoringAnswersAdapter(private val selectListener: (Long,String) -> Unit) :
    ListAdapter<AnswersVideoMonitoringUI, VideoMonitoringAnswersViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<AnswersVideoMonitoringUI>() {

            override fun areItemsTheSame(
                oldItem: AnswersVideoMonitoringUI,
                newItem: AnswersVideoMonitoringUI
            ): Boolean {
                // Identity is answerId, so a reordered list moves existing rows instead of
                // recreating them.
                return oldItem.answerId == newItem.answerId
            }

            override fun areContentsTheSame(
                oldItem: AnswersVideoMonitoringUI,
                newItem: AnswersVideoMonitoringUI
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoMonitoringAnswersViewHolder = VideoMonitoringAnswersViewHolder.create(parent, selectListener)

    override fun onBindViewHolder(holder: VideoMonitoringAnswersViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(it)
        }
    }
}
