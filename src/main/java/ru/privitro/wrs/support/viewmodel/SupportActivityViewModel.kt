/*
 * Exposes the app language and asks the use case again on each read of appLanguage instead of
 * storing it.
 */
package ru.privitro.wrs.support.viewmodel

import androidx.lifecycle.ViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class SupportActivityViewModel constructor(
    private val getAppLanguageUseCase: GetAppLanguageUseCase
) : ViewModel() {

    val appLanguage: Language
        get() = getAppLanguageUseCase.execute()

}
