/*
 * Names the two kinds of print task, and each one carries a string resource id for its label.
 */
package ru.privitro.wrs.priceprinting.domain.common

import androidx.annotation.StringRes

import ru.privitro.wrs.priceprinting.R

enum class PrintTaskType(@StringRes val stringRes: Int) {
    PRICE_TAGS(R.string.pp_price_type_price),
    PRICE_LISTS(R.string.pp_price_type_price_list)
}
