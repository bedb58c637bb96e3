/*
 * Carries one checklist's history questions and flattens them into HistoryQuestionLiteDb rows,
 * copying each question's id, acceptance, change and answer together with the checklist id,
 * modification time and the caller's executor and user ids.
 */
package ru.privitro.wrs.core.net.model

import ru.privitro.wrs.core.model.HistoryQuestion
import ru.privitro.wrs.core.model.HistoryQuestionLiteDb

data class HistoryQuestionLiteResponse(
    val checklistId: Long,
    val lastModified: Long,
    val questions: List<HistoryQuestion>?
) {
    companion object {
        @JvmStatic
        fun mapToHqLiteDb(
            response: HistoryQuestionLiteResponse,
            executorId: Long,
            userId: Long
        ): List<HistoryQuestionLiteDb> {
            return mutableListOf<HistoryQuestionLiteDb>().also { dbList ->
                if ((response.questions != null) && (response.checklistId != 0L) && (response.lastModified != 0L)) {
                    for (question in response.questions) {
                        dbList.add(
                            HistoryQuestionLiteDb(
                                question.id,
                                response.checklistId,
                                response.lastModified,
                                executorId,
                                userId,
                                question.acceptedByDirector,
                                question.change,
                                question.answer
                            )
                        )
                    }
                }
            }
        }
    }
}
