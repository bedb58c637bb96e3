/*
 * Gson-mapped token reply whose token and expiry may both be null.
 */
package ru.privitro.wrs.supplies.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class TokenDTO(
    @SerializedName("token")
    val token: String?,
    @SerializedName("expires")
    val expires: Long?
)
