/*
 * Holds one property parsed by Gson; value stays a raw string beside its type, and every field is
 * nullable.
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

data class SystemPropertyDTO(
    @SerializedName("propertyKey")
    val propertyKey: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("russianName")
    val russianName: String?,
)
