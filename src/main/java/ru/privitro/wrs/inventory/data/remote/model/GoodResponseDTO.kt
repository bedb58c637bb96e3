/*
 * Gson model of one goods search hit. Quantity here is a Float, while the details reply uses an
 * Int.
 */
package ru.privitro.wrs.inventory.data.remote.model

import com.google.gson.annotations.SerializedName

data class GoodResponseDTO(
    @SerializedName("name") val name: String,
    @SerializedName("localcode") val localCode: String,
    @SerializedName("quantity") val quantity: Float,
)
