/*
 * Holds settings screen data. Only the language is required; other fields default to null, false
 * or empty strings.
 */
package ru.privitro.wrs.settings.presentation.state

import ru.privitro.wrs.core.data.model.Language

data class SettingsState(
    val currentLanguage: Language,
    val listOfLanguages: Array<Language>? = null,
    val restart: Boolean = false,
    val versionName: String = "",
    val currentEnvironment: String = ""
)
