/*
 * Gson model of one order's full view from getOrderInfo; id becomes number, totalProductPrice
 * becomes sum, and orderProducts becomes the GoodResponse lines.
 */
package ru.privitro.wrs.onlineorders.data.remote.model

import com.google.gson.annotations.SerializedName

data class OrderInfoResponse(
    @SerializedName(value = "id") val number: String,
    @SerializedName(value = "dateCreate") val date: String,
    @SerializedName(value = "name") val customer: String?,
    @SerializedName(value = "phone") val phone: String?,
    @SerializedName(value = "commentClient") val comment: String?,
    @SerializedName(value = "totalProductPrice") val sum: Double,
    @SerializedName(value = "orderProducts") val goods: List<GoodResponse>,
)
