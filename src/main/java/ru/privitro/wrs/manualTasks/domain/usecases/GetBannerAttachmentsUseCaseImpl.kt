/*
 * Fetches a banner's attachments from the network through BannersRepository. Any Exception is
 * turned into null, so callers can tell a failed fetch apart from a successful one that returns an
 * empty list.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.ui.list.domain.BannersRepository
import ru.privitro.wrs.ui.list.domain.models.BannerAttachment

class GetBannerAttachmentsUseCaseImpl(
    private val bannersRepository: BannersRepository,
): GetBannerAttachmentsUseCase {

    override suspend fun execute(bannerId: Int): List<BannerAttachment>? {
        return try {
            bannersRepository.getBannerAttachmentsFromNetwork(bannerId)
        } catch (ex: Exception) {
            null
        }
    }
}
