/*
 * Gson maps goods details for one store. Only localCode is declared non-null; every other field
 * may be absent.
 */
package ru.privitro.goodinfo.data.models

import com.google.gson.annotations.SerializedName

data class GoodResponse(
    val name: String?,
    @SerializedName("localcode")
    val localCode: String,
    val leftover: Long?,
    val price: Float?,
    val cardPrice: Float?,
    val quantity: Int?,
    val storageConditions: String?,
    val country: String?
)
