/*
 * Gson request body for adding a product to an inventory response.
 */
package ru.privitro.wrs.core.net.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "localcode" is lowercase while the property is camelCase; boxCode alone may be
 * null, and the two quantities are kept separately.
 */
data class AddProductsInventoryBody(
    @SerializedName("responseId")
    val responseId: Long,

    @SerializedName("localcode")
    val localCode: String,

    @SerializedName("boxCode")
    val boxCode: String?,

    @SerializedName("quantityInUtilityRoom")
    val quantityInUtilityRoom: Long,

    @SerializedName("quantityOnLandingStage")
    val quantityOnLandingStage: Long,

    @SerializedName("active")
    val active: Boolean,

    @SerializedName("modifiedAt")
    val modifiedAt: String,

    @SerializedName("action")
    val action: String
)
