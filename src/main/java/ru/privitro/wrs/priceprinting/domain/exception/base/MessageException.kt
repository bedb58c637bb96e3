package ru.privitro.wrs.priceprinting.domain.exception.base

/**
 * Base for errors that carry a ready message text to show as is.
 */
abstract class MessageException(override val message: String) : Exception(message)
