/*
 * Shows report photos as a list. Each row loads its image through PhotosViewHolder, a long press
 * hands the photo to the caller's callback, and a single click opens it full screen from its URI
 * string.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.util.setOnSingleClickListener
import ru.privitro.wrs.manualTasks.attachments.FullScreenPhotoDialog
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportPhoto

class PhotosAdapter(
    private val onLongClick: (WeeklyPhotoReportPhoto) -> Unit
) : ListAdapter<WeeklyPhotoReportPhoto, PhotosViewHolder>(PhotosDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotosViewHolder =
        PhotosViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fpa_item_photo, parent, false))

    override fun onBindViewHolder(holder: PhotosViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Listeners are set on every bind, replacing those of the item that the recycled holder
        // showed before.
        holder.itemView.setOnLongClickListener {
            onLongClick(item)
            // Returning true marks the long press as handled.
            return@setOnLongClickListener true
        }
        holder.itemView.setOnSingleClickListener {
            FullScreenPhotoDialog(holder.itemView.context, item.uri.toString()).show()
        }

    }
}
