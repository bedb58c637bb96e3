package ru.privitro.wrs.priceprinting.domain.exception

import ru.privitro.wrs.priceprinting.domain.exception.base.MessageException

/**
 * The printing error text sent by SAP, shown as is.
 */
class SapPrintingException(message: String) : MessageException(message)
