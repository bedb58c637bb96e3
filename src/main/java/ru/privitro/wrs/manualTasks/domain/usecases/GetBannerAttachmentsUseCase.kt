package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.ui.list.domain.models.BannerAttachment

interface GetBannerAttachmentsUseCase {
    /**
     * Null means loading failed, as opposed to an empty list.
     */
    suspend fun execute(bannerId: Int): List<BannerAttachment>?
}
