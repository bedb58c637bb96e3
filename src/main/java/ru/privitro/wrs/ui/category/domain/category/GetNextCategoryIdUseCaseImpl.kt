/*
 * Finds the id of the category after a given one by walking the checklist's categories in the
 * order the DAO returns them.
 */
package ru.privitro.wrs.ui.category.domain.category

import ru.privitro.wrs.core.data.dao.CategoryDao

class GetNextCategoryIdUseCaseImpl(private val categoryDao: CategoryDao) : GetNextCategoryIdUseCase {
    override suspend fun execute(checklistId: Long, categoryId: Long): Long {
        val categoryList = categoryDao.coGetChecklistCategories(checklistId)

        if (!categoryList.isNullOrEmpty()) {
            var isNextCategory = false
            for (category in categoryList.filterNotNull()) {
                // The flag set on the match makes the next non-null category the answer: with ids
                // [4, 7, 9] and categoryId 7 the result is 9.
                if (isNextCategory) return category.id
                if (category.id == categoryId) isNextCategory = true
            }
            // Reached when categoryId is the last entry or is not in the list at all.
            return -1 // -1 -> last one
        }

        // A null or empty category list also gives -1.
        return -1
    }
}
