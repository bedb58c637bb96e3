/*
 * Supplies the presenter with question history and photo URLs by delegating to the question
 * repository and the photo repository. getQuestions passes straight through. The two photo methods
 * share loadPhotos, which differs only by the executor flag and turns stored photo paths into
 * absolute URLs grouped by checklist.
 */
package ru.privitro.wrs.ui.category.questionPrevCheck

import io.reactivex.Observable
import io.reactivex.Single
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse
import ru.privitro.wrs.data.HistoryPhotoRepo
import ru.privitro.wrs.net.wrs.net.ApiClient
import ru.privitro.wrs.repository.QuestionPrevCheck.IQuestionPrevCheckRepository

class QuestionPrevCheckInteractor(
    private val questionPrevCheckRepository: IQuestionPrevCheckRepository,
    private val historyPhotoRepo: HistoryPhotoRepo,
) : QuestionPrevCheckContract.Interactor {

    private val photoUrl = "${ApiClient.getProtocol()}${AppSettings.getInstance().server}/"

    override fun getQuestions(
        shopId: Long,
        templateId: Long,
        questionId: Long,
        newIfAllNotFound: Boolean
    ): Single<List<QuestionPrevCheckResponse>> = questionPrevCheckRepository
        .getQuestions(shopId, templateId, questionId, newIfAllNotFound)

    override fun loadAuthorPhotos(questionPrevCheckResponse: List<QuestionPrevCheckResponse>): Observable<Pair<Long, MutableList<String>>> {
        return loadPhotos(questionPrevCheckResponse, false)
    }

    override fun loadExecutorPhotos(questionPrevCheckResponse: List<QuestionPrevCheckResponse>): Observable<Pair<Long, MutableList<String>>> {
        return loadPhotos(questionPrevCheckResponse, true)
    }

    private fun loadPhotos(
        list: List<QuestionPrevCheckResponse>,
        isExecutor: Boolean
    ): Observable<Pair<Long, MutableList<String>>> {

        // Items with a negative checklistId are skipped, each remaining item requests its photos,
        // and empty results emit nothing. flatMapMaybe merges the inner streams, so pairs can
        // arrive in completion order rather than list order, one per checklist with photos, e.g.
        // (7, [photoUrl + "a.jpg"]).
        return Observable.fromIterable(list)
            .filter { it.checklistId >= 0L }
            .flatMapMaybe { item ->
                historyPhotoRepo
                    .getQuestionPhotos(
                        item.checklistId,
                        item.question.id,
                        isExecutor
                    )
                    .filter { it.isNotEmpty() }
                    .map { photos ->
                        item.checklistId to photos.map { photoUrl + it }.toMutableList()
                    }
            }
    }
}
