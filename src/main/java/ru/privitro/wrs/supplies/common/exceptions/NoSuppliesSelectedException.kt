/*
 * Singleton exception with no message; every throw shares one instance and stack trace.
 */
package ru.privitro.wrs.supplies.common.exceptions

object NoSuppliesSelectedException : Exception()
