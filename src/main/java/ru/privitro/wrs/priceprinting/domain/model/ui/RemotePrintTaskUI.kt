/*
 * Groups a print task's type, status and stock flag with its PrintJobElement list.
 */
package ru.privitro.wrs.priceprinting.domain.model.ui

import ru.privitro.wrs.priceprinting.domain.common.PrintTaskStatus
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintJobElement

/**
 * Data class, so equality and hashCode cover every constructor field.
 */
data class RemotePrintTaskUI(
    val sap: String,
    val taskType: PrintTaskType,
    val inStock: Boolean,
    val status: PrintTaskStatus,
    val elements: List<PrintJobElement>
)
