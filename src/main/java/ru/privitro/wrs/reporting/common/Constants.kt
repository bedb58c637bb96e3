/*
 * Shared recount limits, from 0 to 99,999, plus this module's logging tag.
 */
package ru.privitro.wrs.reporting.common

const val MIN_RECOUNT_VALUE = 0L
const val MAX_RECOUNT_VALUE = 99_999L

const val LOG_TAG = "REPORTING_TAG"
