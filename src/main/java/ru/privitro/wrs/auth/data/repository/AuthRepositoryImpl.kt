/*
 * Adapts the remote auth API to the domain repository contract: each method makes one `authApi`
 * call, maps the response DTO to a domain model and returns it as `Either.right`. Any `Throwable`
 * thrown by the call or the mapping is logged and returned as `Either.left`, so callers never see
 * an exception. `updateSystemProperties` also saves the fetched properties through
 * `SystemPropertyRepository`. The class keeps no state of its own, and the methods may be called
 * in any order.
 */
package ru.privitro.wrs.auth.data.repository

import ru.privitro.wrs.auth.data.api.AuthApi
import ru.privitro.wrs.auth.data.mappers.toDomainAccount
import ru.privitro.wrs.auth.data.mappers.toDomainAccountLevel
import ru.privitro.wrs.auth.data.mappers.toDomainBusinessDirection
import ru.privitro.wrs.auth.data.mappers.toDomainKeycloakConfig
import ru.privitro.wrs.auth.data.mappers.toDomainKeycloakInfo
import ru.privitro.wrs.auth.data.mappers.toSystemPropertyDBO
import ru.privitro.wrs.auth.data.request.KeycloakAuthRequestDTO
import ru.privitro.wrs.auth.domain.models.Account
import ru.privitro.wrs.auth.domain.models.AccountLevel
import ru.privitro.wrs.auth.domain.models.BusinessDirection
import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration
import ru.privitro.wrs.auth.domain.models.KeycloakInfo
import ru.privitro.wrs.auth.domain.repository.AuthRepository
import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordExceptionWithInfo

class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val systemPropertyRepository: SystemPropertyRepository,
) : AuthRepository {

    override suspend fun getAccount(id: String): Either<Throwable, Account> {
        return try {
            val dto = authApi.getAccount(id, id)
            Either.right(dto.toDomainAccount())
        } catch (e: Throwable) {
            logException("AuthRepository getAccount", e)
            Either.left(e)
        }
    }

    override suspend fun getBusinessDirection(id: String): Either<Throwable, BusinessDirection> {
        return try {
            val dto = authApi.getBusinessDirection(id)
            Either.right(dto.toDomainBusinessDirection())
        } catch (e: Throwable) {
            logException("AuthRepository getBusinessDirection", e)
            Either.left(e)
        }
    }

    override suspend fun getUserWithLevel(id: String, level: Int): Either<Throwable, AccountLevel> {
        return try {
            val dto = authApi.getUserWithLevel(id, level)
            Either.right(dto.toDomainAccountLevel())
        } catch (e: Throwable) {
            logException("AuthRepository getUserWithLevel", e)
            Either.left(e)
        }
    }

    override suspend fun authenticateWithKeycloak(dto: KeycloakAuthRequestDTO): Either<Throwable, KeycloakInfo> {
        return try {
            val response = authApi.authenticateWithKeycloak(dto, true)
            Either.right(response.toDomainKeycloakInfo())
        } catch (e: Throwable) {
            logException("AuthRepository authorizeKeycloak", e)
            Either.left(e)
        }
    }

    override suspend fun getKeycloakConfiguration(): Either<Throwable, KeycloakConfiguration> {
        return try {
            val dto = authApi.getKeycloakConfiguration()
            Either.right(dto.toDomainKeycloakConfig())
        } catch (e: Throwable) {
            logException("AuthRepository getKeycloakConfiguration", e)
            Either.left(e)
        }
    }

    override suspend fun updateSystemProperties(key: String): Either<Throwable, Unit> {
        return try {
            val dtos = authApi.getSystemProperties(key)
            // `mapNotNull` drops each DTO whose mapping yields null, so the saved list can be
            // shorter than the response or even empty.
            val list: List<SystemPropertyDBO> = dtos.mapNotNull { it.toSystemPropertyDBO() }
            // This runs only after the fetch and every mapping have succeeded, so a failed request
            // leaves the stored properties untouched.
            systemPropertyRepository.update(list)
            Either.right(Unit)
        } catch (e: Throwable) {
            logException("AuthRepository updateSystemProperties", e)
            Either.left(e)
        }
    }

    /**
     * Both sinks receive the same text: the tag, a space, then the full stack trace. For example,
     * a timeout in `getAccount` gives a string that starts with "AuthRepository getAccount "
     * followed by the exception class and its frames.
     */
    private fun logException(message: String, e: Throwable) {
        val text = "$message ${e.stackTraceToString()}"
        LoggingManager.log(text, true)
        recordExceptionWithInfo(text)
    }
}
