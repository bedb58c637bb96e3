package ru.privitro.wrs.data.response

import com.google.gson.annotations.SerializedName

/**
 * Fields are nullable because Gson can leave any of them null; toUser checks the required ones.
 */
data class UserDTO(
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("login")
    val login: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("roles")
    val roles: List<String>?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("authType")
    val authType: Long?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("level")
    val level: String?,
    @SerializedName("accountNumber")
    val accountNumber: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("businessDirId")
    val businessDirId: Long?
)
