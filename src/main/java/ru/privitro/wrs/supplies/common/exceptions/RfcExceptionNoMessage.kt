/*
 * Singleton exception with no message; unlike RfcException, every throw reuses one instance.
 */
package ru.privitro.wrs.supplies.common.exceptions

object RfcExceptionNoMessage : Exception()
