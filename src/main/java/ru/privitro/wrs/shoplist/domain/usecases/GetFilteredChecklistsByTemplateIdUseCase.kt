package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Checklist

interface GetFilteredChecklistsByTemplateIdUseCase {
    /**
     * Times are Int here, while other use cases take Instant.
     */
    suspend fun execute(
        templateId: Long,
        loginId: Int,
        startTime: Int,
        endTime: Int,
    ): Result<List<Checklist>>
}
