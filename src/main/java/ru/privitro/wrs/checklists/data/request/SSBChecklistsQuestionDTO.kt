/*
 * Holds one checklist question for serialization with kotlinx.serialization: its ids, flags,
 * numeric answer, comments, hint, weight and incident count.
 */
package ru.privitro.wrs.checklists.data.request

import kotlinx.serialization.Serializable

/**
 * Under default Json settings, decoding falls back to a property's default value when its key is
 * absent, while nullable properties with no default still need their key, even if its value is
 * null.
 */
@Serializable
data class SSBChecklistsQuestionDTO(
    val id: Long = 0,
    val checklistId: Int = 0,
    val categoryId: Long = 0,
    val required: Boolean?,
    val blockChecklist: Boolean? = false,
    val blockCategory: Boolean? = false,
    val acceptedByDirector: Int?,
    val change: Boolean?,
    val daysForAction: Int?,
    val daysForActionEditable: Boolean? = true,
    val answer: Double?,
    val commentsSupervisor: String?,
    val commentsDirector: String?,
    val orderInCategory: Int?,
    val hint: String?,
    val weight: Float?,
    val numberOfIncidents: Int?,
    val hasPhotos: Boolean? = false,
    val attachmentRequired: Boolean?,
)
