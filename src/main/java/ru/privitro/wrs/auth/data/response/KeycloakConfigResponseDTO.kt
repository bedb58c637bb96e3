/*
 * Wraps an optional nested configuration found under the JSON key "oidc".
 */
package ru.privitro.wrs.auth.data.response

import com.google.gson.annotations.SerializedName

/**
 * The only parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class KeycloakConfigResponseDTO(
    @SerializedName("oidc")
    val oidc: KeycloakConfigurationDTO? = null
)
