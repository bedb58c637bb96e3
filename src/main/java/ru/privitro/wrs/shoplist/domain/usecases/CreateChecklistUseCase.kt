/*
 * Contract for creating checklists for selected shops from one template on a journey plan date.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.shoplist.domain.model.CreateChecklist

interface CreateChecklistUseCase {
    suspend fun execute(
        selectedShops: List<Shop>,
        templateId: Long,
        journeyPlanDate: Instant,
    ): Result<CreateChecklist>
}
