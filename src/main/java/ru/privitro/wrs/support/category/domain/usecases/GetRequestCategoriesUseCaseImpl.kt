/*
 * Fetches request categories for a search text on behalf of the stored login, passing both to the
 * category repository.
 */
package ru.privitro.wrs.support.category.domain.usecases

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.support.category.data.repository.CategoryRepository
import ru.privitro.wrs.support.category.domain.models.GroupOrSingleCategory

class GetRequestCategoriesUseCaseImpl(
    private val categoryRepository: CategoryRepository,
    private val appSettings: AppSettings
) : GetRequestCategoriesUseCase {
    /**
     * With no stored login this returns a failure without calling the repository; otherwise, for
     * example, "jdoe@corp" is sent as "jdoe", and a login without "@" is sent whole.
     */
    override suspend fun execute(searchText: String): Result<List<GroupOrSingleCategory>> {
        // The repository expects the user name without the mail domain
        appSettings.getLogin()?.let { login ->
            return categoryRepository.getCategories(searchText, login.substringBefore("@"))
        } ?: return Result.failure(Exception("No user name available"))
    }
}
