/*
 * Shows banner attachments as clickable rows and diffs submitted lists first by id and then by
 * equality. Rows are created through AttachmentHolder.create. A click on a bound row passes its
 * BannerAttachment to the callback given to the constructor.
 */
package ru.privitro.wrs.ui.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ru.privitro.wrs.ui.list.domain.models.BannerAttachment

class AttachmentsAdapter(
    private val onItemCLick:(BannerAttachment) -> Unit
) : ListAdapter<BannerAttachment, AttachmentHolder>(Differ) {

    private object Differ : DiffUtil.ItemCallback<BannerAttachment>() {

        override fun areItemsTheSame(oldItem: BannerAttachment, newItem: BannerAttachment): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BannerAttachment, newItem: BannerAttachment): Boolean = oldItem == newItem

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder = AttachmentHolder.create(parent)

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        val item = currentList[position]
        // An item without a name or a link gets no title, no divider change and no click listener.
        if (item.name.isNullOrEmpty() || item.link.isNullOrEmpty()) return

        with(holder) {
            // Only the row at the last position hides its divider; with three items, that is
            // position 2.
            if(position == itemCount-1) binding.divider.visibility = View.GONE
            binding.tvAttachmentsTitle.text = item.name
            binding.root.setOnClickListener { onItemCLick.invoke(item) }
        }

    }

    override fun getItemCount(): Int = currentList.size

}
