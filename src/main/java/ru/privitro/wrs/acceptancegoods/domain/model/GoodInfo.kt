/*
 * Derives a good's verification progress from its stored boxes, combining the simple good with the
 * number of boxes to verify, the number already accepted and the number of items to check per box.
 */
package ru.privitro.wrs.acceptancegoods.domain.model

import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.common.calculateCountToVerify
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodWithBoxesEntity

data class GoodInfo(
    val simpleGood: SimpleGood,
    val boxesCountToVerify: Int,
    val verifiedBoxesCount: Int,
    val countOfItemsToCheckInBox: Int
) {
    companion object {
        fun mapFromLocal(local: GoodWithBoxesEntity, verificationPercent: Int): GoodInfo {
            val simpleGood = SimpleGood.mapFromLocal(local, verificationPercent)
            // Boxes that are NEW or REJECTED are left out of the base for the verification quota.
            val boxesToAccept = local.boxes.count { it.status != BoxStatus.NEW && it.status != BoxStatus.REJECTED }
            // The per-box item quota is taken from the first box's itemsCount only, so the good
            // must have at least one box, or first() throws NoSuchElementException.
            return GoodInfo(
                simpleGood,
                boxesCountToVerify = calculateCountToVerify(boxesToAccept, verificationPercent),
                verifiedBoxesCount = local.boxes.count { it.status == BoxStatus.ACCEPTED },
                countOfItemsToCheckInBox = calculateCountToVerify(
                    local.boxes.first().itemsCount,
                    verificationPercent
                )
            )
        }
    }
}
