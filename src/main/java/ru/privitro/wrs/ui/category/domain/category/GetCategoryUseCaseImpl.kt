/*
 * Fetches a category by passing the checklist and category ids straight to the category DAO's
 * coroutine query and returning its result unchanged.
 */
package ru.privitro.wrs.ui.category.domain.category

import ru.privitro.wrs.core.data.dao.CategoryDao
import ru.privitro.wrs.core.model.Category

class GetCategoryUseCaseImpl(private val categoryDao: CategoryDao) : GetCategoryUseCase {
    override suspend fun execute(checklistId: Long, categoryId: Long): Category? =
        categoryDao.coGetCategory(checklistId, categoryId)
}
