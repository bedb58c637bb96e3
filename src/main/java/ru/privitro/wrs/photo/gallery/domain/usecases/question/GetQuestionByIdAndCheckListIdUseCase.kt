/*
 * Contract for loading one question by check list id and question id, returned as a Result.
 */
package ru.privitro.wrs.photo.gallery.domain.usecases.question

import ru.privitro.wrs.core.model.Question

interface GetQuestionByIdAndCheckListIdUseCase {
    suspend fun execute(
        checkListId: Long,
        questionId: Long
    ): Result<Question>
}
