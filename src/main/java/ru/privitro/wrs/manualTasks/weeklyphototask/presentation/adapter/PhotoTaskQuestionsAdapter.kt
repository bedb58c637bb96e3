/*
 * Feeds question rows to a RecyclerView, where each position is bound by a PhotoTaskQuestionVH
 * with the shared listener and the closed flag. New lists go through submitList, and the
 * companion's diff callback decides which rows move, change or stay.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportQuestion

class PhotoTaskQuestionsAdapter(
    private val photoTaskQuestionListener: PhotoTaskQuestionListener,
    private val isClosed: Boolean
) : ListAdapter<WeeklyPhotoReportQuestion, PhotoTaskQuestionVH>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoTaskQuestionVH =
        PhotoTaskQuestionVH.create(parent)

    override fun onBindViewHolder(holder: PhotoTaskQuestionVH, position: Int) {
        // A null entry leaves the holder unbound.
        getItem(position)?.let { item ->
            holder.bind(item, photoTaskQuestionListener, isClosed)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<WeeklyPhotoReportQuestion>() {

            // Rows are matched by responseId and questionId, so a change in responseId counts as
            // a new row.
            override fun areItemsTheSame(
                oldItem: WeeklyPhotoReportQuestion,
                newItem: WeeklyPhotoReportQuestion
            ): Boolean = oldItem.responseId == newItem.responseId &&
                oldItem.questionId == newItem.questionId

            // Rows rebind whenever the model's equals reports any difference, such as a changed
            // attached-photo list.
            override fun areContentsTheSame(
                oldItem: WeeklyPhotoReportQuestion,
                newItem: WeeklyPhotoReportQuestion
            ): Boolean = oldItem == newItem
        }
    }
}
