/*
 * Gson maps one goods search hit, reading the JSON key localcode.
 */
package ru.privitro.goodinfo.data.models

import com.google.gson.annotations.SerializedName

data class GoodItemResponse(
    val name: String?,
    @SerializedName("localcode")
    val localCode: String
)
