/*
 * Holds the view binding for one attachment row so the adapter can reach its title, divider and
 * root view.
 */
package ru.privitro.wrs.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.privitro.wrs.lib.databinding.ItemBannerAttachmentBinding

class AttachmentHolder(val binding: ItemBannerAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): AttachmentHolder {
            // attachToParent is false because RecyclerView adds the row to the list itself.
            val binding = ItemBannerAttachmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return AttachmentHolder(binding)
        }

    }

}
