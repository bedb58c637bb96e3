/*
 * Runs a screen that gathers photos for a manual task: it loads them from the server or the local
 * database, adds camera shots and finishes the task online or offline. Each public action launches
 * a coroutine on the injected dispatcher and resolves use-case results with fold. It writes the
 * outcome into the view state through setState, and most actions raise isLoading first and clear
 * it when the use case answers. One-off feedback, such as messages and task closure, leaves
 * through a single events channel. A camera photo is stamped with a timestamp, converted to a
 * second path and saved, and then the list is reloaded from the database.
 */
package ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.util.toUIMessage
import ru.privitro.wrs.core.util.date.getUtcStringDateTime
import ru.privitro.wrs.core.util.files.convertAndResizeImage
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.data.mapper.toPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoDomainModel
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.model.MrmPhotoInfo
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.DeleteMrmPhotoUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.DeleteMrmPhotosByTaskIdUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotosFromDbUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotosFromServerUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetResponseIdByTaskIdUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.MarkMrmPhotoTaskFinishedOfflineUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SaveMrmPhotoCommentUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SaveMrmPhotoUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SendMrmPhotosUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.SetAttachmentsCountUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.events.MrmPhotosScreenEvents
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.presentation.state.MrmPhotoTaskViewState
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskOfflineUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskUseCase
import ru.privitro.wrs.ui.BaseViewModel
import ru.privitro.wrs.util.PhotoUtil

/**
 * Task identity and status flags come in with one use case per operation; the dispatcher runs
 * every launch and the watermark work.
 */
