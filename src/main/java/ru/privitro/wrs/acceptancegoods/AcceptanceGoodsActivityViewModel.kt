/*
 * View model that fetches the app language from GetAppLanguageUseCase on each call; nothing is
 * cached or held as state.
 */
package ru.privitro.wrs.acceptancegoods

import androidx.lifecycle.ViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class AcceptanceGoodsActivityViewModel(
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
) : ViewModel() {

    fun getAppLanguage() : Language {
        return getAppLanguageUseCase.execute()
    }

}
