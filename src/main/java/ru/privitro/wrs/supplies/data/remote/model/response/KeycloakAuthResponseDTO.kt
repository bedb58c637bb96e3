/*
 * Holds the user info and the token, read from the key token; both are nullable, so a missing key
 * leaves that field null.
 */
package ru.privitro.wrs.supplies.data.remote.model.response

import com.google.gson.annotations.SerializedName
import ru.privitro.wrs.auth.data.response.UserInfoDTO

data class KeycloakAuthResponseDTO(
    @SerializedName("userInfo") val userInfo: UserInfoDTO?,
    @SerializedName("token") val tokenInfo: TokenDTO?,
)
