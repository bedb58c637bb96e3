package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportPhoto

/**
 * A photo is the same item while its uri is the same; a changed isSend flag rebinds it.
 */
class PhotosDiffCallback : DiffUtil.ItemCallback<WeeklyPhotoReportPhoto>() {

    override fun areItemsTheSame(oldItem: WeeklyPhotoReportPhoto, newItem: WeeklyPhotoReportPhoto): Boolean =
        oldItem.uri == newItem.uri

    override fun areContentsTheSame(oldItem: WeeklyPhotoReportPhoto, newItem: WeeklyPhotoReportPhoto): Boolean =
        oldItem == newItem
}
