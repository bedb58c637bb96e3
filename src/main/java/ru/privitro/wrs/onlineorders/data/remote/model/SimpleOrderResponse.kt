/*
 * Gson model of one ready-list row; unlike OrderInfoResponse, the number comes from orderId and
 * the total from sum.
 */
package ru.privitro.wrs.onlineorders.data.remote.model

import com.google.gson.annotations.SerializedName

data class SimpleOrderResponse(
    @SerializedName(value = "orderId") val number: String,
    @SerializedName(value = "name") val customer: String?,
    @SerializedName(value = "phone") val phone: String?,
    @SerializedName(value = "dateCreate") val date: String,
    @SerializedName(value = "sum") val sum: Double,
)
