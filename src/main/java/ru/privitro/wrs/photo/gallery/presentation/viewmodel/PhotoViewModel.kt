/*
 * Drives a photo gallery screen through an Orbit MVI container. On creation it loads the checklist
 * and fills a shared list of gallery models, either from a question's supervisor photos or from
 * the checklist categories, then publishes that list in state. Deleting a remote or local photo
 * first checks a prohibition flag and deletes on the server when the checklist id is non-negative.
 * It then removes any local record and prunes the shared list, dropping section titles left with
 * no photos. Failures appear as snackbar side effects and clear the loading flag.
 */
package ru.privitro.wrs.photo.gallery.presentation.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.model.Photo
import ru.privitro.wrs.photo.gallery.domain.PhotosInteractor
import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel
import ru.privitro.wrs.photo.gallery.presentation.states.PhotoSideEffect
import ru.privitro.wrs.photo.gallery.presentation.states.PhotoState

class PhotoViewModel(
    private val photosInteractor: PhotosInteractor
) : ViewModel(), ContainerHost<PhotoState, PhotoSideEffect> {

    override val container = container<PhotoState, PhotoSideEffect>(
        initialState = PhotoState()
    )

    @VisibleForTesting
    internal val data = AtomicReference(Collections.synchronizedList(mutableListOf<GalleryModel>()))

    init {
        loadPhotos()
    }

    /**
     * Loading is switched on before the checklist lookup. A null checklist only shows a snackbar.
     * Otherwise isQuestionPhotos picks which loader fills the list, and each loader runs as its
     * own intent.
     */
    fun loadPhotos() = intent {
        reduce { state.copy(isLoading = true) }
        photosInteractor.getCheckList()?.let { _ ->
            val title = photosInteractor.getCheckListTitle()
            if (photosInteractor.isQuestionPhotos()) {
                loadWithQuestionId(title)
            } else {
                loadWithoutQuestionId(title)
            }
        } ?: run {
            postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_unable_to_load_checklist))
            reduce { state.copy(isLoading = false) }
        }
    }

    /**
     * The interactor writes into the list it is given, so the new list must be stored in data
     * before the fill. If categories are null, the title and models in state are left unchanged.
     */
    private suspend fun loadWithoutQuestionId(title: String) = intent {
        data.set(Collections.synchronizedList(mutableListOf<GalleryModel>()))
        val categories = photosInteractor.getCheckListCategories()
        if (categories != null) {
            photosInteractor.fillDataWithoutQuestionId(
                categories = categories,
                models = data.get()
            )
        } else {
            postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_unable_to_load_checklist_category))
            reduce { state.copy(isLoading = false) }
            return@intent
        }
        reduce { state.copy(photoModels = data.get(), title = title, isLoading = false) }
    }

    private suspend fun loadWithQuestionId(title: String) = intent {
        data.set(Collections.synchronizedList(mutableListOf<GalleryModel>()))
        val question = photosInteractor.getQuestionByCheckListId()
        if (question == null) {
            postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_unable_to_load_checklist_category))
            reduce { state.copy(isLoading = false) }
            return@intent
        }
        // A failure here does not stop the load. The snackbar shows the exception message, or a
        // generic server error when the message is null, and filling goes on with no URLs.
        val supervisorPhotos = try {
            photosInteractor.getSupervisorPhotoNames(questionId = question.id)
        } catch (e: Exception) {
            postSideEffect(
                e.message?.let { PhotoSideEffect.Snackbar(textMessage = it) }
                    ?: PhotoSideEffect.Snackbar(messageResId = R.string.fpa_message_common_server_error)
            )
            emptyList()
        }
        photosInteractor.fillDataWithQuestionId(
            urls = supervisorPhotos,
            question = question,
            models = data.get()
        )
        reduce { state.copy(photoModels = data.get(), title = title, isLoading = false) }
    }

    fun deleteRemotePhoto(remoteModel: GalleryModel.RemotePhotoModel) = intent {
        if (photosInteractor.isPhotoDeleteProhibited()) {
            postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_photo_cannot_be_deleted))
            return@intent
        }

        // When no uuid can be taken from the link, the intent ends without a snackbar and without
        // switching loading on.
        val uuid = extractUuid(remoteModel.link) ?: return@intent
        reduce { state.copy(isLoading = true) }

        deletePhotoCommon(
            checkListId = remoteModel.checkListId,
            questionId = remoteModel.questionId,
            photoUuid = uuid,
            afterDeleteSuccess = {
                intent {
                    val currentList = data.get()
                    // indexOf matches by equals. If the model is no longer in the list, it returns
                    // -1 and the removal does nothing.
                    removeModelAndRedundantTitles(
                        list = currentList,
                        position = currentList.indexOf(remoteModel)
                    )
                    reduce { state.copy(photoModels = currentList, isLoading = false) }
                }
            }
        )
    }

    fun deleteLocalPhoto(localModel: GalleryModel.LocalPhotoModel) = intent {
        if (photosInteractor.isPhotoDeleteProhibited()) {
            postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_photo_cannot_be_deleted))
            return@intent
        }
        reduce { state.copy(isLoading = true) }

        // This returns a Result. A failure shows a delete error. A success with a null photo just
        // clears loading.
        photosInteractor.getPhotoByTime(
            questionId = localModel.questionId,
            time = localModel.srcTime
        ).onFailure {
            reduce { state.copy(isLoading = false) }
            postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_photo_delete_error))
        }.onSuccess { photo ->
            if (photo == null) {
                reduce { state.copy(isLoading = false) }
                return@intent
            }

            // A delivered photo also exists on the server, so it is deleted there first, using the
            // file name from originalPath. Local deletion runs only after the server call
            // succeeds.
            if (photo.delivered) {
                val uuid = extractUuid(localModel.originalPath)
                if (uuid == null) {
                    reduce { state.copy(isLoading = false) }
                    return@intent
                }
                reduce { state.copy(isLoading = true) }
                deletePhotoCommon(
                    checkListId = photo.checklistId,
                    questionId = photo.questionId,
                    photoUuid = uuid,
                    afterDeleteSuccess = {
                        deleteLocally(photo, localModel)
                    }
                )
            } else {
                deleteLocally(photo, localModel)
            }
        }
    }

    private fun deletePhotoCommon(
        checkListId: Long,
        questionId: Long,
        photoUuid: String,
        afterDeleteSuccess: () -> Unit = {}
    ) = intent {
        // This check is repeated because the method runs as a separate intent after its caller,
        // and the flag is read again at that point.
        if (photosInteractor.isPhotoDeleteProhibited()) {
            postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_photo_cannot_be_deleted))
            reduce { state.copy(isLoading = false) }
            return@intent
        }
        // A negative checklist id skips the server call and goes straight to the success callback.
        // For example, -1 deletes only locally, while 42 calls deleteRemotePhoto first.
        if (checkListId >= 0) {
            val deleteResult = photosInteractor.deleteRemotePhoto(
                checkListId = checkListId,
                questionId = questionId,
                uuid = photoUuid
            )

            if (deleteResult) {
                afterDeleteSuccess()
            } else {
                postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_message_common_server_error))
                reduce { state.copy(isLoading = false) }
            }
        } else {
            afterDeleteSuccess()
        }
    }

    private fun deleteLocally(photo: Photo, galleryModel: GalleryModel) = intent {
        reduce { state.copy(isLoading = true) }
        // If the local delete throws, the list is left untouched, so the gallery still shows the
        // photo.
        try {
            photosInteractor.deleteLocalPhoto(
                checkListId = photo.checklistId,
                questionId = photo.questionId,
                uuid = photo.uuid,
                time = photo.time
            )
        } catch (e: Exception) {
            postSideEffect(PhotoSideEffect.Snackbar(messageResId = R.string.fpa_photo_delete_error))
            reduce { state.copy(isLoading = false) }
            return@intent
        }
        val currentList = data.get()
        removeModelAndRedundantTitles(
            list = currentList,
            position = currentList.indexOf(galleryModel)
        )
        reduce { state.copy(photoModels = currentList, isLoading = false) }
    }

    /**
     * Takes the part after the last slash and cuts it at the first dot. For example,
     * "a/b/abc.def.jpg" gives "abc". A null value, a value with no slash, or a blank final segment
     * without a dot gives null.
     */
    private fun extractUuid(url: String?): String? {
        if (url == null || !url.contains("/")) return null
        val res = url.substringAfterLast("/")
        return if (res.contains(".")) res.substringBefore(".") else res.takeIf { it.isNotBlank() }
    }

    // Removes the item and any preceding title that has no photos left after it.
    @VisibleForTesting
    internal fun removeModelAndRedundantTitles(
        list: MutableList<GalleryModel>,
        position: Int
    ) {
        // An out-of-range position, including -1 from a failed indexOf, leaves the list as it is.
        if (position < 0 || position >= list.size) return
        list.removeAt(position)
        // The scan runs backward from the slot just before the removed item and looks at every
        // earlier title.
        var i = position - 1
        l1@while (i >= 0) {
            if (list[i] is GalleryModel.TitleModel) {
                // A title is kept if any local or remote photo appears anywhere after it, not only
                // before the next title. For example, removing P2 from [T1, P1, T2, P2] drops T2
                // and keeps T1, giving [T1, P1].
                for (j in i + 1 until list.size) {
                    if (list[j] is GalleryModel.LocalPhotoModel ||
                        list[j] is GalleryModel.RemotePhotoModel
                    ) {
                        i--
                        continue@l1
                    }
                }
                list.removeAt(i)
                removeModelAndRedundantTitles(list, i)
            }
            i--
        }
    }

}
