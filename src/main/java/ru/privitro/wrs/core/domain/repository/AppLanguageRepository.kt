/*
 * Contract for reading and persisting the app's selected Language.
 */
package ru.privitro.wrs.core.domain.repository

import ru.privitro.wrs.core.data.model.Language

interface AppLanguageRepository {

    fun getLanguage(): Language

    fun saveLanguage(language: Language)
}
