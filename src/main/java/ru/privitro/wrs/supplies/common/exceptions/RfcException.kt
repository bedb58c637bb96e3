/*
 * Exception class whose only addition is a required message, passed to Exception.
 */
package ru.privitro.wrs.supplies.common.exceptions

class RfcException(message: String) : Exception(message)
