/*
 * Describes one print job entry by local code and modified-date ranges, with an optional tag type
 * and copy count. Both dates go through ModifiedDateTypeAdapter, and DIFF_UTIL lets a RecyclerView
 * list compute its updates.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.JsonAdapter
import java.util.Date
import ru.privitro.wrs.priceprinting.domain.common.ModifiedDateTypeAdapter

data class PrintJobElement(
    val localCodeFrom: String?,
    val localCodeTo: String?,
    @JsonAdapter(ModifiedDateTypeAdapter::class)
    val modifiedFrom: Date?,
    @JsonAdapter(ModifiedDateTypeAdapter::class)
    val modifiedTo: Date?,
    val productName: String?,
    val priceTagType: String? = null,
    val copyCount: Int? = null
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<PrintJobElement>() {
            // Identity is the localCodeFrom and localCodeTo pair, so changing only copyCount
            // counts as the same item.
            override fun areItemsTheSame(oldItem: PrintJobElement, newItem: PrintJobElement): Boolean =
                oldItem.localCodeFrom == newItem.localCodeFrom && oldItem.localCodeTo == newItem.localCodeTo

            // Uses data class equality over all seven constructor properties, so any differing
            // field reports a change.
            override fun areContentsTheSame(oldItem: PrintJobElement, newItem: PrintJobElement): Boolean =
                oldItem == newItem
        }
    }
}
