/*
 * Gives the transaction activity the app language by delegating each call to the injected use
 * case, keeping no state.
 */
package ru.privitro.wrs.transaction.ui.viewmodel

import androidx.lifecycle.ViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class TransactionActivityViewModel(private val getAppLanguageUseCase: GetAppLanguageUseCase) : ViewModel() {

    fun getAppLanguage(): Language = getAppLanguageUseCase.execute()

}
