/*
 * Fetches a checklist category's questions from QuestionDao and turns a null result or any thrown
 * error into an empty list.
 */
package ru.privitro.wrs.domain.question

import ru.privitro.wrs.core.data.dao.QuestionDao
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.core.util.recordException

class GetQuestionsUseCaseImpl(
    private val questionsDao: QuestionDao,
) : GetQuestionsUseCase {
    override suspend fun execute(
        checklistId: Long,
        categoryId: Long,
    ): List<Question> = try {
        questionsDao.getChecklistCategoryQuestions(checklistId, categoryId) ?: listOf()
    } catch (t: Throwable) {
        // The error is recorded and then swallowed, so callers only ever get a list.
        t.recordException()
        listOf()
    }
}
