/*
 * Limits for recount input and the default days-without-sales value.
 */
package ru.privitro.wrs.unsoldgoods.common

const val MIN_RECOUNT_VALUE = 0
const val MAX_RECOUNT_VALUE = 99999
const val DEFAULT_DAYS_WITHOUT_SALES = 0
