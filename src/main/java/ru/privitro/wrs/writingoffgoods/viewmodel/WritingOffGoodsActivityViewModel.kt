/*
 * Gives the activity the app language through an injected use case.
 */
package ru.privitro.wrs.writingoffgoods.viewmodel

import androidx.lifecycle.ViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase

class WritingOffGoodsActivityViewModel(
    private val getAppLanguageUseCase: GetAppLanguageUseCase
) : ViewModel() {

    /**
     * The getter calls execute on every read, so nothing is cached.
     */
    val appLanguage: Language get() = getAppLanguageUseCase.execute()

}
