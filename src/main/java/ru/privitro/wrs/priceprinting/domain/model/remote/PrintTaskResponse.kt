/*
 * Summarizes a print task for list display, reading JSON jobType into type, and tells DiffUtil how
 * to compare two summaries.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.privitro.wrs.priceprinting.domain.common.CreateDateTypeAdapter
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import java.util.Date

data class PrintTaskResponse (
    val id: Long,
    @SerializedName("jobType")
    val type: PrintTaskType,
    @JsonAdapter(CreateDateTypeAdapter::class)
    val createDate: Date
) {
    companion object {
        /**
         * Items match by id alone, so a task whose date or type changed is treated as the same
         * row; data-class equality then reports its content as changed so the row is rebound.
         */
        val DIFF_UTIL = object : DiffUtil.ItemCallback<PrintTaskResponse>() {
            override fun areItemsTheSame(oldItem: PrintTaskResponse, newItem: PrintTaskResponse) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PrintTaskResponse, newItem: PrintTaskResponse) = oldItem == newItem
        }
    }
}
