/*
 * Room row for one order, keyed by its number, holding invoice, date, provider and status fields.
 * The status column is written and read through OrderStatusConverter.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.privitro.wrs.acceptancegoods.common.OrderStatusConverter
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.FullOrderResponse
import ru.privitro.wrs.acceptancegoods.domain.model.OrderStatus

@Entity(tableName = "orders")
@TypeConverters(OrderStatusConverter::class)
data class OrderEntity(
    @PrimaryKey val number: String,
    val invoiceDate: String,
    val invoiceNumber: String,
    val nextOrderDate: String,
    val orderDate: String,
    val providerCode: String,
    val sap: String,
    val status: OrderStatus
) {
    companion object {
        /**
         * Inside run the names resolve against remote, so each of the eight fields is copied
         * one-to-one. Unlike the item mapper, no decoding or defaulting happens here.
         */
        fun mapFromRemote(remote: FullOrderResponse): OrderEntity =
            remote.run {
                OrderEntity(
                    number = number,
                    invoiceDate = invoiceDate,
                    invoiceNumber = invoiceNumber,
                    nextOrderDate = nextOrderDate,
                    orderDate = orderDate,
                    providerCode = providerCode,
                    sap = sap,
                    status = status
                )
            }
    }
}
