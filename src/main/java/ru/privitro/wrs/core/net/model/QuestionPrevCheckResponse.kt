/*
 * Checklist id and times with one history question, whose columns Room embeds under the question_
 * prefix.
 */
package ru.privitro.wrs.core.net.model

import androidx.room.Embedded
import ru.privitro.wrs.core.model.HistoryQuestion

data class QuestionPrevCheckResponse(
    val checklistId: Long,
    val lastModified: Long,
    val finishDate: Long,
    @Embedded(prefix = "question_") val question: HistoryQuestion
)
