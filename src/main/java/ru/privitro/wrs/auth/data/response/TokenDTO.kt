/*
 * A token and its expires number parsed by Gson; both nullable.
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

data class TokenDTO(
    @SerializedName("token")
    val token: String?,
    @SerializedName("expires")
    val expires: Long?,
)
