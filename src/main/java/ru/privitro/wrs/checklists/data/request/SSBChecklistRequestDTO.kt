/*
 * Holds one checklist's data as a serializable record, with its place, dates, grade, resolver,
 * status and answers, for sending in a request.
 */
package ru.privitro.wrs.checklists.data.request

import kotlinx.serialization.Serializable

/**
 * With default Json settings, a missing id decodes as 0 and is left out when it equals 0. The
 * other fields have no defaults, so their keys must be present, though each may be null.
 */
@Serializable
data class SSBChecklistRequestDTO(
    val id: Long = 0,
    val templateId: Int?,
    val shopId: Int?,
    val resolveDate: String?,
    val resolverId: Long?,
    val resolverFio: String?,
    val grade: Double?,
    val startLatitude: Double?,
    val startLongitude: Double?,
    val endLatitude: Double?,
    val endLongitude: Double?,
    val finishDate: String?,
    val lastModifiedAt: Long?,
    val comment: String?,
    val shopLatitude: Double?,
    val shopLongitude: Double?,
    val startDate: String?,
    val statusName: String?,
    val answers: List<SSBChecklistsQuestionDTO>?,
    val timeShift: Int?,
    val approvedByDir: Boolean?,
    val createdBy: Long?,
) {
}
