/*
 * Singleton exception with no message; every throw reuses one instance and its stack trace.
 */
package ru.privitro.wrs.supplies.common.exceptions

object InvalidDataException : Exception()
