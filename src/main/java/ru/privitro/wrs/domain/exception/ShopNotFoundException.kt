/*
 * Exception with no arguments whose only payload is one fixed string resource id.
 */
package ru.privitro.wrs.domain.exception

import ru.privitro.wrs.R
import ru.privitro.wrs.domain.exception.base.StringResException

class ShopNotFoundException : StringResException(R.string.meters_shop_not_found_exception)
