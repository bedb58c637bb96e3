/*
 * Gives the online-orders activity the app language by passing each call to GetAppLanguageUseCase,
 * and keeps no state of its own.
 */
package ru.privitro.wrs.onlineorders.ui.viewmodel

import androidx.lifecycle.ViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class OnlineOrderActivityViewModel(
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
) : ViewModel() {
    fun getAppLanguage(): Language {
        return getAppLanguageUseCase.execute()
    }}
