/*
 * Carries one code string, which Gson writes under the JSON key "code".
 */
package ru.privitro.wrs.auth.data.request

import com.google.gson.annotations.SerializedName

data class KeycloakAuthRequestDTO(
    @SerializedName("code") val code: String
)
