/*
 * Holds one good's details as Gson reads them from JSON, each field bound to its key by
 * @SerializedName.
 */
package ru.privitro.wrs.recountgoods.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only localCode is non-null in Kotlin, but Gson sets fields by reflection, so a missing localcode
 * key can still leave it null.
 */
data class GoodDetailsResponseDto(
        @SerializedName("name")
         val name: String?,
        @SerializedName("localcode")
        val localCode: String,
        @SerializedName("leftover")
        val leftover: Long?,
        @SerializedName("price")
        val price: Float?,
        @SerializedName("quantity")
        val quantity: Int?,
        @SerializedName("storageConditions")
        val storageConditions: String?,
        @SerializedName("country")
        val country: String?
)
