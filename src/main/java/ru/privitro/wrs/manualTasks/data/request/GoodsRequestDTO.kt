/*
 * Carries one goods record through kotlinx.serialization; four of its properties may be null.
 */
package ru.privitro.wrs.manualTasks.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Four JSON keys differ from the property names: localcode, inShop, inStock and total.
 */
@Serializable
data class GoodsRequestDTO(
    val responseId: Long,
    val name: String,
    @SerialName("localcode") val localCode: String,
    val leftover: Float,
    @SerialName("inShop") val inShopCount: Int?,
    @SerialName("inStock") val inStockCount: Int?,
    @SerialName("total") val totalCount: Int?,
    val quantity: Int,
    val authorId: Long?,
    val quantityWriteOff: Int
)
