/*
 * Describes a print task with its elements. When Gson reads it, createDate is parsed through
 * CreateDateTypeAdapter and the other fields are mapped by name.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

import com.google.gson.annotations.JsonAdapter
import ru.privitro.wrs.priceprinting.domain.common.CreateDateTypeAdapter
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import java.util.Date

data class PrintTaskDto(
    val id: Long,
    val sap: String,
    val inStock: Boolean,
    val jobType: PrintTaskType,
    @JsonAdapter(CreateDateTypeAdapter::class)
    val createDate: Date,
    val elements: List<PrintJobElement>
)
