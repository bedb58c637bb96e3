package ru.privitro.wrs.writingoffgoods.domain.exception

import androidx.annotation.StringRes

/**
 * Базовый класс для исключений содержащих ошибку в виде ресурса строки
 * */
abstract class StringResException(@StringRes val stringRes: Int) : Exception()
