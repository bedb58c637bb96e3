/*
 * Exception that carries two things: a message supplied by the caller, and one fixed string
 * resource id.
 */
package ru.privitro.wrs.domain.exception

import ru.privitro.wrs.R
import ru.privitro.wrs.domain.exception.base.StringResException

class SapException(override val message: String) : StringResException(R.string.meters_format_sap_exception)
