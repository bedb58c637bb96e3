/*
 * Loads the photos of one weekly photo task, or of one of its questions, into PhotosViewState and
 * lets the user delete them. Construction starts loadPhotos, which sets isLoading and then picks a
 * source. For a closed task it takes the attachedPhotos of the task-details response. For an open
 * task it reads stored records through the by-task or by-question use case and maps each one to
 * the domain model. Each load outcome clears isLoading and puts either the photo list or the error
 * message into state, while deletePhoto edits the list already held there only after the delete
 * use case succeeds.
 */
package ru.privitro.wrs.manualTasks.weeklyphototask.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.manualTasks.weeklyphototask.data.mapper.toWeeklyPhotoDBO
import ru.privitro.wrs.manualTasks.weeklyphototask.data.mapper.toWeeklyPhotoDomain
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.model.WeeklyPhotoReportPhoto
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.DeleteWeeklyTaskPhotoUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetPhotosFromDbByQuestionIdUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetPhotosFromDbByTaskIdUseCase
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetWeeklyPhotoTaskDetails
import ru.privitro.wrs.manualTasks.weeklyphototask.presentation.state.PhotosViewState
import ru.privitro.wrs.ui.BaseViewModel

/**
 * A questionId of -1 asks for the photos of every question of the task, and isClosed decides which
 * data source loadPhotos reads.
 */
class PhotosViewModel(
    private val taskResponseId: Long,
    private val questionId: Long,
    private val isClosed: Boolean,
    private val getWeeklyPhotoTaskDetails: GetWeeklyPhotoTaskDetails,
    private val getPhotosFromDbByQuestionIdUseCase : GetPhotosFromDbByQuestionIdUseCase,
    private val deleteWeeklyTaskPhotoUseCase: DeleteWeeklyTaskPhotoUseCase,
    private val getPhotosFromDbByTaskIdUseCase: GetPhotosFromDbByTaskIdUseCase
) : BaseViewModel<PhotosViewState>(PhotosViewState()) {

    init {
        // Loading starts as soon as the view model is built, so the screen needs no separate call
        // to fill its state.
        loadPhotos()
    }

    private fun loadPhotos() {
        viewModelScope.launch {
            // The loading flag is raised before the branch, so both the closed and the open path
            // start from the same state and each one clears it.
            setState { copy(isLoading = true) }
            if(isClosed) {
                when (val taskResponse = getWeeklyPhotoTaskDetails.execute(taskResponseId)) {
                    is Either.Left -> {
                        setState {
                            copy(
                                isLoading = false,
                                message = taskResponse.value.message
                            )
                        }
                    }

                    is Either.Right -> {
                        val photos = mutableListOf<WeeklyPhotoReportPhoto>()
                        // questionId == -1 means photos of all questions of the task
                        if(questionId != -1L) {
                            // If several entries share the questionId, the last one wins. For
                            // example, with entries 5, 7, 5 and questionId 5, the photos come from
                            // the third entry.
                            val question = taskResponse.value.lastOrNull {
                                it.questionId == questionId
                            }
                            // A missing question or null attachedPhotos yields an empty photo list
                            // rather than an error message.
                            if(question != null && question.attachedPhotos != null) {
                                photos.addAll(question.attachedPhotos)
                            }
                        } else {
                            // Photos of all questions are joined in the order the response lists
                            // them.
                            for(question in taskResponse.value) {
                                photos.addAll(question.attachedPhotos)
                            }
                        }
                        setState {
                            copy(
                                isLoading = false,
                                photos = photos
                            )
                        }
                    }
                }
            } else {
                // This function is not suspend, so its use case calls run inside the coroutine
                // already launched here.
                getPhotoForNoClosedTask()
            }
        }
    }

    private fun getPhotoForNoClosedTask() {
        if(questionId == -1L) {
            when (val taskResponse = getPhotosFromDbByTaskIdUseCase.execute(taskResponseId)) {
                is Either.Left -> {
                    setState {
                        copy(
                            isLoading = false,
                            message = taskResponse.value.message
                        )
                    }
                }

                is Either.Right -> {
                    setState {
                        copy(
                            isLoading = false,
                            photos = taskResponse.value.map {
                                it.toWeeklyPhotoDomain()
                            }
                        )
                    }
                }
            }
        } else {
            // The open-task query needs both the task response id and the question id.
            when(val photos = getPhotosFromDbByQuestionIdUseCase.execute(taskResponseId, questionId)) {
                is Either.Left -> {
                    setState {
                        copy(
                            isLoading = false,
                            message = photos.value.message
                        )
                    }
                }
                is Either.Right -> {
                    setState {
                        copy(
                            isLoading = false,
                            photos = photos.value.map {
                                it.toWeeklyPhotoDomain()
                            }
                        )
                    }
                }
            }
        }

    }

    fun deletePhoto(photo: WeeklyPhotoReportPhoto) {
        viewModelScope.launch {
            // The record handed to the use case carries this view model's own questionId,
            // including -1 when all questions are shown.
            when (val deleteResult = deleteWeeklyTaskPhotoUseCase.execute(photo.toWeeklyPhotoDBO(taskResponseId, questionId))) {
                is Either.Left -> {
                    // On failure only the message changes, and the photo stays in the list.
                    setState {
                        copy(
                            message = deleteResult.value.message
                        )
                    }
                }

                is Either.Right -> {
                    // The list is copied so the list held in state is not mutated in place. remove
                    // drops the first element equal to photo, and if none matches, the same
                    // contents are simply set again.
                    val arrayList = currentState.photos.toMutableList()
                    arrayList.remove(photo)
                    setState {
                        copy(
                            photos = arrayList
                        )
                    }
                }
            }
        }
    }

}
