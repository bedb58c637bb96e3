/*
 * View model that returns the app language by running GetAppLanguageUseCase on every call, with no
 * caching or state.
 */
package ru.privitro.wrs.acceptanceacts.ui.viewmodel

import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class AcceptanceActsActivityViewModel(
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
) : BaseViewModel() {

    fun getAppLanguage() : Language {
        return getAppLanguageUseCase.execute()
    }

}
