package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

/**
 * A photo is the same item while its uri is the same; any other change rebinds it.
 */
class PhotosDiffCallback : DiffUtil.ItemCallback<MrmPhotoDomainModel>() {

    override fun areItemsTheSame(oldItem: MrmPhotoDomainModel, newItem: MrmPhotoDomainModel): Boolean =
        oldItem.uri == newItem.uri

    override fun areContentsTheSame(oldItem: MrmPhotoDomainModel, newItem: MrmPhotoDomainModel): Boolean =
        oldItem == newItem
}
