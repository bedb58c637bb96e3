/*
 * A ViewModel that loads one checklist category's questions into an editable buffer, tracks edits
 * against the stored questions, saves them back and attaches photos to questions. load() has to
 * run first: it fills questionsToModify and bufferQuestions and sets state, the blocking flags and
 * nextCategoryId, which the other methods read. The view observes resultState for progress,
 * errors, messages and photo results, and observes navigationState for navigation requests it must
 * clear after handling. Camera and gallery photos both go through processImage, which converts the
 * file and stores it through the interactor on the io dispatcher. save() copies buffered edits
 * into the question objects before persisting them.
 */
package ru.privitro.wrs.ui.category.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.greenrobot.event.EventBus
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.fixprice.fpa.android.R
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.Question
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.util.NumberUtils.equalsWithTolerance
import ru.privitro.wrs.core.util.files.FileUtil
import ru.privitro.wrs.core.util.files.convertAndResizeImage
import ru.privitro.wrs.core.util.files.writeInputStream
import ru.privitro.wrs.event.UpdateGroupCounter
import ru.privitro.wrs.ui.category.domain.CategoryInteractor
import ru.privitro.wrs.ui.category.model.BufferQuestion
import ru.privitro.wrs.ui.category.model.LoadingDataModel
import ru.privitro.wrs.ui.category.model.LoadingResult
import ru.privitro.wrs.ui.category.model.NavigationEvent
import ru.privitro.wrs.ui.category.model.PhotoInfo
import ru.privitro.wrs.ui.category.model.PhotoSavedModel
import ru.privitro.wrs.util.PhotoUtil

