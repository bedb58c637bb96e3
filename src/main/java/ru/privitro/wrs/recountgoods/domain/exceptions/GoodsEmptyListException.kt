package ru.privitro.wrs.recountgoods.domain.exceptions

import androidx.annotation.StringRes
import ru.privitro.wrs.recountgoods.R

/** Список товаров в пересчёте пуст. */
class GoodsEmptyListException(
    @JvmField @StringRes val messageResId: Int = R.string.recount_goods_empty_list
) : Exception()
