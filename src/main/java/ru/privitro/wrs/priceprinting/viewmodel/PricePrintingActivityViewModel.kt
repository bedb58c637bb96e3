/*
 * Gives the price printing screen the app language by passing each call straight to the injected
 * use case.
 */
package ru.privitro.wrs.priceprinting.viewmodel

import androidx.lifecycle.ViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class PricePrintingActivityViewModel(
    private val getAppLanguageUseCase: GetAppLanguageUseCase
) : ViewModel() {

    fun getAppLanguage(): Language = getAppLanguageUseCase.execute()
}