class CategoryViewModel(
    private val appSettings: AppSettings,
    private val categoryInteractor: CategoryInteractor,
    private val contextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Starts as InProgress with no data, so the view shows progress before load() has produced
     * anything.
     */
    private val _resultState = MutableStateFlow<LoadingResult<LoadingDataModel>>(LoadingResult.InProgress(null))
    val resultState: StateFlow<LoadingResult<LoadingDataModel>> = _resultState.asStateFlow()

    /**
     * Null means no pending navigation. StateFlow replays its current value to new collectors and
     * drops a value equal to the current one, so the view must call clearNavigationState after
     * acting on an event, or the event repeats and the same event cannot be sent again.
     */
    private val _navigationState = MutableStateFlow<NavigationEvent?>(null)
    val navigationState: StateFlow<NavigationEvent?> = _navigationState.asStateFlow()

    /**
     * The same ArrayList instance is handed to the view inside LoadingDataModel, so changes made
     * to its elements are what the change checks and save() read.
     */
    private val bufferQuestions = ArrayList<BufferQuestion>()
    /**
     * The stored questions. They are compared against the buffer and are mutated in place by
     * mapBufferedChangesToQuestions before saving.
     */
    private var questionsToModify: List<Question> = listOf()

    var state: State? = null
    var checkBlocked = false
    var commentBlocked = false
    var checkListMappedStatus = ""
    var weighted = false
    /**
     * -1 means there is no next category, which onGoNextCategory checks for.
     */
    var nextCategoryId: Long = -1

    private var loadingJob: Job? = null

    fun getCheckListId(): Long = categoryInteractor.checkListId

    fun getCategoryId(): Long = categoryInteractor.categoryId

    fun load() {
        // Cancels any earlier run so only the latest load writes the state and the shared lists.
        loadingJob?.cancel()
        loadingJob = viewModelScope.launch(contextProvider.io) {
            _resultState.value = LoadingResult.InProgress(LoadingDataModel())

            val categoryResult = categoryInteractor.getCategory()
            // A missing category shows an error and sends GoBack, but a missing checklist below
            // only shows an error and leaves the screen open.
            if (categoryResult == null) {
                _resultState.value = LoadingResult.Error(LoadingDataModel(R.string.fpa_unable_to_load_checklist_category))
                _navigationState.value = NavigationEvent.GoBack
                return@launch
            }

            _resultState.value = LoadingResult.InProgress(LoadingDataModel(title = categoryResult.name))

            val checkList = categoryInteractor.getCheckList()
            if (checkList == null) {
                _resultState.value = LoadingResult.Error(LoadingDataModel(R.string.fpa_unable_to_load_checklist))
                return@launch
            }

            this@CategoryViewModel.checkListMappedStatus = checkList.mappedStatus ?: ""
            weighted = categoryInteractor.isWeighted()
            nextCategoryId = categoryInteractor.getNextCategoryId()

            val isBlocked = categoryInteractor.isBlocked(appSettings.userId.toLong())
            val info = categoryInteractor.getLastCheckListInfo()
            // If statusName is null, state keeps its previous value, which may be null, and a null
            // state makes both flags true because it is not EDITING.
            checkList.statusName?.let {
                state = State.fromString(it)
            }

            // For example, EDITING with isBlocked false leaves checks and comments editable, while
            // REVIEW blocks both whatever isBlocked is.
            checkBlocked = state != State.EDITING || isBlocked
            commentBlocked = state != State.EDITING || isBlocked

            questionsToModify = categoryInteractor.getQuestions()
            // The interactor receives bufferQuestions as the list to fill, using the questions and
            // the last-checklist info.
            categoryInteractor.fillBufferQuestions(questionsToModify, bufferQuestions, info)

            if (bufferQuestions.isEmpty()) {
                _resultState.value = LoadingResult.Error(LoadingDataModel(R.string.fpa_empty_list))
            } else {
                _resultState.value = LoadingResult.LoadingDataResult(LoadingDataModel(bufferQuestions = bufferQuestions))
            }
        }
    }

    /**
     * If photoFile is null nothing is emitted, so the InProgress state set by getPhotoInfo stays
     * until something else replaces it.
     */
    fun onPhotoReceivedFromCamera(photoInfo: PhotoInfo) {
        viewModelScope.launch(contextProvider.io) {
            photoInfo.photoFile?.let {
                // The processed image goes next to the camera file, without the "_big" suffix
                val toFile = it.absolutePath.replace("_big", "")
                processImage(it, toFile, photoInfo.checkListId, photoInfo.questionId, photoInfo.adapterPosition)
            }
        }
    }

    /**
     * Each non-null uri is copied into a raw file with a random name and then converted into a
     * separate image file; null uris are skipped. The first exception stops the remaining uris and
     * shows its message, or a generic one if the message is null.
     */
    fun onPhotoPickedFromGallery(context: Context, photoInfo: PhotoInfo, uriList: List<Uri?>) {
        viewModelScope.launch(contextProvider.io) {
            try {
                _resultState.value = LoadingResult.InProgress(LoadingDataModel())
                uriList.forEach { uri ->
                    uri?.let {
                        val rawFile = PhotoUtil.getRawImageFile(
                            context,
                            photoInfo.checkListId,
                            UUID.randomUUID().toString()
                        )
                        val inputStream = context.contentResolver.openInputStream(it)
                            ?: throw Exception("Can't get input stream from uri")
                        // use() closes the stream even when the write throws.
                        inputStream.use { stream -> rawFile.writeInputStream(stream) }
                        val inFile = PhotoUtil.getImageFile(
                            context,
                            photoInfo.checkListId,
                            UUID.randomUUID().toString()
                        )
                        processImage(rawFile, inFile.absolutePath, photoInfo.checkListId, photoInfo.questionId, photoInfo.adapterPosition)
                    }
                }
            } catch (e: Exception) {
                _resultState.value = LoadingResult.Error(LoadingDataModel(message = e.message ?: context.getString(R.string.fpa_unknown_error)))
            }
        }
    }

    /**
     * convertAndResizeImage writes the result to absolutePath. On failure a null message falls
     * back to the generic error string. The source file is deleted on both paths. On success, the
     * value the converter passes is saved for the question, and questionId and adapterPosition are
     * emitted so the view can refresh that row.
     */
    private suspend fun processImage(
        file: File,
        absolutePath: String,
        checkListId: Long,
        questionId: Long,
        adapterPosition: Int
    ) {
        convertAndResizeImage(file, absolutePath, onFailure = {
            if (it == null)
                _resultState.value = LoadingResult.Error(LoadingDataModel(R.string.fpa_unknown_error))
            else
                _resultState.value = LoadingResult.Error(LoadingDataModel(message = it))
            file.delete()
        }) {
            categoryInteractor.savePhoto(it, checkListId, questionId)
            file.delete()
            _resultState.value = LoadingResult.LoadingDataResult(
                LoadingDataModel(
                    photoSavedModel = PhotoSavedModel(questionId, adapterPosition)
                )
            )
        }
    }

    /**
     * Sets progress before the camera opens. The raw file and its uri are where the camera writes,
     * and the photo callbacks or cancelLoading later replace the progress state.
     */
    fun getPhotoInfo(question: Long, adapterPosition: Int, context: Context): PhotoInfo {
        _resultState.value = LoadingResult.InProgress(LoadingDataModel())
        val photoFile = PhotoUtil.getRawImageFile(
            context, getCheckListId(), UUID.randomUUID().toString()
        )
        val photoUri = FileUtil.getUriFromFile(context, photoFile)
        return PhotoInfo(photoFile, photoUri, question, getCheckListId(), adapterPosition = adapterPosition)
    }

    /**
     * Replaces any progress or error with an empty data result.
     */
    fun cancelLoading() {
        _resultState.value = LoadingResult.LoadingDataResult(LoadingDataModel())
    }

    fun isRequiredCommentsValid(): Boolean {
        // Comparing with true makes a null setting count as not required.
        if (categoryInteractor.isSupervisorCommentRequired == true) {
            bufferQuestions.forEachIndexed { index, question ->
                if (question.change && question.commentSupervisor.isNullOrBlank()) {
                    _resultState.value = LoadingResult.Error(
                        LoadingDataModel(emptyCommentIndex = index)
                    )
                    return false
                }
            }
        }
        return true
    }

    fun haveQuestionsChanged(): Boolean {
        val bufferQuestionsMap = bufferQuestions.associateBy { it.id }

        // A stored question with no buffered counterpart counts as changed through the ?: true
        // fallback.
        return questionsToModify.any { question ->
            bufferQuestionsMap[question.id]?.let { bufferQuestion ->
                hasQuestionChanged(question, bufferQuestion)
            } ?: true
        }
    }

    private fun hasQuestionChanged(question: Question, bufferQuestion: BufferQuestion): Boolean {
        // A null stored answer is treated as 100.0, the value the inspector helpers treat as
        // unanswered. For example, a stored null against a buffered 100.0 counts as unchanged.
        val answerChanged = !(question.answer ?: 100.0).equalsWithTolerance(
            bufferQuestion.answer
        )
        val commentSupervisorChanged = hasCommentsChanged(question.commentsSupervisor, bufferQuestion.commentSupervisor)
        val daysChanged = question.daysForAction != bufferQuestion.daysForAction
        val incidentsChanged = question.numberOfIncidents != bufferQuestion.numberOfIncidents

        return answerChanged || incidentsChanged || daysChanged || commentSupervisorChanged
    }

    private fun hasCommentsChanged(questionComment: String?, bufferComment: String?): Boolean {
        // Returns true whenever the strings differ, so null against "" counts as a change.
        return (questionComment.isNullOrEmpty() && !bufferComment.isNullOrEmpty()) ||
                (!questionComment.isNullOrEmpty() && bufferComment.isNullOrEmpty()) ||
                (questionComment != bufferComment)
    }

    fun save(navigationAction: (() -> Unit)? = null) {
        viewModelScope.launch(contextProvider.io) {
            _resultState.value = LoadingResult.InProgress(LoadingDataModel())

            // Buffered answers are copied first so that the inspector default below applies to the
            // final answers; in the reverse order, a buffered 100.0 would overwrite the default.
            mapBufferedChangesToQuestions()
            fillInspectorsUnansweredQuestions()
            categoryInteractor.saveQuestionChanges(questionsToModify)

            _resultState.value = LoadingResult.LoadingDataResult(
                LoadingDataModel(R.string.fpa_changes_saved)
            )

            // Only saves made in REVIEW state mark the sync status as changed.
            if (state == State.REVIEW)
                appSettings.syncStatus = AppSettings.SyncStatus.changed

            // The action runs in this io coroutine after the save, and cancelLoading then replaces
            // the saved message.
            navigationAction?.invoke()
            cancelLoading()
        }
    }

    fun onPause() {
        // Also saves when an inspector still has answers at 100.0, even if nothing was edited, so
        // that fillInspectorsUnansweredQuestions runs.
        if (haveQuestionsChanged() || hasInspectorsUnansweredQuestions())
            save()
    }

    fun onGoNextCategory() {
        if (nextCategoryId != -1L) {
            _navigationState.value = NavigationEvent.GoToNextCategory(getCheckListId(), nextCategoryId)
        }
    }

    fun onGoToChecklist() {
        // A sticky post keeps the event for subscribers that register after this call.
        EventBus.getDefault().postSticky(UpdateGroupCounter())
        _navigationState.value = NavigationEvent.GoToChecklist
    }

    private fun mapBufferedChangesToQuestions() {
        val questionsMap = questionsToModify.associateBy { it.id }
        // Iterates a snapshot copy. Buffer entries without a matching question are ignored, and
        // after the copy the stored questions match the buffer, so haveQuestionChanged reports
        // false until the next edit.
        bufferQuestions.toList().forEach { bufferQuestion ->
            questionsMap[bufferQuestion.id]?.let {
                it.answer = bufferQuestion.answer
                it.daysForAction = bufferQuestion.daysForAction
                it.change = bufferQuestion.change
                it.numberOfIncidents = bufferQuestion.numberOfIncidents
                it.commentsSupervisor = bufferQuestion.commentSupervisor
            }
        }
    }

    fun onGoToPhotoGalleryClick(questionId: Long) {
        // checkBlocked is passed along so the gallery follows the same blocking as this screen.
        _navigationState.value = NavigationEvent.GoToPhotoGallery(getCheckListId(), questionId, checkBlocked)
    }

    fun onGoToHelpClick(bufferQuestion: BufferQuestion) {
        _navigationState.value = NavigationEvent.GoToHelp(
            rightImage = bufferQuestion.questionRightImage,
            wrongImage = bufferQuestion.questionWrongImage,
            questionText = bufferQuestion.getName(),
            questionHint = bufferQuestion.hint.toString()
        )
    }

    fun onGoToLastCheckListClick(bufferQuestion: BufferQuestion, info: Pair<Int, Int>) {
        // The info pair is passed through unchanged.
        _navigationState.value = NavigationEvent.ShowLastCheckListDialog(
            lastCheckListId = bufferQuestion.lastChecklistInfo.lastCheckListId,
            questionId = bufferQuestion.id,
            info = info
        )
    }

    fun clearNavigationState() {
        _navigationState.value = null
    }

    private fun fillInspectorsUnansweredQuestions() {
        // For inspectors each answer still at 100.0 is replaced by 5.0 before saving. For example,
        // answers [100.0, 3.0] become [5.0, 3.0].
        if (UserRole.isInspector(appSettings)) {
            questionsToModify.forEach {
                if (it.answer == 100.0) {
                    it.answer = 5.0
                }
            }
        }
    }

    private fun hasInspectorsUnansweredQuestions(): Boolean {
        // Always false for users who are not inspectors.
        return if (UserRole.isInspector(appSettings)) {
            questionsToModify.any { question -> question.answer == 100.0 }
        } else false
    }
}
