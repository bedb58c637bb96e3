/*
 * Print job request carrying sap, a PrintTaskType, an inStock flag and the PrintJobElement list.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType

data class PrintJobCreateRequest(
    val sap: String,
    val jobType: PrintTaskType,
    val inStock: Boolean,
    val elements: List<PrintJobElement>
)
