/*
 * Suspend contract for fetching a user's portal categories, with failure carried in Result.
 */
package ru.privitro.wrs.support.category.data.repository

import ru.privitro.wrs.support.category.domain.models.GroupOrSingleCategory

interface CategoryRepository {
    suspend fun getCategories(portal: String, userId: String): Result<List<GroupOrSingleCategory>>
}
