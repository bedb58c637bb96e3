/*
 * Gson model of one goods details reply. Every field is nullable, so a key missing from the JSON
 * reads as null and each use must check for it.
 */
package ru.privitro.wrs.inventory.data.remote.model

import com.google.gson.annotations.SerializedName

data class GoodDetailsResponseDTO(
    @SerializedName("name") val name: String?,
    @SerializedName("localcode") val localCode: String?,
    @SerializedName("leftover") val leftover: Long?,
    @SerializedName("price") val price: Float?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("storageConditions") val storageConditions: String?,
    @SerializedName("country") val country: String?,
)
