package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class GetFilteredChecklistsByTemplateIdUseCaseImpl(private val shopListRepository: ShopListRepository): GetFilteredChecklistsByTemplateIdUseCase {
    override suspend fun execute(
        templateId: Long,
        loginId: Int,
        startTime: Int,
        endTime: Int
    ): Result<List<Checklist>> {
        // startTime and endTime are both Int, so swapping them compiles silently; keep this order.
        return shopListRepository.getFilteredChecklistsByTemplateId(templateId, loginId, startTime, endTime)
    }
}
