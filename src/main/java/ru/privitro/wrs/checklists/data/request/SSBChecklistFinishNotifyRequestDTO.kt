/*
 * Serializable body with an integer id, a status name and an integer time shift.
 */
package ru.privitro.wrs.checklists.data.request

import kotlinx.serialization.Serializable

@Serializable
data class SSBChecklistFinishNotifyRequestDTO(
    val id: Int,
    val statusName: String,
    val timeShift: Int
)
