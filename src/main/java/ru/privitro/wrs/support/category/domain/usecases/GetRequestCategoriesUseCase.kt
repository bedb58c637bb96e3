/*
 * Declares a suspend lookup of request categories for a search text, returning them wrapped in
 * Result.
 */
package ru.privitro.wrs.support.category.domain.usecases

import ru.privitro.wrs.support.category.domain.models.GroupOrSingleCategory

interface GetRequestCategoriesUseCase {
    suspend fun execute(searchText: String): Result<List<GroupOrSingleCategory>>
}
