/*
 * Returns the app language by reading it synchronously from AppLanguageRepository.
 */
package ru.privitro.wrs.core.domain.usecases

import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.repository.AppLanguageRepository

class GetAppLanguageUseCaseImpl(
    private val appLanguageRepository: AppLanguageRepository
) : GetAppLanguageUseCase {

    override fun execute(): Language {
        // No default or caching here; the result depends entirely on the repository.
        return appLanguageRepository.getLanguage()
    }
}
