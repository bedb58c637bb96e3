package ru.privitro.wrs.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import ru.privitro.wrs.data.response.LinkedShopDTO
import ru.privitro.wrs.data.response.TemplateDTO
import ru.privitro.wrs.data.response.UserDTO

/**
 * Paths that start with a slash resolve against the host root in Retrofit, while the others are
 * appended to the base URL's path.
 */
interface AppApi {

    /**
     * Get user accounts info
     * @return UserDTO
     */
    @GET("api/xauth/account")
    suspend fun getAccountInfo(): UserDTO

    /**
     * Get all objects for user
     * @param actorId - user id
     */
    @GET("api/mobile/v31/shopsLinkedToUser")
    suspend fun getShops(@Query("actorId") actorId: Int): List<LinkedShopDTO>

    /**
     * Gets templates info
     */
    @GET("/api/objects/templates/")
    suspend fun getTemplates(): List<TemplateDTO>
}
