package ru.privitro.wrs.core.net.model

import com.google.gson.annotations.SerializedName

/**
 * Session token returned by the login endpoints.
 */
data class Token(
    @SerializedName("token")
    val token: String
)
