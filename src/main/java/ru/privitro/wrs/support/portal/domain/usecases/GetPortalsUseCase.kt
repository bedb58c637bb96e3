/*
 * Declares how portals are loaded, returning either the portal list or a failure.
 */
package ru.privitro.wrs.support.portal.domain.usecases

import ru.privitro.wrs.support.portal.domain.models.Portal

interface GetPortalsUseCase {
    suspend fun execute(): Result<List<Portal>>
}
