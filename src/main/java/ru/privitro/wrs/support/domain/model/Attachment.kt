/*
 * Holds one attachment's path, name, extension, MIME type and flags, plus a DiffUtil callback that
 * lets list adapters compute changes between attachment lists.
 */
package ru.privitro.wrs.support.domain.model

import androidx.recyclerview.widget.DiffUtil

data class Attachment(
    val filePath: String,
    val name: String,
    val extension: String,
    val mimeType: String?,
    val isImage: Boolean,
    val isLocal: Boolean = true,
) {
    companion object {
        val DIFF_UTIL: DiffUtil.ItemCallback<Attachment> = object : DiffUtil.ItemCallback<Attachment>() {
            // Identity is the file path alone, so entries sharing a path count as the same item
            // even if other fields differ.
            override fun areItemsTheSame(
                oldItem: Attachment,
                newItem: Attachment
            ) = oldItem.filePath == newItem.filePath

            // Data-class equality compares all six fields, so any change, such as isLocal
            // flipping, triggers a rebind.
            override fun areContentsTheSame(
                oldItem: Attachment,
                newItem: Attachment
            ) = oldItem == newItem
        }
    }
}
