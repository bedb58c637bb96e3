/*
 * Holds a nullable id and two nullable geoCheck strings, each bound by Gson to the JSON key of the
 * same name.
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

data class BusinessDirectionDTO(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("geoCheckStart")
    val geoCheckStart: String?,
    @SerializedName("geoCheckFinish")
    val geoCheckFinish: String?
)
