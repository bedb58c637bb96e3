/*
 * Inventory product entry parsed by Gson; every field is nullable, so missing keys stay null, and
 * the JSON key localcode maps to localCode.
 */
package ru.privitro.wrs.core.net.model

import com.google.gson.annotations.SerializedName

data class InventoryUpdateProductsResponse(
    @SerializedName("responseId") val responseId: Long?,
    @SerializedName("localcode") val localCode: String?,
    @SerializedName("boxCode") val boxCode: String?,
    @SerializedName("quantityInUtilityRoom") val quantityInUtilityRoom: Long?,
    @SerializedName("quantityOnLandingStage") val quantityOnLandingStage: Long?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("modifiedAt") val modifiedAt: String?,
    @SerializedName("name") val name: String?
)
