/*
 * Room result that joins a good with its boxes by localcode and derives the good's status from the
 * box counts per status.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Embedded
import androidx.room.Relation
import ru.privitro.wrs.acceptancegoods.common.GoodStatus
import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.common.calculateCountToVerify

data class GoodWithBoxesEntity(
    @Embedded
    val good: GoodEntity,

    @Relation(
        entity = BoxEntity::class,
        parentColumn = "localcode",
        entityColumn = "goodLocalcode"
    )
    val boxes: List<BoxEntity>,
) {
    /**
     * The first matching rule wins. An empty box list gives NEW, because zero new boxes equals the
     * zero total.
     */
    fun getStatus(checkRate: Int): GoodStatus {
        // box counts by status: [0] new, [1] found, [2] accepted, [3] rejected
        val boxesQuantityStat = ArrayList<Int>(4)
        (0..3).forEach { boxesQuantityStat.add(0) }

        var count = 0
        boxes.forEach {
            count++
            when (it.status) {
                BoxStatus.NEW -> boxesQuantityStat[0] += 1
                BoxStatus.FOUND -> boxesQuantityStat[1] += 1
                BoxStatus.ACCEPTED -> boxesQuantityStat[2] += 1
                BoxStatus.REJECTED -> boxesQuantityStat[3] += 1
            }
        }

        // The found and accepted boxes together, with checkRate, set how many accepted boxes are
        // needed.
        val numberOfBoxesToVerify = calculateCountToVerify(boxesQuantityStat[1] + boxesQuantityStat[2], checkRate)
        return when {
            boxesQuantityStat[0] == count -> GoodStatus.NEW
            // Example: with two FOUND boxes, one ACCEPTED box and a needed count of 1, the result
            // is ACCEPTED. With a needed count of 2, no rule below matches, so the result is
            // WAITING_FOR_CHECK.
            boxesQuantityStat[1] + boxesQuantityStat[2] == count && boxesQuantityStat[2] >= numberOfBoxesToVerify -> GoodStatus.ACCEPTED
            // This is checked before the rejection rules, so enough accepted boxes outweigh any
            // rejected ones.
            boxesQuantityStat[2] >= numberOfBoxesToVerify -> GoodStatus.PARTIALLY_ACCEPTED
            boxesQuantityStat[3] == count -> GoodStatus.REJECTED
            boxesQuantityStat[0] + boxesQuantityStat[3] == count -> GoodStatus.REJECTED
            else -> GoodStatus.WAITING_FOR_CHECK
        }
    }
}
