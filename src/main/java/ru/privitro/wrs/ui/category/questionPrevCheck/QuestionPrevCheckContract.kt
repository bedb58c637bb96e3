/*
 * Ties together the question preview-check screen's view, presenter and interactor. The interactor
 * returns the questions as a Single. For each checklistId it then streams author and executor
 * photo URL lists, which the view places on the matching rows. Photo taps reach the presenter with
 * a position and URLs. The view's startPhotoPagerActivity takes a position and PhotoHint items.
 */
package ru.privitro.wrs.ui.category.questionPrevCheck

import io.reactivex.Observable
import io.reactivex.Single
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse
import ru.privitro.wrs.presenters.BasePresenter

interface QuestionPrevCheckContract {

    interface View {
        fun setRefreshing(isRefresh: Boolean)

        fun showError()

        fun showQuestions(questions: List<QuestionPrevCheckResponse>)

        fun loadAuthorPhotos(checklistId: Long, urls: MutableList<String>)

        fun loadExecutorPhotos(checklistId: Long, urls: MutableList<String>)

        fun startPhotoPagerActivity(position: Int, items: List<PhotoHint>)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun onRefresh()

        abstract fun onAuthorPhotoClick(position: Int, urls: List<String>)

        abstract fun onExecutorPhotoClick(position: Int, urls: List<String>)
    }

    interface Interactor {
        fun getQuestions(
            workId: Long,
            stageId: Long,
            checklistId: Long,
            isForceUpdate: Boolean
        ): Single<List<QuestionPrevCheckResponse>>

        /**
         * Emits checklistId with its URL list, the same pair View.loadAuthorPhotos takes.
         */
        fun loadAuthorPhotos(items: List<QuestionPrevCheckResponse>): Observable<Pair<Long, MutableList<String>>>

        /**
         * Emits the same checklistId and URL pairs for executor photos, in the shape
         * View.loadExecutorPhotos takes.
         */
        fun loadExecutorPhotos(items: List<QuestionPrevCheckResponse>): Observable<Pair<Long, MutableList<String>>>
    }
}
