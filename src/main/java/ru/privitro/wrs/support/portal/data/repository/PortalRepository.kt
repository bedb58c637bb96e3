/*
 * Contract for loading a user's portals, reporting failure through a Result instead of throwing.
 */
package ru.privitro.wrs.support.portal.data.repository

import ru.privitro.wrs.support.portal.domain.models.Portal

interface PortalRepository {
    suspend fun getPortals(user: String): Result<List<Portal>>
}
