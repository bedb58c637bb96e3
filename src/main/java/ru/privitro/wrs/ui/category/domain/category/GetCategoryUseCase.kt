/*
 * Declares a suspending lookup of one category within a checklist, whose result may be null.
 */
package ru.privitro.wrs.ui.category.domain.category

import ru.privitro.wrs.core.model.Category

interface GetCategoryUseCase {
    suspend fun execute(checklistId: Long, categoryId: Long): Category?
}
