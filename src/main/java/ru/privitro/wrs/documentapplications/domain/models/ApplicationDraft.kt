/*
 * Immutable application draft record: most selection fields are nullable and may be unset, while
 * count, datePeriod and createDate are always present.
 */
package ru.privitro.wrs.documentapplications.domain.models

import java.util.Date

data class ApplicationDraft(
    val id: Int,
    val docTypeId: Int?,
    val datePeriod: DatePeriod,
    val yearPeriod: String?,
    val purposeId: Int?,
    val count: Int,
    val receiverId: Int?,
    val receiveTypeId: Int?,
    val address: String?,
    val distributionCenterId: String?,
    val comment: String?,
    val createDate: Date
)
