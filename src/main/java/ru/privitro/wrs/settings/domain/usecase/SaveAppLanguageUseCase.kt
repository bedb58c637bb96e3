/*
 * Declares a single action that persists the chosen app language.
 */
package ru.privitro.wrs.settings.domain.usecase

import ru.privitro.wrs.core.data.model.Language

interface SaveAppLanguageUseCase {
    fun execute(language: Language)
}
