/*
 * Holds one decoded JSON record via kotlinx.serialization; every property is nullable, so explicit
 * JSON nulls decode without failing.
 */
package ru.privitro.wrs.manualTasks.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys localcode, inShop, inStock and total map onto differently named properties; all
 * other keys must match the property names exactly.
 */
@Serializable
data class TaskGoodsResponseDTO(
    val responseId: Int?,
    @SerialName("localcode") val localCode: String?,
    val name: String?,
    val quantity: Int?,
    val leftover: Float?,
    @SerialName("inShop") val inShopGoodsCount : Int?,
    @SerialName("inStock")val inStockGoodsCount: Int?,
    @SerialName("total") val totalCount: Int?,
    val authorId: Int?,
    val quantityWriteOff: Int?
)
