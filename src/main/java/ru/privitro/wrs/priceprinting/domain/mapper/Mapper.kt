/*
 * Converts stored print task entities, remote DTOs and UI models into one another. Local codes
 * lose their leading zeros on the way to the UI through truncateLeadingZero, and get them back on
 * the way out through addLeadingZeroForLocalCode. A stored task becomes a PrintTaskUI, which
 * mapToRemote turns into a PrintJobCreateRequest. Remote DTOs and executable tasks become a
 * RemotePrintTaskUI, and its elements go back into a request unchanged. The object holds no state,
 * so its calls need no particular order.
 */
package ru.privitro.wrs.priceprinting.domain.mapper

import ru.privitro.wrs.priceprinting.domain.common.PrintTaskStatus
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.model.entity.PriceItem
import ru.privitro.wrs.priceprinting.domain.model.entity.PriceList
import ru.privitro.wrs.priceprinting.domain.model.entity.PrintTask
import ru.privitro.wrs.priceprinting.domain.model.remote.ExecutablePriceTask
import ru.privitro.wrs.priceprinting.domain.model.remote.PriceTypeResponse
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintJobCreateRequest
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintJobElement
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintPreviewResponse
import ru.privitro.wrs.priceprinting.domain.model.remote.PrintTaskDto
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceItemUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceListUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PriceTypeUI
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintTaskUI
import ru.privitro.wrs.priceprinting.domain.model.ui.RemotePrintTaskUI
import ru.privitro.wrs.priceprinting.util.addLeadingZeroForLocalCode
import ru.privitro.wrs.priceprinting.util.truncateLeadingZero

object Mapper {

    fun mapToUI(task: PrintTask.WithPriceItem): PrintTaskUI =
        PrintTaskUI(task.printTask, task.items.map { mapToUI(it) })

    fun mapToUI(task: PrintTask.WithPriceList): PrintTaskUI {
        // only the first price list that has both dates gets the date enabled
        val datePriceListId = task.items.firstOrNull { it.dateFrom != null && it.dateTo != null }
        // Items are matched by id. Example: for ids 3, 5 and 7, where 5 and 7 both have dates,
        // only id 5 gets true. If no item has both dates, every item gets false.
        return PrintTaskUI(task.printTask, task.items.map { mapToUI(it, datePriceListId?.let { item -> it.id == item.id } ?: false) })
    }

    /**
     * Each price item gets its date flag from PriceItemUI.isDateEnabled on its own dates, so,
     * unlike price lists, there is no one-item limit.
     */
    fun mapToUI(item: PriceItem) = PriceItemUI(
        item.localCodeFrom?.truncateLeadingZero(),
        item.localCodeTo?.truncateLeadingZero(),
        item.goodsName,
        item.priceType,
        PriceItemUI.isDateEnabled(item.dateFrom, item.dateTo),
        item.dateFrom,
        item.dateTo,
        item.copyCount,
        item.id
    )

    /**
     * Builds a new price item from a code alone. It has no upper code, name or price type, its
     * date is disabled, and the other parameters take their defaults.
     */
    fun mapToUI(localCode: String?) = PriceItemUI(
        localCode?.truncateLeadingZero(),
        null,
        null,
        null,
        false
    )

    /**
     * dateEnabled is used twice: once as given, and once combined with the dates through
     * PriceListUI.isDateEnabled for the next field.
     */
    fun mapToUI(item: PriceList, dateEnabled: Boolean) = PriceListUI(
        item.localCodeFrom?.truncateLeadingZero(),
        item.localCodeTo?.truncateLeadingZero(),
        item.goodsName,
        dateEnabled,
        PriceListUI.isDateEnabled(dateEnabled, item.dateFrom, item.dateTo),
        item.dateFrom,
        item.dateTo,
        item.id
    )

    /**
     * Builds a new price list row from a code alone. It keeps the caller's dateEnabled, but the
     * date-derived flag is always false.
     */
    fun mapToUI(localCode: String?, dateEnabled: Boolean) = PriceListUI(
        localCode?.truncateLeadingZero(),
        null,
        null,
        dateEnabled,
        false
    )

    /**
     * Copies only the id and the name.
     */
    fun mapToUI(item: PriceTypeResponse) = PriceTypeUI(item.id, item.name)

    /**
     * Keeps only the document id and the file name from the response.
     */
    fun mapToUI(item: PrintPreviewResponse) = PrintPreview(item.docId, item.fileName)

    /**
     * Only items whose runtime class fits the task type are sent: PriceItemUI for PRICE_TAGS and
     * PriceListUI for PRICE_LISTS. Any other item is dropped. Example: a PRICE_TAGS task with two
     * PriceItemUI and one PriceListUI yields two elements.
     */
    fun mapToRemote(item: PrintTaskUI): PrintJobCreateRequest {
        // This when expression covers the enum exhaustively, so adding a PrintTaskType constant
        // stops compilation until a branch is added here.
        val elements: List<PrintJobElement> = when (item.task.type) {
            PrintTaskType.PRICE_TAGS -> item.items
                .filterIsInstance<PriceItemUI>()
                .map {
                    // date is read once. If it is null, both date fields of the element are null.
                    val dates = it.date
                    PrintJobElement(
                        it.localCodeFrom?.addLeadingZeroForLocalCode(),
                        it.localCodeTo?.addLeadingZeroForLocalCode(),
                        dates?.first,
                        dates?.second,
                        it.goodsName,
                        it.priceType?.name,
                        it.copyCount
                    )
                }
            PrintTaskType.PRICE_LISTS -> {
                item.items
                    .filterIsInstance<PriceListUI>()
                    .map {
                        val dates = it.date
                        // Price list elements pass no price type or copy count, so those
                        // PrintJobElement parameters keep their defaults.
                        PrintJobElement(
                            it.localCodeFrom?.addLeadingZeroForLocalCode(),
                            it.localCodeTo?.addLeadingZeroForLocalCode(),
                            dates?.first,
                            dates?.second,
                            it.goodsName
                        )
                    }
            }
        }

        // The SAP, type and stock flag come from the task header, not from the items.
        return PrintJobCreateRequest(
            item.task.sap,
            item.task.type,
            item.task.inStock,
            elements
        )
    }

    /**
     * Elements are copied as they are, and the status comes from the caller, not from the DTO.
     */
    fun mapToUI(item: PrintTaskDto, status: PrintTaskStatus) = RemotePrintTaskUI(
        item.sap,
        item.jobType,
        item.inStock,
        status,
        item.elements
    )

    /**
     * An executable task always maps as PRICE_TAGS with inStock false.
     */
    fun mapToUI(item: ExecutablePriceTask, status: PrintTaskStatus): RemotePrintTaskUI = RemotePrintTaskUI(
        item.sap,
        PrintTaskType.PRICE_TAGS,
        false,
        status,
        item.elements.map {
            // The local code is passed as given, with no leading zeros added, and the element has
            // no upper code and no dates.
            PrintJobElement(
                it.localCode,
                null,
                null,
                null,
                it.productName,
                it.priceTagType,
                it.copyCount
            )
        }
    )

    /**
     * Fields go back unchanged, and the status is not part of the request.
     */
    fun mapToRemote(item: RemotePrintTaskUI) = PrintJobCreateRequest(
        item.sap,
        item.taskType,
        item.inStock,
        item.elements
    )
}
