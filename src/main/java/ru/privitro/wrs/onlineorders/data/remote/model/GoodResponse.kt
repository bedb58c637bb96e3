/*
 * Gson model of one order line. Gson fills fields reflectively, so localCode may still arrive null
 * despite its non-null type.
 */
package ru.privitro.wrs.onlineorders.data.remote.model

import com.google.gson.annotations.SerializedName

data class GoodResponse(
    @SerializedName(value = "sku") val localCode: String,
    @SerializedName(value = "productName") val name: String?,
    @SerializedName(value = "productCommentClient") val comment: String?,
    @SerializedName(value = "productPrice") val price: Double,
    @SerializedName(value = "skuQuantityFinished") val count: Int,
)
