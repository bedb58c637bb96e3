/*
 * Declares one suspending call that takes a print task id and a price list id.
 */
package ru.privitro.wrs.priceprinting.delegate

interface IPricePrintingCloseManualTaskDelegate {
    suspend fun closeManualTask(printTaskId: Long, priceListId: Long)
}
