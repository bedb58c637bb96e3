/*
 * Copies the logout endpoint, redirect URI, client id and scope out of a Keycloak configuration
 * into a KeycloakLogout and hands it to AppSettings to keep.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.model.KeycloakLogout

class SaveKeycloakEndSessionInfoUseCaseImpl(
    private val appSettings: AppSettings
) : SaveKeycloakEndSessionInfoUseCase {

    override fun execute(keycloakConfiguration: KeycloakConfiguration) {
        // The arguments are positional, so their order must match the KeycloakLogout constructor.
        appSettings.saveKeycloakLogoutInfo(
            KeycloakLogout(
                keycloakConfiguration.logoutEndpoint,
                keycloakConfiguration.logoutRedirectURI,
                keycloakConfiguration.clientId,
                keycloakConfiguration.scope
            )
        )
    }
}
