package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Checklist

interface GetFilteredChecklistsByTemplateIdUseCase {
    /**
     * The checklists of this template planned for one day; month is zero-based.
     */
    suspend fun execute(
        templateId: Long,
        day: Int,
        month: Int,
        year: Int,
    ): Result<List<Checklist>>
}
