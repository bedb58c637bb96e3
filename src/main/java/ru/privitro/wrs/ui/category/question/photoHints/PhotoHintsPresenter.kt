/*
 * Owns the state behind the photo hints pager and the loading of individual hints. The constructor
 * attaches the view, then takes the model from a saved bundle if one holds it, falling back to the
 * fragment arguments. The fragment reads and writes position and data through it and saves the
 * model back via onSavedInstanceState. loadPhoto delegates to an interactor over a repository
 * built on the REST API client.
 */
package ru.privitro.wrs.ui.category.question.photoHints

import android.os.Build
import android.os.Bundle

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import ru.privitro.wrs.business.photos.PhotoHintsInteractor
import ru.privitro.wrs.core.model.PhotoHint
import ru.privitro.wrs.core.util.unsafeCast
import ru.privitro.wrs.data.PhotoHintRepo
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.presenters.BasePresenter
import ru.privitro.wrs.ui.category.question.photoHints.PhotoHintsModel.CREATOR.PHOTO_HINTS_MODEL
import ru.privitro.wrs.ui.category.question.photoHints.PhotoHintsView.Companion.CHECKLIST_ID
import ru.privitro.wrs.ui.category.question.photoHints.PhotoHintsView.Companion.DATA
import ru.privitro.wrs.ui.category.question.photoHints.PhotoHintsView.Companion.POSITION
import ru.privitro.wrs.ui.category.question.photoHints.PhotoHintsView.Companion.QUESTION_ID
import ru.privitro.wrs.ui.view.listeners.OnTapListener

class PhotoHintsPresenter(bundle: Bundle?,
                          arguments: Bundle?,
                          view: PhotoHintsView) : BasePresenter<PhotoHintsView>(),
    OnTapListener {

    private val photoHintsInteractor: PhotoHintsInteractor
    private val model: PhotoHintsModel

    init {
        val apiInterface = RestApiClient.getApiInterface()!!
        photoHintsInteractor = PhotoHintsInteractor(PhotoHintRepo(apiInterface))
        onAttachView(view)
        // Restore the saved model if present, otherwise build it from the fragment arguments
        model = if (bundle != null) {
            // API 33 and later use the typed lookup; older versions use the deprecated one with a
            // safe cast, so a value of the wrong type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(PHOTO_HINTS_MODEL, PhotoHintsModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(PHOTO_HINTS_MODEL) as? PhotoHintsModel
            }
        } else {
            // A missing bundle and a bundle without the model both end as null here, so either
            // falls back to the arguments, with 0 for any missing id or position.
            null
        } ?: PhotoHintsModel(
            questionId = arguments?.getLong(QUESTION_ID, 0) ?: 0,
            checklistId = arguments?.getLong(CHECKLIST_ID, 0) ?: 0,
            position = arguments?.getInt(POSITION, 0) ?: 0,
            data = unsafeCast<List<PhotoHint>>(
                    if (arguments != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            arguments.getSerializable(DATA, ArrayList::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            arguments.getSerializable(DATA) as? ArrayList<*>
                        }
                    } else {
                        null
                    }
            )
        )
    }

    /**
     * index is a page position in data, so page 2 loads the third hint.
     */
    fun loadPhoto(index: Int): Observable<PhotoHint> = photoHintsInteractor.loadPhotoHint(model.data[index])

    fun addToDisposables(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Saves the live model, including the current page that the fragment set through position.
     */
    fun onSavedInstanceState(outState: Bundle) {
        outState.putParcelable(PHOTO_HINTS_MODEL, model)
    }

    var position: Int
        get() = model.position
        set(value) {
            model.position = value
        }

    val data: List<PhotoHint>
        get() = model.data

    /**
     * view is null when nothing is attached, and the tap is then dropped.
     */
    override fun onTap() {
        view?.onTap()
    }

}
