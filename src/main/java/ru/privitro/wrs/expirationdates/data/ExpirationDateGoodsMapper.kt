/*
 * Converts expiration-date goods between the network response, the Room entities and the two
 * domain item shapes used for adding dates and for checking sales. responseToEntity parses the
 * order date, strips the padded local code and derives the sold flag from the write-off count.
 * entityToDomain keeps every stored date, while entityToCheckDates turns the stored flag back into
 * a SellStatus and shows one formatted date. Stored dates are held as millisecond values taken
 * from the parsed result.
 */
package ru.privitro.wrs.expirationdates.data

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import ru.privitro.wrs.core.util.date.parseDate
import ru.privitro.wrs.core.net.model.ExpirationDateGoodResponse
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateEntity
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity
import ru.privitro.wrs.expirationdates.domain.models.AddDateItem
import ru.privitro.wrs.expirationdates.domain.models.CheckDateItem
import ru.privitro.wrs.expirationdates.domain.models.ExpirationDate
import ru.privitro.wrs.expirationdates.domain.models.SellStatus

class ExpirationDateGoodsMapper {
    companion object {
        /**
         * Eleven zeros stripped from the front of local codes; a code with fewer leading zeros
         * keeps all of them.
         */
        private const val LOCAL_CODE_PREFIX = "00000000000"
        /**
         * Shared dd.MM.yyyy formatter; format receives the stored Long, which DateFormat reads as
         * epoch milliseconds.
         */
        var df: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
    }

    fun responseToEntity(
        response: ExpirationDateGoodResponse,
        taskId: Long,
        manualTaskId: Long,
    ): ExpirationDateGoodEntity {
        // A present order date that parseDate cannot read makes !! throw; an absent one is stored
        // as null.
        val orderDateTime = if (response.orderDate != null) response.orderDate?.parseDate(
            "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"
        )!!.time else null
        return ExpirationDateGoodEntity(
            taskId = taskId,
            manualTaskId = manualTaskId,
            orderNumber = response.orderNumber,
            orderDate = orderDateTime,
            localCode = response.localcode.removePrefix(LOCAL_CODE_PREFIX),
            name = response.name,
            countWriteOff = response.countWriteOff,
            isSold = soldFlagFor(response.countWriteOff),
        )
    }

    /**
     * Example: null gives null (not chosen), 0 gives 1 (sold), 3 gives 0 (unsold), matching the
     * DAO, where marking unsold raises the count above zero.
     */
    private fun soldFlagFor(countWriteOff: Int?): Int? {
        if (countWriteOff == null) return null
        if (countWriteOff == 0)
            return 1
        return 0
    }

    //Дополнительная функция, которая работает с String датой
    fun stringToExpirationDateEntity(goodId: Long, date: String): ExpirationDateEntity {
        // The same pattern as the order date; a string that does not parse makes !! throw.
        return ExpirationDateEntity(goodId = goodId, date = date.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSSZ")!!.time)
    }

    fun entityToDomain(entity: ExpirationDateGoodEntity.WithExpirationDates): AddDateItem.AddDateGood {
        return AddDateItem.AddDateGood(
            id = entity.expirationDateGood.id,
            localCode = entity.expirationDateGood.localCode,
            name = entity.expirationDateGood.name,
            expirationDates = entity.expirationDates.map { expirationDateEntityToDomain(it) }
        )
    }

    private fun expirationDateEntityToDomain(entity: ExpirationDateEntity): ExpirationDate {
        return ExpirationDate(
            id = entity.id,
            value = entity.date
        )
    }

    fun entityToCheckDates(entity: ExpirationDateGoodEntity.WithExpirationDates): CheckDateItem.CheckDateGood {
        // Reverses soldFlagFor: 0 means unsold and 1 means sold, while null or any other stored
        // value shows as unknown.
        val status = when (entity.expirationDateGood.isSold) {
            null -> {
                SellStatus.UNKNOWN
            }
            0 -> {
                SellStatus.UNSOLD
            }
            1 -> {
                SellStatus.SOLD
            }
            else -> {
                SellStatus.UNKNOWN
            }
        }
        // Only the first expiration date is shown; a good with none shows an empty date. The local
        // code must be digits that fit an Int, or toInt throws.
        return CheckDateItem.CheckDateGood(
            id = entity.expirationDateGood.id.toInt(),
            localCode = entity.expirationDateGood.localCode.removePrefix(LOCAL_CODE_PREFIX).toInt(),
            name = entity.expirationDateGood.name,
            null,
            expirationDate = entity.expirationDates.firstOrNull()?.let { df.format(it.date) } ?: "",
            sellStatus = status
        )
    }
}
