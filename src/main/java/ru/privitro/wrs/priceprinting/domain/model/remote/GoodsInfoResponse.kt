/*
 * Remote goods details read by Gson; localCode comes from the JSON key localcode, and the rest may
 * be null.
 */
package ru.privitro.wrs.priceprinting.domain.model.remote

import com.google.gson.annotations.SerializedName

data class GoodsInfoResponse(
    val name: String?,
    val leftover: Long?,
    val price: Float?,
    val quantity: Int?,
    val storageConditions: String?,
    val country: String?,
    @SerializedName("localcode") val localCode: String
)
