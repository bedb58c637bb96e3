/*
 * Gives the goods ordering activity the app language by running GetAppLanguageUseCase on every
 * call, with no caching.
 */
package ru.privitro.wrs.goodsordering.viewmodel

import androidx.lifecycle.ViewModel

import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class GoodsOrderActivityViewModel(private val getAppLanguageUseCase: GetAppLanguageUseCase) :
    ViewModel() {

    fun getAppLanguage(): Language = getAppLanguageUseCase.execute()
}
