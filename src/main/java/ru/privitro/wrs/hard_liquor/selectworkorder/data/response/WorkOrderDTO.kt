/*
 * Holds one work order decoded by kotlinx.serialization, and every field is nullable.
 */
package ru.privitro.wrs.hard_liquor.selectworkorder.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkOrderDTO (
    val number: String?,
    val invoiceNumber: String?,
    @SerialName("localcodeCount")
    val localCodeCount: Int?,
    val nextOrderDate: String?,
    val providerCode: String?,
    val status: WorkOrderStatusDTO?
)
