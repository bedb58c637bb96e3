/*
 * Declares how previous-check questions are loaded for a shop, template and checklist, with
 * useRemote defaulting to false.
 */
package ru.privitro.wrs.repository.QuestionPrevCheck

import io.reactivex.Single
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse

interface IQuestionPrevCheckRepository {
    fun getQuestions(shopId: Long, templateId: Long, checklistId: Long, useRemote: Boolean = false): Single<List<QuestionPrevCheckResponse>>
}
