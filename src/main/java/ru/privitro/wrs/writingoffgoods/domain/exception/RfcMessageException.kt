/*
 * RFC error that passes only its text message up to MessageException.
 */
package ru.privitro.wrs.writingoffgoods.domain.exception

class RfcMessageException(message : String): MessageException(message)
