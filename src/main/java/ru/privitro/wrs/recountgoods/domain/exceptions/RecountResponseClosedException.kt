package ru.privitro.wrs.recountgoods.domain.exceptions

import androidx.annotation.StringRes
import ru.privitro.wrs.recountgoods.R

/** Пересчёт закрыт. */
class RecountResponseClosedException(
    @JvmField @StringRes val messageResId: Int = R.string.recount_response_closed
) : Exception()
