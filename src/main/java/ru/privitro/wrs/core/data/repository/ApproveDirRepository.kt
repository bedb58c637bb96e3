/*
 * Wraps CoreApi to fetch a shop's director and to send credentials to the authenticate endpoint.
 */
package ru.privitro.wrs.core.data.repository

import ru.privitro.wrs.core.data.remote.CoreApi
import ru.privitro.wrs.core.data.remote.model.response.ShopDirectorResponse

class ApproveDirRepository(private val api: CoreApi) {
    class DirectorNotAssignedException : Exception()

    @Throws(DirectorNotAssignedException::class)
    suspend fun getDirector(shopId: Long): ShopDirectorResponse.DirectorResponse {
        /**
         * A null director becomes DirectorNotAssignedException, so callers never get null back.
         */
        api
            .getDirector(shopId = shopId)
            .director
            ?.let { return it } ?: throw DirectorNotAssignedException()
    }

    suspend fun approveDir(username: String, password: String) {
        // Leaves the re-auth header at its default of true.
        api.approveDir(username = username, password = password)
    }
}
