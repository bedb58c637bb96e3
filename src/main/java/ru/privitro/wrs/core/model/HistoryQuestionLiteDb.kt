/*
 * Compact Room row for one question per checklist, holding its acceptance, change flag and answer
 * with template, shop and modification time, and no foreign key.
 */
package ru.privitro.wrs.core.model

import androidx.room.Entity

@Entity(tableName = "lastQuestionsLite", primaryKeys = ["id", "checklistId"])

data class HistoryQuestionLiteDb(
    val id: Long,
    val checklistId: Long,
    val lastModified: Long,
    val templateId: Long,
    val shopId: Long,
    val acceptedByDirector: Int?,
    val change: Boolean?,
    val answer: Double?
)
