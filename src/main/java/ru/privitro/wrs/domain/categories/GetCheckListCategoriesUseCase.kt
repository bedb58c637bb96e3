/*
 * Contract for loading the categories of one checklist, wrapped in a Result.
 */
package ru.privitro.wrs.domain.categories

import ru.privitro.wrs.core.model.Category

interface GetCheckListCategoriesUseCase {
    suspend fun execute(checklistId: Long): Result<List<Category>>
}
