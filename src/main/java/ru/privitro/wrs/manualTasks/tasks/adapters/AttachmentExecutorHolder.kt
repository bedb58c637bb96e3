/*
 * Shows one attachment tile. Types that contain "image" load a thumbnail through Coil with rounded
 * corners and hide the file view; every other type shows the file view instead. A long press on
 * either view calls the download callback when isAuthor is true and the delete callback otherwise.
 * A tap on the image calls the open callback. Holders are built through create, which inflates the
 * card binding without attaching it to the parent.
 */
package ru.privitro.wrs.manualTasks.tasks.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.lib.databinding.ItemCardAttachmentBinding

class AttachmentExecutorHolder(
    private val binding: ItemCardAttachmentBinding,
    private val isAuthor: Boolean,
    private val callbacks: AttachmentExecutorAdapterCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AttachmentUI) {
        // This is a substring match, so a MIME value such as "image/png" takes the thumbnail
        // branch and "application/pdf" takes the file branch.
        if (item.type.contains(IMAGE_TYPE)) {
            binding.apply {
                file.isVisible = false
                image.isVisible = true
                val url = item.url
                image.load(url){
                    placeholder(R.drawable.ug_ic_photo_placeholder)
                    size(256)
                    transformations(RoundedCornersTransformation(20f))
                    listener()
                }
            }

        } else {
            binding.file.isVisible = true
            binding.image.isVisible = false
        }

        // Listeners are set again on every bind, so a recycled holder acts on the item it
        // currently shows.
        binding.file.setOnLongClickListener {
            if (isAuthor) {
                callbacks.selectForDownloadListener(item)
            } else {
                callbacks.selectForDeletedListener(item)
            }
            // Returning true consumes the long press, so the image's click listener does not also
            // fire for the same gesture.
            true
        }
        binding.image.setOnLongClickListener {
            if (isAuthor) {
                callbacks.selectForDownloadListener(item)
            } else {
                callbacks.selectForDeletedListener(item)
            }
            true
        }
        // Only the image view gets a plain click action, so tapping a file tile does nothing here.
        binding.image.setOnClickListener {
            callbacks.selectForOpenListener(item)
        }
    }

    companion object {
        private const val IMAGE_TYPE = "image"

        fun create(
            parent: ViewGroup,
            isAuthor: Boolean,
            callbacks: AttachmentExecutorAdapterCallbacks
        ): AttachmentExecutorHolder {
            val binding = ItemCardAttachmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return AttachmentExecutorHolder(binding, isAuthor, callbacks)
        }
    }
}
