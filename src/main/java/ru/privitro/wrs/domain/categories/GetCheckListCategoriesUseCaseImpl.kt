/*
 * Reads a checklist's categories from the DAO and turns both a null answer and any thrown error
 * into a recorded, failed Result.
 */
package ru.privitro.wrs.domain.categories

import ru.privitro.wrs.core.data.dao.CategoryDao
import ru.privitro.wrs.core.model.Category
import ru.privitro.wrs.core.util.recordException

class GetCheckListCategoriesUseCaseImpl(
    private val categoryDao: CategoryDao
) : GetCheckListCategoriesUseCase {

    override suspend fun execute(checklistId: Long): Result<List<Category>> {
        return try {
            // A null list from the DAO becomes an exception, so it takes the same failure path as
            // a real error.
            val list = categoryDao.coGetChecklistCategories(checklistId)
                ?: throw Exception("Getting category list  by checklist id $checklistId return null")
            Result.success(list)
        } catch (e: Throwable) {
            e.recordException()
            Result.failure(e)
        }
    }
}
