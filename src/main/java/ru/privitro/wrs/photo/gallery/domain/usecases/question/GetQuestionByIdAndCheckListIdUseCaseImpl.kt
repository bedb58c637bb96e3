/*
 * Fetches a question through the DAO and wraps the outcome in a Result, passing every failure to
 * recordException before returning it.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.question

import ru.privitro.wrs.core.data.dao.QuestionDao
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.core.util.recordException

class GetQuestionByIdAndCheckListIdUseCaseImpl(
    private val questionDao: QuestionDao
) : GetQuestionByIdAndCheckListIdUseCase {
    override suspend fun execute(checkListId: Long, questionId: Long): Result<Question> {
        return runCatching {
            // A null lookup is thrown here so runCatching reports it as a failure rather than a
            // null value.
            questionDao.getQuestionBy(checkListId, questionId) ?: throw Exception(
                "No question with checkListId $checkListId, questionId $questionId"
            )
        }.onFailure { reason -> reason.recordException() }
    }
}
