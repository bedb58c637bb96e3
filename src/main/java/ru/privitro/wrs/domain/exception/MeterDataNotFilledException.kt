/*
 * Exception with no arguments that carries one fixed string resource id, inherited from
 * StringResException.
 */
package ru.privitro.wrs.domain.exception

import ru.privitro.wrs.R
import ru.privitro.wrs.domain.exception.base.StringResException

class MeterDataNotFilledException : StringResException(R.string.meters_meter_data_not_filled_exception)
