/*
 * Declares Retrofit suspend endpoints for Keycloak single sign-on and the account lookups that
 * follow it, each suspending until the response body is deserialized into its DTO. The
 * configuration and authenticate calls send isMobile=true unless callers pass otherwise. The
 * configuration call leaves out the X-Tenant header when tenant is null. The other calls identify
 * the session through the x-auth-token header, and getAccount also sends an Authorization header.
 */
package ru.privitro.wrs.auth.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.privitro.wrs.auth.data.request.KeycloakAuthRequestDTO
import ru.privitro.wrs.auth.data.response.AccountDTO
import ru.privitro.wrs.auth.data.response.AccountLevelDTO
import ru.privitro.wrs.auth.data.response.BusinessDirectionDTO
import ru.privitro.wrs.auth.data.response.KeycloakAuthResponseDTO
import ru.privitro.wrs.auth.data.response.KeycloakConfigResponseDTO
import ru.privitro.wrs.auth.data.response.SystemPropertyDTO

/**
 * API для авторизации через Keycloak OAuth 2.0
 */
interface AuthApi {

    /**
     * Получить конфигурацию Keycloak
     * GET /api/xauth/sso/configuration
     */
    @GET("/api/xauth/sso/configuration")
    suspend fun getKeycloakConfiguration(
        @Header("X-Tenant") tenant: String? = null,
        @Query("isMobile") isMobile: Boolean = true
    ): KeycloakConfigResponseDTO

    /**
     * Авторизовать мобильное приложение через Keycloak
     * POST /api/xauth/sso/oidc/authenticate
     */
    @POST("/api/xauth/sso/oidc/authenticate")
    suspend fun authenticateWithKeycloak(
        @Body dto: KeycloakAuthRequestDTO,
        @Query("isMobile") isMobile: Boolean = true
    ): KeycloakAuthResponseDTO

    /**
     * Получить информацию об аккаунте пользователя
     * GET /api/xauth/account
     */
    @GET("/api/xauth/account")
    suspend fun getAccount(
        @Header("x-auth-token") xAuthToken: String,
        @Header("Authorization") authorization: String
    ): AccountDTO

    /**
     * Получить список системных свойств приложения
     *
     * GET /api/admin/systemProperties
     */
    @GET("/api/admin/systemProperties")
    suspend fun getSystemProperties(
        @Header("x-auth-token") xAuthToken: String
    ): List<SystemPropertyDTO>

    /**
     * Puts userId into the URL path and authenticates with x-auth-token alone, without an
     * Authorization header.
     */
    @GET("/api/orgstruct/users/{userId}")
    suspend fun getUserWithLevel(
        @Header("x-auth-token") xAuthToken: String,
        @Path("userId") userId: Int
    ): AccountLevelDTO

    /**
     * Sends only the x-auth-token header, with no path or query parameters, and deserializes a
     * single BusinessDirectionDTO rather than a list.
     */
    @GET("/api/orgstruct/business-dirs/forCurrentDir")
    suspend fun getBusinessDirection(
        @Header("x-auth-token") xAuthToken: String
    ): BusinessDirectionDTO
}
