/*
 * Fetches categories from RequestCategoryApi and maps the DTO to domain groups. Any thrown
 * exception, or a non-empty error message in the response, becomes a failed Result.
 */
package ru.privitro.wrs.support.category.data.repository

import ru.privitro.wrs.support.category.data.api.RequestCategoryApi
import ru.privitro.wrs.support.category.data.toGroupOrSingleCategoryList
import ru.privitro.wrs.support.category.domain.models.GroupOrSingleCategory

class CategoryRepositoryImpl(
    private val requestCategoryApi: RequestCategoryApi
) : CategoryRepository {
    override suspend fun getCategories(
        portal: String,
        userId: String
    ): Result<List<GroupOrSingleCategory>> {
        return runCatching {
            // The portal is sent as the project key.
            val requestCategoriesDTO = requestCategoryApi.getRequestTypesForUserByPortal(
                userName = userId,
                projectKey = portal
            )
            // A null or empty errorMessage counts as success. Any other text is thrown, so
            // runCatching returns Result.failure carrying that message.
            if (requestCategoriesDTO.errorMessage.isNullOrEmpty()) {
                requestCategoriesDTO.toGroupOrSingleCategoryList()
            } else {
                throw Exception(requestCategoriesDTO.errorMessage)
            }
        }
    }

}
