/*
 * Maps a remote order summary to a domain order, keeping number, date and sum as received.
 */
package ru.privitro.wrs.onlineorders.domain.model

import ru.privitro.wrs.onlineorders.data.remote.model.SimpleOrderResponse

data class SimpleOrder(val number: String,
                       val customer: String,
                       val phone: String,
                       val date: String,
                       val sum: Double) {
    companion object {
        fun mapFromRemote(remote: SimpleOrderResponse): SimpleOrder {
            // A null customer or phone is replaced with an empty string so the domain fields are
            // never null.
            val customer = remote.customer ?: ""
            val phone = remote.phone ?: ""

            return SimpleOrder(remote.number, customer, phone, remote.date, remote.sum)
        }
    }
}
