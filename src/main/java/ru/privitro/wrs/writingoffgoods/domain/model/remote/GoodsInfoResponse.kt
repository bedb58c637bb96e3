/*
 * Goods details parsed by Gson. The JSON key "localcode" fills localCode, which is the only
 * non-nullable field.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.remote

import com.google.gson.annotations.SerializedName

data class GoodsInfoResponse(
    val name: String?,
    val leftover: Long?,
    val price: Float?,
    val quantity: Int?,
    val storageConditions: String?,
    val country: String?,
    @SerializedName("localcode")
    val localCode: String
)
