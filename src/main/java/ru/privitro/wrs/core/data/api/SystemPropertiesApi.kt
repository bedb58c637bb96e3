/*
 * Retrofit declaration of a suspending call that fetches all system properties as a list.
 */
package ru.privitro.wrs.core.data.api

import retrofit2.http.GET
import ru.privitro.wrs.core.data.response.systemproperties.SystemPropertyDTO

interface SystemPropertiesApi {

    /**
     * With no leading slash, this path is appended to the base URL's own path.
     */
    @GET("api/admin/systemProperties")
    suspend fun getSystemProperties(): List<SystemPropertyDTO>
}
