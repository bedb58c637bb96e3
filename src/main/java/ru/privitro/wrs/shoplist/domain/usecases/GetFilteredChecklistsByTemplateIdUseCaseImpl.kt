package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class GetFilteredChecklistsByTemplateIdUseCaseImpl(private val shopListRepository: ShopListRepository): GetFilteredChecklistsByTemplateIdUseCase {
    override suspend fun execute(
        templateId: Long,
        day: Int,
        month: Int,
        year: Int
    ): Result<List<Checklist>> {
        // day, month and year are all Int, so swapping them compiles silently; keep this order.
        return shopListRepository.getFilteredChecklistsByTemplateId(templateId, day, month, year)
    }
}
