/*
 * Carries one code value, serialized by Gson under the key code.
 */
package ru.privitro.wrs.supplies.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class KeycloakAuthRequestDTO(
    @SerializedName("code") val code: String,
)
