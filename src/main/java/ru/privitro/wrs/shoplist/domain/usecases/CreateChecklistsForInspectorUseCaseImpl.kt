/*
 * Forwards inspector checklist creation straight to the repository without inspecting the outcome.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.shoplist.domain.model.CreateChecklist
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class CreateChecklistsForInspectorUseCaseImpl(private val shopListRepository: ShopListRepository) : CreateChecklistsForInspectorUseCase {
    override suspend fun execute(
        selectedShops: List<Shop>,
        templateId: Long,
        journeyPlanDate: Instant
    ): Result<CreateChecklist> {
        // Unlike the common-user use case, a NoDictionaryData outcome here reaches the caller as
        // an ordinary success value.
        return shopListRepository.createChecklistsForInspector(selectedShops, templateId, journeyPlanDate)
    }
}
