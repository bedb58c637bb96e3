/*
 * Loads previous-check questions lazily inside one Single. When subscribed, it reads local
 * question history for the shop, template and checklist. It falls back to the REST API when that
 * history is empty or a remote load is requested.
 */
package ru.privitro.wrs.repository.QuestionPrevCheck

import io.reactivex.Single
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse
import ru.privitro.wrs.data.HistoryCategoryRepo
import ru.privitro.wrs.data.HistoryChecklistRepo
import ru.privitro.wrs.data.HistoryQuestionRepo
import ru.privitro.wrs.net.AppRestApi

class QuestionPrevCheckRepository(
        private val restApiClient: AppRestApi,
        private val historyChecklistsRepo: HistoryChecklistRepo,
        private val historyCategoryRepo: HistoryCategoryRepo,
        private val historyQuestionRepo: HistoryQuestionRepo
): IQuestionPrevCheckRepository {
    override fun getQuestions(shopId: Long, templateId: Long, checklistId: Long, useRemote: Boolean): Single<List<QuestionPrevCheckResponse>> {
        // fromCallable defers the local read and any network call until subscription. Both run on
        // whatever scheduler the caller subscribes on, since no subscribeOn is applied here.
        return Single.fromCallable {
            val questions = historyQuestionRepo.getQuestionsByShopAndTemplate(shopId, templateId, checklistId)
            // Local history is used unless it is empty or a server request is forced
            if (questions.isEmpty() || useRemote)
                // blockingGet waits for the API Single inside the callable. An API error is thrown
                // from the callable and becomes the error of the returned Single.
                restApiClient.getLastCheckQuestions(shopId, templateId, checklistId).blockingGet()
            else
                questions
        }
    }

}
