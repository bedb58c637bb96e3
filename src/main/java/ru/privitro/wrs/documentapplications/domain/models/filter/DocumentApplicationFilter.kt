/*
 * Bundles the criteria for listing document applications: an optional receiver, a required date
 * period, and lists of allowed statuses and document types.
 */
package ru.privitro.wrs.documentapplications.domain.models.filter

import ru.privitro.wrs.documentapplications.domain.models.DatePeriod
import ru.privitro.wrs.documentapplications.domain.models.FilterApplicationStatus
import ru.privitro.wrs.documentapplications.domain.models.FilterDocumentType

data class DocumentApplicationFilter(
    val receiver: String?,
    val period: DatePeriod,
    val statuses: List<FilterApplicationStatus>,
    val docTypes: List<FilterDocumentType>
)
