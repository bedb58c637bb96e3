/*
 * Maps unsold-good data between network, database, domain, UI and upload shapes. A response
 * becomes an entity for a given task and manual task. The domain model becomes the numbered
 * send-dialog list. An entity becomes an upload request whose write-off quantity is quantity minus
 * recount, floored at zero.
 */
package ru.privitro.wrs.unsoldgoods.data

import kotlin.math.max
import ru.privitro.wrs.core.net.model.UnsoldGoodResponse
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity
import ru.privitro.wrs.unsoldgoods.data.remote.model.request.UnsoldGoodRequest
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldGood
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldGoodsModel
import ru.privitro.wrs.unsoldgoods.ui.sendDialog.GoodsModelUI
import ru.privitro.wrs.unsoldgoods.ui.sendDialog.UnsoldGoodUI

/**
 * Only the remote attachment is copied, and both local attachment fields start null. removePrefix
 * strips the fixed run of zeros only when localcode begins with it.
 */
fun UnsoldGoodResponse.toUnsoldGoodDBO(taskId: Int, manualTaskId: Int): UnsoldGoodEntity {
    return UnsoldGoodEntity(
        id = this.id.toInt(),
        taskId = taskId,
        manualTaskId = manualTaskId,
        localcode = this.localcode.removePrefix("00000000000"),
        name = this.name,
        daysWithoutSales = this.daysWithoutSales.toInt(),
        quantity = this.quantity.toInt(),
        lastDeliveryDate = this.lastDeliveryDate,
        recount = this.recount,
        comment = this.comment,
        remoteAttachment = this.remoteAttachment,
        localAttachment = null,
        remoteAttachmentUid = null,
    )
}

/**
 * Keeps the goods that pass isFilled under the given flag and have a recount below quantity. For
 * quantity 10 and recount 7 the item shows recount 3. A recount of 10, or a null recount, drops
 * the item.
 */
fun UnsoldGoodsModel.toUiModel(shouldValidateInput: Boolean): GoodsModelUI {
    val filledGoods = this.goods
        .filter { good: UnsoldGood ->
            good.isFilled(shouldValidateInput) &&
                good.recount?.let { recount -> good.quantity - recount.toInt() > 0 } == true
        }
        .mapIndexed { index, unsoldGood ->
            val recountDiff = unsoldGood.recount?.let { recount ->
                return@let max((unsoldGood.quantity - recount.toInt()), 0)
            } ?: 0 // TODO add warning - for non-filled item, we show 0 recount diff!
            // Items with recount >= quantity are dropped above, before numbering, so the numbering
            // has no gaps.
            return@mapIndexed UnsoldGoodUI(
                sequenceNumber = index + 1,
                id = unsoldGood.id,
                localCode = unsoldGood.localcode,
                name = unsoldGood.name,
                recount = recountDiff,
            )
        }
    return GoodsModelUI(goods = filledGoods)
}

/**
 * A null recount throws IllegalStateException. For quantity 5 and recount 8 the request sends
 * recount 8 with a write-off of max(-3, 0) = 0, and a null comment is sent as an empty string.
 */
fun UnsoldGoodEntity.toUnsoldGoodsRequestDTO(): UnsoldGoodRequest {
    return checkNotNull(this.recount) { "UnsoldGoodEntity recount parameter is null" }.let { recount ->
        val recountDiff = max((quantity - recount.toInt()), 0)
        UnsoldGoodRequest(
            id = this.id,
            recount = recount.toInt(),
            comment = this.comment ?: "",
            attachment = this.remoteAttachment,
            quantityWriteOff = recountDiff,
        )
    }
}
