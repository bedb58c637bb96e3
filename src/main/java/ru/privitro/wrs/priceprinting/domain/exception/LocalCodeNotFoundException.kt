/*
 * Exception whose only payload is the pp_exception_local_code_not_found string resource id.
 */
package ru.privitro.wrs.priceprinting.domain.exception

import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.domain.exception.base.StringResException

class LocalCodeNotFoundException: StringResException(R.string.pp_exception_local_code_not_found)
