/*
 * Holds one order summary decoded from JSON; every field is nullable, so explicit JSON nulls
 * decode.
 */
package ru.privitro.wrs.acceptancegoods.selectorder.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimpleOrderResponse(
    val number: String?,
    val invoiceNumber: String?,
    @SerialName("localcodeCount")
    val localCodeCount: Int?,
    val nextOrderDate: String?,
    val providerCode: String?,
    val status: OrderStatusResponse?
)
