/*
 * Holds user fields parsed by Gson; preferredUsername comes from the snake_case key
 * preferred_username, and every field may be null.
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

data class UserInfoDTO(
    @SerializedName("name")
    val name: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("sesAvailable")
    val sesAvailable: Boolean?,
    @SerializedName("preferred_username")
    val preferredUsername: String?
)
