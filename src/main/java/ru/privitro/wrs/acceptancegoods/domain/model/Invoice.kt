/*
 * Builds the invoice view either from stored order and goods rows or from a server response. The
 * local path recomputes each good's status and accepted box count from its boxes. The remote path
 * copies the counts and statuses sent by the server.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodWithBoxesEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.OrderEntity
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.InvoiceResponse

data class Invoice(
    val order: InvoiceOrder,
    val goods: List<InvoiceGood>
) {
    companion object {
        fun mapFromLocal(
            order: OrderEntity,
            goods: List<GoodWithBoxesEntity>,
            verificationPercent: Int
        ) = Invoice(InvoiceOrder(order.number, order.invoiceNumber, order.providerCode, order.status),
        goods.map {
            // The status is computed once per good and used both to pick the counting rule and as
            // the reported status.
            val status = it.getStatus(verificationPercent)
            InvoiceGood(
                it.good.localcode,
                it.boxes.size,
                when (status) {
                    // A fully accepted good reports all of its boxes as accepted, whatever each
                    // box's own status is.
                    GoodStatus.ACCEPTED -> it.boxes.size
                    // Partially accepted goods also count FOUND boxes, while any other status
                    // counts only ACCEPTED ones. For boxes ACCEPTED, FOUND and NEW, this gives 2
                    // here and 1 otherwise.
                    GoodStatus.PARTIALLY_ACCEPTED -> it.boxes.count { box ->
                        box.status == BoxStatus.ACCEPTED || box.status == BoxStatus.FOUND
                    }
                    else -> it.boxes.count { box ->
                        box.status == BoxStatus.ACCEPTED
                    }
                },
                it.good.name,
                status
            )
        })

        /**
         * Server checkedBoxCount becomes acceptedCount, and the status is used as sent rather than
         * derived from boxes.
         */
        fun mapFromRemote(remote: InvoiceResponse): Invoice {
            val order = InvoiceOrder(remote.number, remote.invoiceNumber, remote.providerCode, remote.status)
            return Invoice(order, remote.goods.map{
                InvoiceGood(it.localcode, it.boxCount, it.checkedBoxCount, it.name, it.status)
            })
        }
    }
}
