/*
 * Contract for synchronously reading the app's current Language.
 */
package ru.privitro.wrs.core.domain.usecases

import ru.privitro.wrs.core.data.model.Language

interface GetAppLanguageUseCase {
    fun execute(): Language
}
