/*
 * Implements AppLanguageRepository by passing both reading and saving the current language to
 * AppSettings.
 */
package ru.privitro.wrs.core.data.repository.applanguage

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.repository.AppLanguageRepository

class AppLanguageRepositoryImpl(
        private val appSettings: AppSettings
) : AppLanguageRepository {

    override fun getLanguage(): Language = appSettings.currentLanguage

    /**
     * Returns whatever saveCurrentLanguage returns.
     */
    override fun saveLanguage(language: Language) = appSettings.saveCurrentLanguage(language)
}