class MrmPhotoTaskViewModel(
        private val manualTaskId: Long,
        private val taskResponseId: Long,
        private val isClosed: Boolean,
        private val isFinishedOffline: Boolean,
        private val getMrmPhotosFromDbUseCase: GetMrmPhotosFromDbUseCase,
        private val getMrmPhotosFromServerUseCase: GetMrmPhotosFromServerUseCase,
        private val saveMrmPhotoUseCase: SaveMrmPhotoUseCase,
        private val deleteMrmPhotoUseCase: DeleteMrmPhotoUseCase,
        private val saveMrmPhotoCommentUseCase: SaveMrmPhotoCommentUseCase,
        private val sendMrmPhotosUseCase: SendMrmPhotosUseCase,
        private val closeTaskUseCase: CloseTaskUseCase,
        private val closeTaskOfflineUseCase: CloseTaskOfflineUseCase,
        private val deleteMrmPhotosByTaskIdUseCase: DeleteMrmPhotosByTaskIdUseCase,
        private val markMrmPhotoTaskFinishedOfflineUseCase: MarkMrmPhotoTaskFinishedOfflineUseCase,
        private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
        private val getResponseIdByTaskIdUseCase: GetResponseIdByTaskIdUseCase,
        private val setAttachmentsCountUseCase: SetAttachmentsCountUseCase,
        private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseViewModel<MrmPhotoTaskViewState>(MrmPhotoTaskViewState()) {

    /**
     * CONFLATED keeps only the newest undelivered event, so send never suspends, and a waiting
     * event is replaced if another arrives before the screen collects it.
     */
    private val _events = Channel<MrmPhotosScreenEvents>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each event to one collector only, so events are consumed once and not
     * replayed.
     */
    val events = _events.receiveAsFlow()

    /**
     * The source is chosen on each call: a task that is closed and not finished offline is read
     * from the server, and any other combination reads the database (e.g. isClosed=true with
     * isFinishedOffline=true reads the database).
     */
    fun loadPhotos() {
        viewModelScope.launch(dispatcher) {
            setState { copy(isLoading = true) }
            when {
                isClosed && !isFinishedOffline -> getPhotosFromServer()
                else -> getPhotosFromDb()
            }
        }
    }

    private suspend fun getPhotosFromServer() {
        // -1 means no response id was passed in. If the lookup fails, the server request is not
        // made.
        var id = -1L
        if (taskResponseId != -1L) {
            id = taskResponseId
        } else {
            // The response id is looked up by the task id when it was not passed in
            getResponseIdByTaskIdUseCase.execute(manualTaskId)
                    .fold({ error ->
                        setState { copy(isLoading = false) }
                        error.message?.let { _events.send(MrmPhotosScreenEvents.ShowTextMessage(it)) }
                        // This return is non-local: it leaves getPhotosFromServer itself, not just
                        // the lambda. When the error has no message, loading is cleared but
                        // nothing is shown.
                        return
                    }, { id = it })
        }

        getMrmPhotosFromServerUseCase.execute(id).fold(
                { error ->
                    setState { copy(isLoading = false) }
                    error.message?.let { _events.send(MrmPhotosScreenEvents.ShowTextMessage(it)) }
                },
                { photos ->
                    setState {
                        copy(isLoading = false, photos = photos)
                    }
                }
        )
    }

    /**
     * It reads by taskResponseId exactly as passed in, without the lookup the server path does. It
     * also runs after a camera photo is saved, which is why it raises isLoading itself.
     */
    private suspend fun getPhotosFromDb() {
        setState { copy(isLoading = true) }
        getMrmPhotosFromDbUseCase.execute(taskResponseId).fold(
                { error ->
                    setState { copy(isLoading = false) }
                    _events.send(MrmPhotosScreenEvents.ShowTextMessage(error.message.toString()))
                },
                { photos ->
                    setState {
                        copy(isLoading = false, photos = photos)
                    }
                }
        )
    }

    fun deletePhoto(photo: MrmPhotoDomainModel) {
        viewModelScope.launch(dispatcher) {
            setState { copy(isLoading = true) }
            deleteMrmPhotoUseCase.execute(photo).fold(
                    { error ->
                        setState { copy(isLoading = false) }
                        _events.send(MrmPhotosScreenEvents.ShowTextMessage(error.message.toString()))
                    },
                    {
                        // On success the photo is dropped from the in-memory list rather than
                        // reloaded from the database.
                        val list = currentState.photos.toMutableList()
                        // remove drops only the first element equal to photo; if none is equal,
                        // the list stays as it was.
                        list.remove(photo)
                        setState { copy(isLoading = false, photos = list) }
                    }
            )
        }
    }

    fun savePhotoComment(photo: MrmPhotoDomainModel) {
        viewModelScope.launch(dispatcher) {
            saveMrmPhotoCommentUseCase.execute(photo).fold(
                    { error -> _events.send(MrmPhotosScreenEvents.ShowTextMessage(error.message.toString())) },
                    {
                        // The mapped list is assigned straight to the current state's photos
                        // rather than going through setState, and isLoading is untouched. Entries
                        // are matched on both responseTaskId and uri, and each match is replaced
                        // by the passed photo, comment included.
                        uiState.value.photos = currentState.photos.map { ph ->
                            if (ph.responseTaskId == photo.responseTaskId && ph.uri == photo.uri) {
                                photo.copy(comment = photo.comment)
                            } else ph
                        }
                    }
            )
        }
    }

    fun onPhotoReceivedFromCamera(photoInfo: MrmPhotoInfo) {
        viewModelScope.launch(dispatcher) {
            val fullPhotoFile = photoInfo.photoFile
            // Without a file there is nothing to stamp or convert, so the action stops after a
            // generic error message.
            if (fullPhotoFile == null) {
                _events.trySend(MrmPhotosScreenEvents.ShowMessage(R.string.fpa_unknown_error))
                return@launch
            }

            val resultFile = addWatermarkToPhoto(fullPhotoFile)
            val filePath = resultFile.absolutePath
            // The converted copy goes to the same path with every "_big" removed, e.g.
            // /photos/IMG_1_big.jpg becomes /photos/IMG_1.jpg. A path without "_big" targets the
            // source file itself.
            val pathForSaving = filePath.replace("_big", "")
            // The model is tied to taskResponseId as passed in, the same id getPhotosFromDb reads
            // by.
            val photoDomainModel = photoInfo.toPhotoDomainModel(taskResponseId)

            savePhoto(
                    photoFullFile = fullPhotoFile,
                    photoToSave = photoDomainModel,
                    convertedPath = pathForSaving
            )
        }
    }

    /**
     * The record is saved only after conversion succeeds, so a failed conversion leaves no
     * database entry. Events here use trySend, which never suspends.
     */
    private suspend fun savePhoto(
            photoFullFile: File,
            photoToSave: MrmPhotoDomainModel,
            convertedPath: String
    ) = convertAndResizeImage(
            sourceFile = photoFullFile,
            targetFilePath = convertedPath,
            onFailure = { errorMessage ->
                errorMessage?.let {
                    // A message from the conversion is shown as is; a null one falls back to the
                    // generic error string.
                    _events.trySend(MrmPhotosScreenEvents.ShowTextMessage(it))
                } ?: _events.trySend(MrmPhotosScreenEvents.ShowMessage(R.string.fpa_unknown_error))
            },
            onSuccess = {
                if (saveMrmPhotoUseCase.execute(photoToSave).isRight()) {
                    // Reloading from the database brings the new photo into the list.
                    getPhotosFromDb()
                } else {
                    _events.trySend(MrmPhotosScreenEvents.ShowMessage(R.string.fpa_unknown_error))
                }
            }
    )

    fun finishTaskOnClick(context: Context) {
        viewModelScope.launch(dispatcher) {
            setState { copy(isLoading = true) }
            // With no network the photos are not sent, and the task is closed through the offline
            // path instead.
            if (!checkNetworkAvailableUseCase.execute()) {
                finishOffline(context)
                return@launch
            }

            // The upload comes first, and the task is closed only after it succeeds; either
            // failure shows the same upload error message.
            sendMrmPhotosUseCase.execute(uiState.value.photos, context).fold(
                    {
                        setState { copy(isLoading = false) }
                        _events.send(MrmPhotosScreenEvents.ShowMessage(R.string.fpa_weekly_photos_upload_error))
                    },
                    {
                        closeTaskUseCase.execute(manualTaskId, taskResponseId).fold(
                                {
                                    setState { copy(isLoading = false) }
                                    _events.send(MrmPhotosScreenEvents.ShowMessage(R.string.fpa_weekly_photos_upload_error))
                                },
                                {
                                    // The count is the size of the photo list at the moment
                                    // closing succeeded. The results of this call and of the
                                    // deletion are not checked before TaskClosed is sent.
                                    setAttachmentsCountUseCase.execute(taskResponseId, uiState.value.photos.size)
                                    deleteMrmPhotosByTaskIdUseCase.execute(taskResponseId)
                                    setState { copy(isLoading = false) }
                                    _events.send(MrmPhotosScreenEvents.TaskClosed)
                                }
                        )
                    },
            )
        }
    }

    private suspend fun finishOffline(context: Context) {
        // flatMap runs the marking only if the offline close succeeded; the first error skips the
        // rest and reaches the error branch.
        closeTaskOfflineUseCase.execute(manualTaskId, taskResponseId).flatMap {
            markMrmPhotoTaskFinishedOfflineUseCase.execute(manualTaskId, true)
        }.fold(
                { error ->
                    setState { copy(isLoading = false) }
                    // Unlike the other handlers, this one turns the error into text using the
                    // passed context.
                    _events.send(MrmPhotosScreenEvents.ShowTextMessage(error.toUIMessage(context)))
                },
                {
                    // Local photos are kept here, unlike on the online path, while the attachment
                    // count is still recorded.
                    setAttachmentsCountUseCase.execute(taskResponseId, uiState.value.photos.size)
                    setState { copy(isLoading = false) }
                    _events.send(MrmPhotosScreenEvents.TaskClosedOffline)
                }
        )
    }

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // File creation is delegated to PhotoUtil and only its file is returned.
        return PhotoUtil.generatedPhoto(context).file
    }

    // Draws the current UTC date and time in the lower left corner and overwrites the file
    private suspend fun addWatermarkToPhoto(photoFile: File): File = withContext(dispatcher) {
        val filePath = photoFile.absolutePath
        val source = BitmapFactory.decodeFile(filePath)
        // Canvas draws only onto a mutable bitmap, and BitmapFactory decodes to an immutable one
        // by default, hence the ARGB_8888 mutable copy.
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val nowTs = System.currentTimeMillis().getUtcStringDateTime()

        val paint = Paint()
        // The colour string is in #AARRGGBB form, so alpha 0x80 leaves the text about half
        // transparent; the black shadow edges it against light backgrounds.
        paint.color = Color.parseColor("#8073c13f")
        paint.textSize = (120).toFloat()
        paint.style = Paint.Style.FILL
        paint.setShadowLayer(5f, 0f, 0f, Color.BLACK)
        // x is the left edge and y is the text baseline, so the stamp starts 50 px from the left
        // with its baseline 50 px above the bottom; on a photo 3000 px tall that baseline sits at
        // y 2950. The 120 px size is fixed, so the stamp looks smaller on larger photos.
        canvas.drawText(nowTs, 50f, bitmap.height.toFloat() - 50, paint)

        // The stamped bitmap is written back over the original file as JPEG at quality 90, and
        // that same File is returned.
        photoFile.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        photoFile
    }

}
