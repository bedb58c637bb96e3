/*
 * Converts a remote order response into a domain order with its goods mapped and a computed total.
 */
package ru.privitro.wrs.onlineorders.domain.model

import ru.privitro.wrs.onlineorders.data.remote.model.OrderInfoResponse

data class OrderInfo(val customer: String,
                     val phone: String,
                     val date: String,
                     val comment: String?,
                     val sum: Double,
                     val goods: List<Good>) {
    companion object {
        fun mapFromRemote(remote: OrderInfoResponse): OrderInfo {
            // Missing customer or phone become empty strings, while date and comment pass through
            // as received.
            val customer = remote.customer ?: ""
            val phone = remote.phone ?: ""
            val date = remote.date
            val comment = remote.comment
            // The total is recomputed from the goods rather than read from the response; for
            // example, 10.0×2 plus 5.5×1 gives 25.5, and no goods gives 0.0.
            val sum = remote.goods.sumByDouble { it.price * it.count }
            val goods = remote.goods.map { Good.mapFromRemote(it) }

            return OrderInfo(customer, phone, date, comment, sum, goods)
        }
    }
}
