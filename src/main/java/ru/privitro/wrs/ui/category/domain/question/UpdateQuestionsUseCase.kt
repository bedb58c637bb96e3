/*
 * Declares a suspending contract that saves a batch of questions.
 */
package ru.privitro.wrs.ui.category.domain.question

import ru.privitro.wrs.core.model.Question

interface UpdateQuestionsUseCase {
    suspend fun execute(list: List<Question>)
}
