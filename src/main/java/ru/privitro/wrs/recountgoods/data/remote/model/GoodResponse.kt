/*
 * Maps a good's name, localcode and fractional quantity from JSON through Gson's @SerializedName
 * bindings.
 */
package ru.privitro.wrs.recountgoods.data.remote.model

import com.google.gson.annotations.SerializedName

data class GoodResponse(
        @SerializedName("name")
        val name: String,
        @SerializedName("localcode")
        val localCode: String,
        @SerializedName("quantity")
        val quantity: Float
)
