/*
 * Declares the Retrofit endpoint that fetches stores, filtered by an active flag and by shop
 * types.
 */
package ru.privitro.wrs.orgstruct.data

import retrofit2.http.GET
import retrofit2.http.Query
import ru.privitro.wrs.orgstruct.domain.model.remote.StoreResponse

interface IRestApi {

    companion object {
        private const val API = "/api"
    }

    /**
     * Retrofit sends the list as one shopTypes parameter for each element.
     */
    @GET("${API}/orgstruct/shops")
    suspend fun getSapStores(
        @Query("active") active: Boolean,
        @Query("shopTypes") shopTypes: List<String>
    ): List<StoreResponse>
}
