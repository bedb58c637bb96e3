/*
 * Drives a weekly photo task screen. It loads the task's questions and fills each one with the
 * photos already saved for it. It stores new camera photos and, once every question has a photo,
 * uploads them and closes the task. Screen state changes go through setState from the base view
 * model, while one-off messages and the closed signal go through a conflated channel exposed as
 * events. Finishing runs strictly in order: upload, then close, then delete the stored photos, and
 * each step runs only if the previous one succeeded.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.files.convertAndResizeImage
import ru.privitro.wrs.core.util.toUIMessage
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.data.mapper.toWeeklyPhotoDomain
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.DeleteAllWeeklyPhotoTaskPhotoUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetPhotosFromDbByTaskIdUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetWeeklyPhotoTaskDetails
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.SavePhotoUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.SendPhotosToS3UseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.state.PhotoTaskScreenEvents
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.state.PhotoTaskScreenState
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.ui.BaseViewModel
import ru.privitro.wrs.ui.category.model.PhotoInfo
import ru.privitro.wrs.util.PhotoUtil

class PhotoTaskViewModel(
	private val manualTaskId: Long,
	private val taskResponseId: Long,
	private val closeTaskUseCase: CloseTaskUseCase,
	private val savePhotoUseCase: SavePhotoUseCase,
	private val getPhotosFromDbByTaskIdUseCase: GetPhotosFromDbByTaskIdUseCase,
	private val getWeeklyPhotoTaskDetails: GetWeeklyPhotoTaskDetails,
	private val sendPhotosToS3UseCase: SendPhotosToS3UseCase,
	private val deleteAllWeeklyPhotoTaskPhotoUseCase: DeleteAllWeeklyPhotoTaskPhotoUseCase,
) : BaseViewModel<PhotoTaskScreenState>(
	PhotoTaskScreenState()
) {
	
	/**
	 * Conflated means only the latest unreceived event is kept, so trySend never waits; if two
	 * events are sent before the screen collects, the earlier one is dropped.
	 */
	private val _events = Channel<PhotoTaskScreenEvents>(Channel.CONFLATED)
	val events: Flow<PhotoTaskScreenEvents> = _events.receiveAsFlow()
	
	fun loadQuestions() {
		viewModelScope.launch {
			// Resetting the screen-level flag lets toggleRequiredAttachments show its warning
			// again after a reload.
			setState { copy(isLoading = true, showRequiredAttachments = false) }
			when (val result = getWeeklyPhotoTaskDetails.execute(taskResponseId)) {
				is Either.Left -> {
					val error = result.value
					setState { copy(isLoading = false) }
					// A failure with a null message only clears loading and shows nothing.
					error.message?.let { _events.send(PhotoTaskScreenEvents.ShowTextMessage(it)) }
				}
				is Either.Right -> {
					val questionList = result.value.toMutableList()
					// If reading stored photos fails, rightOrNull gives null and questions keep
					// the attachments they came with. Example: stored photos for questionIds 1, 1
					// and 2, with questions 1, 2 and 3, give 2, 1 and 0 photos; question 3 gets an
					// empty list.
					val savedPhotos = getPhotosFromDbByTaskIdUseCase.execute(taskResponseId).rightOrNull()
					if (!savedPhotos.isNullOrEmpty()) {
						questionList.forEach { question ->
							val photosForQuestion = savedPhotos.filter { it.questionId == question.questionId }
							question.attachedPhotos = photosForQuestion.map { photo -> photo.toWeeklyPhotoDomain() }
						}
					}
					setState { copy(isLoading = false, questions = questionList) }
				}
			}
		}
	}
	
	fun onPhotoReceivedFromCamera(photoInfo: PhotoInfo) {
		viewModelScope.launch {
			photoInfo.photoFile?.let { file ->
				val photoUrl = file.absolutePath.replace("_big", "")
				savePhoto(file, photoInfo, photoUrl)
			}
		}
	}
	
	fun finishTaskOnClick(context: Context) {
		// With an empty question list, any is false and the upload still goes ahead.
		if (uiState.value.questions.any { it.attachedPhotos.isEmpty() }) {
			toggleRequiredAttachments()
		} else {
			viewModelScope.launch {
				setState { copy(isLoading = true) }
				when (val uploadResult = sendPhotosToS3UseCase.execute(uiState.value.questions, context)) {
					is Either.Left -> {
						val error = uploadResult.value
						setState { copy(isLoading = false) }
						// Only a NetError with code "no_connection" gets the connection message.
						// Every other failure gets the generic upload error.
						if (error is NetError && error.code == "no_connection") {
							_events.send(PhotoTaskScreenEvents.ShowMessage(R.string.fpa_no_connection))
						} else {
							_events.send(PhotoTaskScreenEvents.ShowMessage(R.string.fpa_weekly_photos_upload_error))
						}
					}
					is Either.Right -> {
						when (val closeResult = closeTaskUseCase.execute(manualTaskId, taskResponseId)) {
							is Either.Left -> {
								setState { copy(isLoading = false) }
								_events.send(PhotoTaskScreenEvents.ShowTextMessage(closeResult.value.toUIMessage(context)))
							}
							is Either.Right -> {
								// The result of the delete is not checked, so TaskClosed is sent
								// either way.
								deleteAllWeeklyPhotoTaskPhotoUseCase.execute(taskResponseId)
								setState { copy(isLoading = false) }
								_events.send(PhotoTaskScreenEvents.TaskClosed)
							}
						}
					}
				}
			}
		}
	}
	
	private fun toggleRequiredAttachments() {
		// The guard sends the warning once until loadQuestions clears the flag. It marks every
		// question, not only those that lack photos.
		if (!uiState.value.showRequiredAttachments) {
			setState {
				copy(
					questions = questions.map { it.copy(showRequiredAttachments = true) },
					showRequiredAttachments = true
				)
			}
			_events.trySend(PhotoTaskScreenEvents.ShowMessage(R.string.fpa_question_without_photo_message))
		}
	}
	
	private suspend fun savePhoto(file: File, info: PhotoInfo, s: String) {
		// A failure without text falls back to the generic error string.
		convertAndResizeImage(file, s, onFailure = { error ->
			if (error == null) {
				_events.trySend(PhotoTaskScreenEvents.ShowMessage(R.string.fpa_unknown_error))
			} else {
				_events.trySend(PhotoTaskScreenEvents.ShowTextMessage(error))
			}
		}) { _ ->
			val updatedInfo = info.copy(
				questionId = info.questionId,
				taskId = taskResponseId
			)
			
			val result = savePhotoUseCase.execute(updatedInfo)
			if (result is Either.Right) {
				// Only photos with a photoUri trigger a reload. Other saved photos don't appear in
				// the state until the next load.
				if (info.photoUri != null) {
					loadQuestions()
				}
			} else {
				_events.trySend(PhotoTaskScreenEvents.ShowMessage(R.string.fpa_unknown_error))
			}
		}
	}
	
	@Throws(IOException::class)
	fun createImageFile(context: Context): File = PhotoUtil.generatedPhoto(context).file
	
}
