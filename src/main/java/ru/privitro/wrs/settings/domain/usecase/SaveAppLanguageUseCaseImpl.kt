/*
 * Saves the chosen language by passing it straight to AppLanguageRepository, with no checks or
 * other steps.
 */
package ru.privitro.wrs.settings.domain.usecase

import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.repository.AppLanguageRepository

class SaveAppLanguageUseCaseImpl(
    private val appLanguageRepository: AppLanguageRepository
): SaveAppLanguageUseCase {
    override fun execute(language: Language) {
        appLanguageRepository.saveLanguage(language)
    }
}
