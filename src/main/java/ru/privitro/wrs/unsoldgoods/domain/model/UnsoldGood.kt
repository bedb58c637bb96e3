/*
 * Domain model of one unsold good within a task. mapFromLocal builds it from an UnsoldGoodEntity:
 * the delivery date goes through getParsedDateString with two date patterns, and a non-null remote
 * attachment path is prefixed with the server string and a slash. The good becomes required when
 * its days without sales exceed the threshold. isFilled then reads recount, comment and, for
 * required goods only, an attachment. expanded is the only mutable field.
 */
package ru.privitro.wrs.unsoldgoods.domain.model

import ru.privitro.wrs.core.util.date.getParsedDateString
import ru.privitro.wrs.unsoldgoods.data.local.model.UnsoldGoodEntity

data class UnsoldGood(
    val id: Int,
    val taskId: Int,
    val localcode: String,
    val name: String,
    val daysWithoutSales: Int,
    val quantity: Int,
    val lastDeliveryDate: String,
    val recount: Int? = null,
    val comment: String? = null,
    val attachment: String? = null,
    val localAttachment: String? = null,
    var expanded: Boolean = false,
    val required: Boolean = false
) {
    // Required goods also need an attachment: the server one or the local one, depending on the flag
    fun isFilled(useServerAttachment: Boolean) =
        comment != null && recount != null && (!required ||
                if (useServerAttachment) attachment != null else localAttachment != null)

    companion object {
        fun mapFromLocal(
            local: UnsoldGoodEntity,
            expanded: Boolean = false,
            server: String,
            daysThreshold: Int
        ) = local.run {
            // With daysThreshold 30, a good with 31 days without sales is required, but one with
            // 30 is not.
            UnsoldGood(
                id = id,
                taskId = taskId,
                localcode = localcode,
                name = name,
                daysWithoutSales = daysWithoutSales,
                quantity = quantity,
                lastDeliveryDate = getParsedDateString(lastDeliveryDate, "dd-MM-yyyy", "dd.MM.yyyy"),
                recount = recount,
                comment = comment,
                localAttachment = localAttachment,
                attachment = if (remoteAttachment != null) "$server/$remoteAttachment" else null,
                expanded = expanded,
                required = daysWithoutSales > daysThreshold
            )
        }
    }
}
