/*
 * Creates checklists through the repository's common-user path and hands back the repository's
 * Result as it came.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.shoplist.domain.model.CreateChecklist
import ru.privitro.wrs.shoplist.domain.repository.ShopListRepository

class CreateChecklistUseCaseImpl(private val shopListRepository: ShopListRepository): CreateChecklistUseCase {
    override suspend fun execute(
        selectedShops: List<Shop>,
        templateId: Long,
        journeyPlanDate: Instant
    ): Result<CreateChecklist> {
        val result = shopListRepository.createCheckLists(selectedShops, templateId, journeyPlanDate)

        // A failed Result gives null here and passes through untouched; only a successful
        // NoDictionaryData outcome is turned into a thrown exception rather than a returned
        // failure.
        if (result.getOrNull() == CreateChecklist.NoDictionaryData) {
            throw IllegalArgumentException("Don't use CreateChecklist.NoDictionaryData when creating checklist online!")
        }

        return result
    }
}
