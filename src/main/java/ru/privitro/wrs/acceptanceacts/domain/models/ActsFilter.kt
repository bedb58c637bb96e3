/*
 * Value object of optional criteria (statuses, shop SAP and date period), compared field by field
 * as a data class.
 */
package ru.privitro.wrs.acceptanceacts.domain.models

data class ActsFilter(
    val statuses: Set<ActStatus>?,
    val sap: String?,
    val period: DatePeriod?
) : Unique
