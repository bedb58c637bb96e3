/*
 * Saves a batch of questions by handing each one to the question DAO in turn.
 */
package ru.privitro.wrs.ui.category.domain.question

import ru.privitro.wrs.core.data.dao.QuestionDao
import ru.privitro.wrs.core.model.Question

class UpdateQuestionsUseCaseImpl(
    private val questionDao: QuestionDao
) : UpdateQuestionsUseCase {

    override suspend fun execute(list: List<Question>) {
        // Updates run one after another in list order, so an empty list writes nothing and an
        // exception from one update skips the rest.
        list.forEach {
            questionDao.updateQuestion(it)
        }
    }
}
