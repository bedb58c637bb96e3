/*
 * Loads the current user's portals by taking a user name from the app settings and asking the
 * repository for that name's portals. If no login is stored, it fails without calling the
 * repository.
 */
package ru.privitro.wrs.support.portal.domain.usecases

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.support.portal.data.repository.PortalRepository
import ru.privitro.wrs.support.portal.domain.models.Portal

class GetPortalsUseCaseImpl(
    private val portalRepository: PortalRepository,
    private val appSettings: AppSettings
) : GetPortalsUseCase {

    override suspend fun execute(): Result<List<Portal>> {
        // Only the part of the login before "@" is kept, so "abc@x" gives "abc". A login with no
        // "@" is passed on whole.
        val username = appSettings.login?.substringBefore("@")
            ?: return Result.failure(Exception("No user name available"))

        // The repository's Result is returned unchanged, including any failure it reports.
        return portalRepository.getPortals(username)
    }
}
