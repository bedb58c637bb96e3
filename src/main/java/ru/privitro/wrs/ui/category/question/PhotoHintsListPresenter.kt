/*
 * Keeps the photo hint list for one question and checklist and fills it through the interactor.
 * initData stores the ids and loads the first INIT_LIMIT hints. After that, loadPhotoHints()
 * appends pages of LIMIT hints, starting from the current list size. loadPhotoHints(position)
 * fetches hints again to open the tapped one. Every subscription goes into a CompositeDisposable.
 * It is disposed and set to null in onDestroyView and recreated on the next attach, so loads
 * started between those two calls are never subscribed.
 */
package ru.privitro.wrs.ui.category.question

import io.reactivex.disposables.CompositeDisposable

import ru.privitro.wrs.business.photos.PhotoHintsInteractor
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.data.PhotoHintRepo
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.presenters.BasePresenter

/**
 * The default interactor dereferences RestApiClient.getApiInterface() with !!, so construction throws
 * if it is null.
 */
class PhotoHintsListPresenter(
    private val photoHintInteractor: PhotoHintsInteractor = PhotoHintsInteractor(
        PhotoHintRepo(RestApiClient.getApiInterface()!!)
    )
): BasePresenter<PhotoHintsListView>() {

    companion object {
        const val LIMIT = 5
        const val INIT_LIMIT = 10
    }

    var questionId: Long = 0
    var checklistId: Long = 0

    val data: MutableList<PhotoHint?> = mutableListOf()

    private var disposables: CompositeDisposable? = CompositeDisposable()

    override fun onAttachView(view: PhotoHintsListView?) {
        if (disposables == null)
            disposables = CompositeDisposable()
        super.onAttachView(view)
    }

    fun loadPhotoHints() {
        // Drops a leftover loading marker so the offset counts only real hints. For example, 10
        // hints plus a null give an offset of 10.
        if (data.size > 0 && data[data.size - 1] == null) {
            data.removeAt(data.size - 1)
        }
        val offset = data.size
        // a trailing null item is shown as the loading indicator
        data.add(null)
        // Hints are collected here and appended in one step when the load completes or fails, so
        // the null stays last until then.
        val loadedData = mutableListOf<PhotoHint?>()
        view?.notifyItemInserted(data.size - 1)
        disposables?.add(
            photoHintInteractor.getPhotoHints(questionId, checklistId, offset, LIMIT)
                .doOnComplete {
                    if (data.size > 0) {
                        if (data[data.size - 1] == null) {
                            data.removeAt(data.size - 1)
                        }
                    }
                    data.addAll(loadedData)
                    view?.stopLoading()
                }
                .subscribe({
                    loadedData.add(it!!)
                }, {
                    // On error, any hints received before the failure are still appended.
                    if (data.size > 0) {
                        if (data[data.size - 1] == null) {
                            data.removeAt(data.size - 1)
                        }
                    }
                    data.addAll(loadedData)
                    view?.errorLoading()
                })
        )
    }

    fun initData(questionId: Long, checklistId: Long) {
        this.questionId = questionId
        this.checklistId = checklistId
        // Clearing first means the next loadPhotoHints() starts from offset 0 plus whatever this
        // load adds.
        data.clear()
        disposables?.add(
            photoHintInteractor.getPhotoHints(questionId, checklistId, 0, INIT_LIMIT)
                .doOnComplete {
                    view?.initData()
                }
                .doOnNext {
                    // startInit fires only on the first emitted hint, while the list is still
                    // empty.
                    if (data.size == 0) {
                        view?.startInit()
                    }
                }
                .subscribe({
                    data.add(it)
                }, {
                    // On failure the view is still finished with initData before the error is
                    // reported.
                    view?.initData()
                    view?.errorLoading()
                })
        )
    }

    fun loadPhotoHints(position: Int) {
        disposables
            ?.add(photoHintInteractor
            .getPhotoHints(questionId, checklistId)
            .subscribe({
                view?.openPhotoHint(position, it!!)
            }, {
                view?.errorLoading()
            })
        )
    }

    override fun onDestroyView() {
        // Setting the field to null makes later adds no-ops until onAttachView creates a new
        // container.
        disposables?.dispose()
        disposables = null
        super.onDestroyView()
    }
}
