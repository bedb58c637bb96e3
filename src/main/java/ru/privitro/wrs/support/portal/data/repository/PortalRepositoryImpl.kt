/*
 * Fetches a user's projects from the API and maps them to portals, folding every kind of failure
 * into one Result.
 */
package ru.privitro.wrs.support.portal.data.repository

import ru.privitro.wrs.support.portal.data.api.SelectPortalApi
import ru.privitro.wrs.support.portal.data.toPortalList
import ru.privitro.wrs.support.portal.domain.models.Portal

class PortalRepositoryImpl(
    private val selectPortalApi: SelectPortalApi
) : PortalRepository {

    override suspend fun getPortals(user: String): Result<List<Portal>> {
        // map gives a nested Result, and getOrElse unwraps it, so call exceptions and mapping
        // exceptions surface the same way.
        return runCatching { selectPortalApi.getProjectsForUser(user) }.map {
            // A null or empty errorMessage means success; any other text becomes the failure's
            // message.
            if (it.errorMessage.isNullOrEmpty()) {
                runCatching { it.toPortalList() }
            } else {
                Result.failure(Exception(it.errorMessage))
            }
        }.getOrElse { Result.failure(it) }
    }
}
