/*
 * Lists photos in a RecyclerView and diffs updates with PhotosDiffCallback. Each holder is bound
 * with the item at its position, plus the closed flag and listener given at construction.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel

class MrmPhotosAdapter(
    private val listener: MrmPhotosAdapterListener,
    private val isClosed: Boolean
) : ListAdapter<MrmPhotoDomainModel, MrmPhotoViewHolder>(PhotosDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MrmPhotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fpa_item_mrm_photo, parent, false)
        return MrmPhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: MrmPhotoViewHolder, position: Int) {
        holder.bind(getItem(position), isClosed, listener)
    }
}
