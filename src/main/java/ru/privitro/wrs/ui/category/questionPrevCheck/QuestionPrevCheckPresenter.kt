/*
 * Loads previous-check results for one shop, template and question and passes them to the view. On
 * first attach and on refresh it fetches the list on the IO scheduler and shows it on the main
 * scheduler. It then starts separate author and executor photo loads, but only for entries whose
 * question has photos. Every subscription is added to compositeDisposable, and any failure calls
 * showError.
 */
package ru.privitro.wrs.ui.category.questionPrevCheck

import io.reactivex.Scheduler
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.core.net.model.QuestionPrevCheckResponse

class QuestionPrevCheckPresenter(
    private val schedulerIo: Scheduler,
    private val schedulerMain: Scheduler,
    private val interactor: QuestionPrevCheckContract.Interactor,
    private val shopId: Long,
    private val templateId: Long,
    private val questionId: Long
) : QuestionPrevCheckContract.Presenter() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        load(true)
    }

    override fun onRefresh() {
        load(true)
    }

    /**
     * The URL list is wrapped in PhotoHint items so the pager opens at the tapped position.
     */
    override fun onAuthorPhotoClick(pos: Int, items: List<String>) {
        view?.startPhotoPagerActivity(pos, items.map { PhotoHint(it) })
    }

    override fun onExecutorPhotoClick(pos: Int, items: List<String>) {
        view?.startPhotoPagerActivity(pos, items.map { PhotoHint(it) })
    }

    /**
     * reload is passed straight to the interactor; both callers here pass true.
     */
    private fun load(reload: Boolean = false) {
        // The refresh indicator turns on at subscription and off after success or error, so it
        // doesn't stay spinning when the request fails.
        compositeDisposable.add(
            interactor.getQuestions(shopId, templateId, questionId, reload)
                .subscribeOn(schedulerIo)
                .observeOn(schedulerMain)
                .doOnSubscribe { view?.setRefreshing(true) }
                .doAfterTerminate { view?.setRefreshing(false) }
                .subscribe(
                    {
                        view?.showQuestions(it)
                        // hasPhotos is nullable, so null counts as no photos; for example, three
                        // entries with true, null and false leave one.
                        val withPhotos = it.filter { it.question.hasPhotos == true }
                        // Photo requests are skipped when no entry has photos; the two loads run
                        // independently and each reports its own errors.
                        if (withPhotos.isNotEmpty()) {
                            loadAuthorPhotos(withPhotos)
                            loadExecutorPhotos(withPhotos)
                        }
                    },
                    { view?.showError() }
                )
        )
    }

    private fun loadAuthorPhotos(responses: List<QuestionPrevCheckResponse>) {
        compositeDisposable.add(
            interactor.loadAuthorPhotos(responses)
                .subscribeOn(schedulerIo)
                .observeOn(schedulerMain)
                .subscribe(
                    { view?.loadAuthorPhotos(it.first, it.second) },
                    { view?.showError() }
                )
        )
    }

    private fun loadExecutorPhotos(responses: List<QuestionPrevCheckResponse>) {
        compositeDisposable.add(
            interactor.loadExecutorPhotos(responses)
                .subscribeOn(schedulerIo)
                .observeOn(schedulerMain)
                .subscribe(
                    { view?.loadExecutorPhotos(it.first, it.second) },
                    { view?.showError() }
                )
        )
    }

}
