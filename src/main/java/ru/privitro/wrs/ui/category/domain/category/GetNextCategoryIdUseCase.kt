/*
 * Declares a suspending query for the id of the category that follows a given one in a checklist.
 */
package ru.privitro.wrs.ui.category.domain.category

interface GetNextCategoryIdUseCase {
    suspend fun execute(checklistId: Long, categoryId: Long): Long
}
