/*
 * Declares the suspend data operations behind authentication, each returning an Either with a
 * Throwable on the left instead of throwing. Keycloak configuration and authentication need no
 * token, while the other calls take a bearer string.
 */
package ru.privitro.wrs.auth.domain.repository

import ru.privitro.wrs.auth.data.request.KeycloakAuthRequestDTO
import ru.privitro.wrs.auth.domain.models.Account
import ru.privitro.wrs.auth.domain.models.AccountLevel
import ru.privitro.wrs.auth.domain.models.BusinessDirection
import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration
import ru.privitro.wrs.auth.domain.models.KeycloakInfo
import ru.privitro.wrs.core.functional.Either

interface AuthRepository {

    suspend fun getKeycloakConfiguration(): Either<Throwable, KeycloakConfiguration>

    suspend fun authenticateWithKeycloak(
        keycloakRequest: KeycloakAuthRequestDTO
    ): Either<Throwable, KeycloakInfo>

    suspend fun updateSystemProperties(bearer: String): Either<Throwable, Unit>

    suspend fun getAccount(bearer: String): Either<Throwable, Account>

    suspend fun getBusinessDirection(bearer: String): Either<Throwable, BusinessDirection>

    /**
     * Besides the bearer, this needs the numeric user id; GetUserInfoUseCaseImpl takes it from
     * account.id.
     */
    suspend fun getUserWithLevel(bearer: String, userId: Int): Either<Throwable, AccountLevel>
}
