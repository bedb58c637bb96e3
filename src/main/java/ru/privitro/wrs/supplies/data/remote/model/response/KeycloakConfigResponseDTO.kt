/*
 * Wraps the configuration found under the oidc key, which stays null when absent.
 */
package ru.privitro.wrs.supplies.data.remote.model.response

import com.google.gson.annotations.SerializedName

data class KeycloakConfigResponseDTO(
    @SerializedName("oidc") val oidc: KeycloakConfigurationDTO? = null,
)
