/*
 * Pairs a nested user object with a token object; the property tokenInfo reads the JSON key
 * "token".
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

data class KeycloakAuthResponseDTO(
    @SerializedName("userInfo")
    val userInfo: UserInfoDTO?,
    @SerializedName("token")
    val tokenInfo: TokenDTO?,
)
