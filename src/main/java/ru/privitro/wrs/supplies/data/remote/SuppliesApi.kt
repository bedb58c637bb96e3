/*
 * Declares the coroutine-based Retrofit calls for the supplies backend: two POSTs to one
 * integration endpoint, an SSO configuration fetch, and an OIDC authentication POST. Each call
 * suspends until the response body is converted into its declared DTO.
 */
package ru.privitro.wrs.supplies.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import ru.privitro.wrs.supplies.data.remote.model.request.RfcCompleteRegistrationRequest
import ru.privitro.wrs.supplies.data.remote.model.request.RfcSuppliesRequest
import ru.privitro.wrs.supplies.data.remote.model.response.KeycloakAuthRequestDTO
import ru.privitro.wrs.supplies.data.remote.model.response.KeycloakAuthResponseDTO
import ru.privitro.wrs.supplies.data.remote.model.response.KeycloakConfigResponseDTO
import ru.privitro.wrs.supplies.data.remote.model.response.RfcCompleteRegistrationResponse
import ru.privitro.wrs.supplies.data.remote.model.response.RfcSuppliesResponse

interface SuppliesApi {

    /**
     * This call and getSuppliesRfc post to the same path; only the request body type tells the
     * server which operation is meant. The path has no leading slash, so it resolves relative to
     * the base URL's path.
     */
    @POST("api/integration/rfc")
    suspend fun completeRegistrationRfc(
        @Body request: RfcCompleteRegistrationRequest
    ): RfcCompleteRegistrationResponse

    @POST("api/integration/rfc")
    suspend fun getSuppliesRfc(
        @Body request: RfcSuppliesRequest
    ): RfcSuppliesResponse

    /**
     * The leading slash resolves this path against the host root, ignoring any base URL path. A
     * null tenant leaves the X-Tenant header out entirely.
     */
    @GET("/api/xauth/sso/configuration")
    suspend fun getKeycloakConfiguration(
        @Header("X-Tenant") tenant: String? = null,
        @Query("isMobile") isMobile: Boolean = true
    ): KeycloakConfigResponseDTO

    /**
     * Both query flags are sent as true unless the caller passes false.
     */
    @POST("/api/xauth/sso/oidc/authenticate")
    @Headers("Content-Type: application/json")
    suspend fun authorizeKeycloak(
        @Body dto: KeycloakAuthRequestDTO,
        @Query("isMobile") isMobile: Boolean = true,
        @Query("ignoreCheckUserExist") ignoreCheckUserExist: Boolean = true
    ): KeycloakAuthResponseDTO

}
