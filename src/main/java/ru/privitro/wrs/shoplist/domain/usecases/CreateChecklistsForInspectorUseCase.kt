/*
 * Contract for the inspector variant of checklist creation, taking the same shops, template and
 * date.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.model.Shop
import ru.privitro.wrs.shoplist.domain.model.CreateChecklist

interface CreateChecklistsForInspectorUseCase {
    suspend fun execute(
        selectedShops: List<Shop>,
        templateId: Long,
        journeyPlanDate: Instant,
    ): Result<CreateChecklist>
}
