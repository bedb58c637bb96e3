/*
 * Search result parsed by Gson, holding a name and a localCode read from the "localcode" key.
 */
package ru.privitro.wrs.writingoffgoods.domain.model.remote

import com.google.gson.annotations.SerializedName

data class GoodsItemResponse(
    val name: String?,
    @SerializedName("localcode")
    val localCode: String
)
