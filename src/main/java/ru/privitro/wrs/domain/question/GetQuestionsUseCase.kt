/*
 * Loads the questions of one category within one checklist.
 */
package ru.privitro.wrs.domain.question

import ru.privitro.wrs.core.model.Question

interface GetQuestionsUseCase {
    suspend fun execute(checklistId: Long, categoryId: Long): List<Question>
}
