/*
 * Single shared exception instance, so its stack trace is captured once.
 */
package ru.privitro.wrs.reporting.domain.model

object NotAllRequiredDataFilled : Exception()
