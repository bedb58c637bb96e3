/*
 * Exception whose only payload is the pp_executable_task_with_price_not_found string resource id.
 */
package ru.privitro.wrs.priceprinting.domain.exception

import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.domain.exception.base.StringResException

class ExecutableTaskWithPriceNotFound : StringResException(R.string.pp_executable_task_with_price_not_found)
