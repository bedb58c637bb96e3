/*
 * Backs the screen of one executable task, identified by manualTaskId and taskResponseId: it reads
 * the task from the local TaskDb, turns it into an ExecutorTaskInfo for display, and drives start,
 * close, attachment and navigation actions through the injected use cases. Display data lives in
 * _executorTask and the loading flag in _executorTaskUiState. One-off commands such as errors or
 * screen openings go through the conflated _events channel. getTask runs from init and reuses
 * attachment lists it already holds when the stored counts match. Closing starts in onStopClick,
 * which validates first and then takes either the recount path or the regular close path, with
 * guard flags that ignore repeated taps.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow

import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.data.ExecutorTaskInfo
import ru.privitro.wrs.data.ExecutorTaskScreenEvent
import ru.privitro.wrs.expirationdates.data.remote.models.CountItems
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.domain.model.CheckRecountTask
import ru.privitro.wrs.manualTasks.domain.model.CloseRecountTask
import ru.privitro.wrs.manualTasks.domain.model.CloseTask
import ru.privitro.wrs.manualTasks.domain.model.TaskValidation
import ru.privitro.wrs.manualTasks.domain.usecases.CheckRecountTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseFormTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseRecountTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.CloseTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.ClosingTaskValidationUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.DeleteChildTaskPhotoUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetChildTaskAttachmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskAttachmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskChildrenSyncUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GoodsTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.StartTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.UploadCoordinatesAndCloseUseCase
import ru.privitro.wrs.manualTasks.presentation.executables.states.ExecutorTaskUiState
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.util.DateUtil
import ru.privitro.wrs.util.PhotoUtil
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository

/**
 * The FlowPreview opt-in is required for the debounce operator applied to commentFlow in init.
 */
@OptIn(FlowPreview::class)
class ExecutorTaskViewModel(
    private val manualTaskId: Long,
    internal val taskResponseId: Long,
    private val goodsTaskUseCase: GoodsTaskUseCase,
    private val uploadGeoCoordinatesDelegate: UploadGeoCoordinatesDelegate,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val getChildTaskAttachmentsUseCase: GetChildTaskAttachmentsUseCase,
    private val getTaskAttachmentsUseCase: GetTaskAttachmentsUseCase,
    private val getTaskChildrenSyncUseCase: GetTaskChildrenSyncUseCase,
    private val deleteChildTaskPhotoUseCase: DeleteChildTaskPhotoUseCase,
    private val writingOffGoodsRepository: WritingOffGoodsRepository,
    private val startTaskUseCase: StartTaskUseCase,
    private val closingTaskValidationUseCase: ClosingTaskValidationUseCase,
    private val checkRecountTaskUseCase: CheckRecountTaskUseCase,
    private val closeRecountTaskUseCase: CloseRecountTaskUseCase,
    private val closeFormTaskUseCase: CloseFormTaskUseCase,
    private val closeTaskUseCase: CloseTaskUseCase,
    private val uploadCoordinatesAndCloseUseCase: UploadCoordinatesAndCloseUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    // Состояния для управления процессом закрытия задач
    private var isProcessingClick = false
    /**
     * Guards onCloseRecountTask the same way isProcessingClick guards onStopClick. It is set
     * before the coroutine starts and cleared in that coroutine's finally block, so a second tap
     * while a close is running returns at once.
     */
    private var isClosingRecountTask = false

    /**
     * Conflated: an event that has not been collected yet is replaced by the next one sent.
     * trySend therefore never suspends or fails for lack of capacity, but a burst of events
     * delivers only the last one.
     */
    private val _events = Channel<ExecutorTaskScreenEvent>(Channel.CONFLATED)
    /**
     * With receiveAsFlow, each event reaches a single collector and is consumed once.
     */
    val events: Flow<ExecutorTaskScreenEvent> = _events.receiveAsFlow()

    /**
     * Placeholder shown until the first getTask finishes. Its attachment counts start at "0" and
     * 0L, so getTask fetches attachments only when the database reports a nonzero count, and
     * otherwise keeps these empty lists.
     */
    private val _executorTask = MutableStateFlow(
        ExecutorTaskInfo(
            id = 0L,
            isUrgently = false,
            status = "",
            statusColorRes = R.color.task_status_finished,
            name = "",
            shop = "",
            date = "",
            deadlineDateRes = R.string.fpa_by_local_time_for_date,
            author = "",
            dateCreation = "",
            isVisibleRequiredComment = false,
            minExAttachmentsCount = EMPTY_COUNT,
            attachmentsCount = EMPTY_COUNT,
            attachmentsCountAuthor = DEFAULT_ZERO_LONG,
            isVisibleRequiredAttachment = false,
            comment = null,
            attachmentExecutor = emptyList(),
            attachmentExecutorStill = EMPTY_COUNT,
            attachmentAuthor = emptyList(),
            attachmentAuthorStill = EMPTY_COUNT,
            isInProgress = false,
            isVisibleFormAndSap = false,
            description = "",
            isVisibleAttachmentsCount = false,
            isSapButton = false,
            isVisibleButtonStopTask = false,
            isPricePrinting = false,
            isVisibleGroupReason = false,
            answerVideoMonitoring = "",
            videoMonitoringEventTypeId = DEFAULT_ZERO_LONG,
            viewingCompletedTask = false,
            isWeeklyPhotoReport = false,
            isArbitraryPhotoReport = false,
            supervisorComment = "",
            isFinishedOffline = false,
        )
    )
    /**
     * Exposed through the read-only StateFlow type; every update goes through _executorTask.
     */
    val executorTask: StateFlow<ExecutorTaskInfo> = _executorTask

    var toolbarWasHided = false

    /**
     * Holds the raw comment text typed by the user. updateComment maps null to an empty string,
     * and the collector started in init debounces the value before passing it on.
     */
    private val commentFlow = MutableStateFlow("")

    private val _executorTaskUiState = MutableStateFlow(ExecutorTaskUiState())
    /**
     * Carries the loading flag. Each action sets ExecutorTaskUiState(true) when it starts and
     * ExecutorTaskUiState(false) when it finishes normally.
     */
    val executorTaskUiState = _executorTaskUiState.asStateFlow()

    init {
        // getTask launches its own coroutine, so init does not wait for the load before starting
        // the comment collector.
        getTask()

        viewModelScope.launch(dispatcher) {
            // A value reaches CommentCollector only after 500 ms pass without a newer one, and
            // only if it differs from the last value passed on. For example, typing "ab" quickly
            // and then "abc" emits only "abc". The initial empty string is emitted once, after the
            // first 500 ms.
            commentFlow
                .debounce(500L)
                .distinctUntilChanged()
                .collect(CommentCollector(this@ExecutorTaskViewModel))
        }
    }

    /**
     * Загружает информацию о задании из локального хранилища
     * 
     * Собирает данные задания, вложения, состояние и обновляет UI состояние.
     * При ошибках отправляет соответствующие события.
     */
    fun getTask() {
        // Runs on the injected dispatcher, which is Dispatchers.Default unless another one is
        // passed in, so the database reads and use case calls do not run on the caller's thread.
        viewModelScope.launch(dispatcher) {

            // Reads the joined view of the task and its executable response. If either this view
            // or the task row is missing, an error event is sent and the current state is left
            // untouched.
            val manualTaskInfoView = TaskDb.getInstance().getManualWithExecutableTasksViewInfo(
                manualTaskId,
                taskResponseId,
            )

            if (manualTaskInfoView == null) {
                _events.send(
                    ExecutorTaskScreenEvent.ShowError(R.string.fpa_retrieve_data_error)
                )
                return@launch
            }

            // The task row is read separately because the deadline and the author attachment count
            // come from it rather than from the view.
            val task = TaskDb.getInstance().getManualTaskById(manualTaskId)
            if (task == null) {
                _events.send(
                    ExecutorTaskScreenEvent.ShowError(R.string.fpa_retrieve_data_error)
                )
                return@launch
            }

            // Вложения перезагружаются только при изменении их количества
            val attExecutor =
                if (manualTaskInfoView.attachmentsCountChild != _executorTask.value.attachmentsCount.toLong()) {
                    // Reached when the view count differs from the stored String count parsed to
                    // Long. Example: with "2" stored and 3 in the view, the list is fetched again
                    // through the use case; with 0 in the view, the list is cleared without a
                    // call.
                    if (manualTaskInfoView.attachmentsCountChild != 0L) {
                        getChildTaskAttachmentsUseCase.execute(taskResponseId)
                    } else {
                        emptyList()
                    }
                } else {
                    _executorTask.value.attachmentExecutor
                }
            // Compared against attachmentsCountAuthor. After each load, that field holds either
            // the task row's count or zero when the fetch came back empty.
            val attAuthor =
                if (manualTaskInfoView.attachmentsCount.toLong() != _executorTask.value.attachmentsCountAuthor) {
                    if (manualTaskInfoView.attachmentsCount != 0) {
                        // getAttAuthor returns an empty list when the network is down. The count
                        // is then stored as zero below, so the next getTask sees different counts
                        // and retries the fetch.
                        getAttAuthor()
                    } else {
                        emptyList()
                    }
                } else {
                    _executorTask.value.attachmentAuthor
                }

            // Unknown type strings fall back to COMMON here. openSubtask uses the raw lookup
            // instead and sends no event for them.
            val taskType = TaskTypeE.fromString(manualTaskInfoView.taskType) ?: TaskTypeE.COMMON

            // The whole ExecutorTaskInfo is rebuilt and assigned at once, so collectors see one
            // consistent update. The shop name loses a leading run of digits followed by a space,
            // so "123 Central" becomes "Central". When shopName is null, the executor name is
            // shown instead.
            _executorTask.value = ExecutorTaskInfo(
                id = manualTaskInfoView.id,
                isUrgently = manualTaskInfoView.urgent,
                status = manualTaskInfoView.aggregateStatus,
                statusColorRes = when (manualTaskInfoView.aggregateStatus) {
                    // Only the three TaskState texts map to a color. Any other aggregateStatus
                    // throws IllegalStateException inside the launched coroutine.
                    TaskState.OPEN.text -> R.color.task_status_new
                    TaskState.IN_PROGRESS.text -> R.color.task_status_in_progress
                    TaskState.CLOSED.text -> R.color.task_status_finished
                    else -> throw IllegalStateException("Unexpected task status")
                },
                name = manualTaskInfoView.name,
                shop = manualTaskInfoView.shopName?.replaceFirst("^\\d+ ".toRegex(), "")
                    ?: manualTaskInfoView.executorName
                    ?: "",
                date = if (manualTaskInfoView.deadlineByLocalTime) {
                    // The deadline is formatted in local or Moscow time depending on
                    // deadlineByLocalTime, and deadlineDateRes below picks the matching label. A
                    // trailing space is appended to the formatted text.
                    DateUtil.getLocalStringDateTime(task.deadline)
                } else {
                    DateUtil.getStringDateTimeByMoscowTimezone(task.deadline)
                } + " ",
                deadlineDateRes = if (manualTaskInfoView.deadlineByLocalTime) {
                    R.string.fpa_by_local_time_for_date
                } else {
                    R.string.fpa_by_moscow_for_date
                },
                author = manualTaskInfoView.authorName,
                dateCreation = DateUtil.getStringDate(manualTaskInfoView.createdDate),
                isVisibleRequiredComment = if (taskType == TaskTypeE.FORMS) {
                    // Form tasks never show the required-comment marker, whatever the view says.
                    false
                } else {
                    manualTaskInfoView.isExecutorCommentRequired
                },
                minExAttachmentsCount = manualTaskInfoView.minExAttachmentsCount.toString(),
                attachmentsCount = manualTaskInfoView.attachmentsCountChild.toString(),
                attachmentsCountAuthor = if (attAuthor.isEmpty() && manualTaskInfoView.attachmentsCount != 0) DEFAULT_ZERO_LONG else task.attachmentsCount.toLong(),
                isVisibleRequiredAttachment = !validateAttachments(
                    attachmentsCount = manualTaskInfoView.attachmentsCountChild.toInt() + manualTaskInfoView.queuedAttsCount,
                    minAttachmentsCount = manualTaskInfoView.minExAttachmentsCount
                ),
                comment = manualTaskInfoView.childComment,
                attachmentExecutor = attExecutor,
                attachmentExecutorStill = "+" + (attExecutor.size - COUNT_VISIBLE_ATT),
                attachmentAuthor = attAuthor,
                attachmentAuthorStill = "+" + (attAuthor.size - COUNT_VISIBLE_ATT),
                isInProgress = manualTaskInfoView.aggregateStatus == TaskState.IN_PROGRESS.text,
                isVisibleFormAndSap = (manualTaskInfoView.aggregateStatus != TaskState.OPEN.text) &&
                    !taskTypeDoesNotSupportComment(taskType),
                description = manualTaskInfoView.description,
                isVisibleAttachmentsCount = manualTaskInfoView.minExAttachmentsCount != 0,
                isSapButton = when (taskType) {
                    // Only the two recount types get the SAP button; openSubtask routes the same
                    // two types to the recount screen.
                    TaskTypeE.MANUAL_RECOUNT, TaskTypeE.AUTO_RECOUNT -> true
                    else -> false
                },
                isVisibleButtonStopTask = !isButtonStopTaskVisible(
                    taskTypeE = taskType
                ) && manualTaskInfoView.aggregateStatus == TaskState.IN_PROGRESS.text,
                isPricePrinting = taskType == TaskTypeE.PRINT_PRICE_TAGS,
                isVisibleGroupReason = taskType == TaskTypeE.VIDEO_MONITORING,
                answerVideoMonitoring = manualTaskInfoView.videoMonitoringAnswerName ?: "",
                videoMonitoringEventTypeId = manualTaskInfoView.videoMonitoringEventTypeId,
                viewingCompletedTask = (manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text) &&
                    !taskTypeDoesNotSupportComment(taskType),
                isWeeklyPhotoReport = taskType == TaskTypeE.PHOTO_MONITORING,
                isArbitraryPhotoReport = taskType == TaskTypeE.PHOTO_ARBITRARY_REPORT,
                supervisorComment = manualTaskInfoView.supervisorComment ?: "",
                isFinishedOffline = manualTaskInfoView.isFinishedOffline,
            )
        }
    }

    /**
     * Обновляет вложения исполнителя задания
     * 
     * Если у задания есть дочерние вложения, загружает их заново
     * и обновляет количество, список и комментарий.
     */
    fun getAttachment() {

        // The loading state is set before the coroutine is launched, so it is visible before the
        // database read begins.
        _executorTaskUiState.value = ExecutorTaskUiState(true)

        viewModelScope.launch(dispatcher) {
            val manualTaskInfoView = TaskDb.getInstance().getManualWithExecutableTasksViewInfo(
                manualTaskId,
                taskResponseId,
            )

            // When the view reports no child attachments, nothing changes and any list loaded
            // earlier stays in place. Otherwise the list is fetched, and attachmentsCount is taken
            // from the fetched size rather than from the view.
            if (manualTaskInfoView.attachmentsCountChild.toInt() != 0) {

                val pathsAttExecutor = getChildTaskAttachmentsUseCase.execute(taskResponseId)

                _executorTask.value = this@ExecutorTaskViewModel.executorTask.value.copy(
                    attachmentsCount = pathsAttExecutor.size.toString(),
                    comment = manualTaskInfoView.childComment,
                    attachmentExecutor = pathsAttExecutor,
                    attachmentExecutorStill = "+" + (pathsAttExecutor.size - COUNT_VISIBLE_ATT)
                )
            }

            // Cleared whether or not anything was reloaded.
            _executorTaskUiState.value = ExecutorTaskUiState(false)
        }
    }

    /**
     * Загружает вложения исполнителя через API
     * 
     * @return список вложений исполнителя или пустой список при недоступности сети
     */
    private suspend fun getAttExecutor(): List<AttachmentUI> {

        if (!checkNetworkAvailableUseCase.execute()) {
            return emptyList()
        }

        return getChildTaskAttachmentsUseCase.execute(taskResponseId)
    }

    /**
     * Загружает вложения автора через API
     * 
     * @return список вложений автора или пустой список при недоступности сети
     */
    private suspend fun getAttAuthor(): List<AttachmentUI> {

        if (!checkNetworkAvailableUseCase.execute()) {
            return emptyList()
        }

        return getTaskAttachmentsUseCase.execute(manualTaskId)
    }

    /**
     * Обрабатывает клик по кнопке "Начать выполнение задачи"
     * 
     * Для фото-мониторинга открывает специальное окно. Для остальных типов
     * переводит задачу в состояние "В работе".
     */
    fun onStartClick() {
        // Here the loading state is set inside the coroutine, whereas onStopClick and onCloseTask
        // set it before launching.
        viewModelScope.launch(dispatcher) {

            _executorTaskUiState.value = ExecutorTaskUiState(true)

            // Either.Left carries the failure. Either.Right carries a pair of the resulting
            // TaskState and the task's TaskTypeE.
            val result = startTaskUseCase.execute(manualTaskId, taskResponseId)
            when (result) {
                is Either.Left<Throwable> -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.ShowError(textMessage = result.value.message)
                    )
                    _executorTaskUiState.value = ExecutorTaskUiState(false)
                }

                is Either.Right<*> -> {
                    // The Right payload is taken as Pair<TaskState, TaskTypeE> without a type
                    // check on its contents.
                    val (taskState, taskType) = (result.value as Pair<TaskState, TaskTypeE>)

                    // For photo monitoring, the start result opens the weekly photo screen with
                    // needClearStack = true instead of updating the status fields here. openSubtask opens
                    // the same screen with needClearStack = false.
                    if (taskType == TaskTypeE.PHOTO_MONITORING) {
                        _events.trySend(
                            ExecutorTaskScreenEvent.OpenWeeklyPhotoTaskFragment(
                                taskResponseId = taskResponseId,
                                manualTaskId = manualTaskId,
                                isClosedTask = taskState == TaskState.CLOSED,
                                needClearStack = true,
                            )
                        )
                    } else {
                        // The color is set to in-progress whatever taskState came back, while
                        // isInProgress follows the actual state. The stop button is shown for
                        // every type except the five listed in isButtonStopTaskVisible.
                        _executorTask.value = _executorTask.value.copy(
                            status = taskState.text,
                            statusColorRes = R.color.task_status_in_progress,
                            isInProgress = taskState == TaskState.IN_PROGRESS,
                            isVisibleFormAndSap = !taskTypeDoesNotSupportComment(taskType),
                            isVisibleButtonStopTask = !isButtonStopTaskVisible(taskType)
                        )
                    }

                    _executorTaskUiState.value = ExecutorTaskUiState(false)
                }
            }
        }
    }

    /**
     * Обрабатывает нажатие кнопки остановки задачи
     * 
     * Валидирует задачу и выполняет соответствующие действия согласно типу задачи.
     * Защищен от повторных нажатий через флаг isProcessingClick.
     */
    fun onStopClick() {
        // защита от множественных кликов
        if (isProcessingClick) return

        // Set synchronously before launching, so a second call that arrives before the coroutine
        // runs still sees the flag and returns.
        isProcessingClick = true

        _executorTaskUiState.value = ExecutorTaskUiState(true)
        viewModelScope.launch(dispatcher) {
            try {
                val result =
                    closingTaskValidationUseCase.execute(manualTaskId, taskResponseId)

                // If the validation itself fails, its exception message is shown. A successful
                // result is one TaskValidation case, and each case maps either to an error message
                // or to a close path.
                if (result.isFailure) {
                    _events.trySend(
                        ExecutorTaskScreenEvent.ShowError(
                            textMessage = result.exceptionOrNull()?.message
                        )
                    )
                } else {
                    when (val validationResult = result.getOrThrow()) {

                        is TaskValidation.ExecutorCommentMissing -> {
                            _events.trySend(
                                ExecutorTaskScreenEvent.ShowError(
                                    messageResId = R.string.fpa_must_fill_in_comment
                                )
                            )
                        }

                        is TaskValidation.InsufficientAttachments -> {
                            // The minimum attachment count from the validation result becomes the
                            // format argument of the message.
                            _events.trySend(
                                ExecutorTaskScreenEvent.ShowError(
                                    messageResId = R.string.fpa_new_task_req_attachments,
                                    formatArg = validationResult.minAttachmentsCount
                                )
                            )
                        }

                        is TaskValidation.VideoMonitoringRequired -> {
                            _events.trySend(
                                ExecutorTaskScreenEvent.ShowError(
                                    messageResId = R.string.fpa_must_select_reason_for_closing_task
                                )
                            )
                        }

                        is TaskValidation.FormIsInQueue -> {
                            // While the form is still queued, the close is refused with a loading
                            // message formatted with taskResponseId.
                            _events.trySend(
                                ExecutorTaskScreenEvent.ShowError(
                                    messageResId = R.string.fpa_loading_task_data,
                                    formatArg = taskResponseId
                                )
                            )
                        }

                        is TaskValidation.ValidRecountTask -> {
                            // Обрабатываем закрытие recount задачи
                            processRecountTaskClose()
                        }

                        is TaskValidation.ValidRegularTask -> {
                            // Regular tasks close with isSoldCheck false; closeTask uses that flag
                            // only in its log lines.
                            closeTask(false)
                        }
                    }
                }
                // Reached after every validation branch. The close paths are suspend calls that
                // finish before this line runs.
                _executorTaskUiState.value = ExecutorTaskUiState(false)
            } finally {
                // Runs even when a use case throws, so an exception does not leave the guard set
                // and block later taps.
                isProcessingClick = false
            }
        }
    }

    /**
     * Передает новый текст комментария; изменения обрабатываются с задержкой
     * 
     * @param comment новый текст комментария
     */
    fun updateComment(comment: String?) {
        // Rapid calls are coalesced, because the debounced collector in init reads only the latest
        // value.
        commentFlow.value = comment ?: ""
    }

    /**
     * Удаляет вложение по URL
     * 
     * @param url URL вложения для удаления
     */
    fun deleteAtt(url: String) {
        viewModelScope.launch(dispatcher) {
            _executorTaskUiState.value = ExecutorTaskUiState(true)
            val photoId = try {
                // The photo id is the text after the last slash, so ".../photos/abc123" gives
                // "abc123". A URL ending in a slash yields an empty id, and the method stops
                // without calling the use case. A URL without any slash is used whole.
                url.substring(url.lastIndexOf("/") + 1)
            } catch (_: Exception) {
                String()
            }
            if (photoId.isEmpty()) {
                _executorTaskUiState.value = ExecutorTaskUiState(false)
                return@launch
            }
            // A null or unsuccessful response leaves the list as it is. On success, getAttachment
            // reloads it in a coroutine of its own.
            val response = deleteChildTaskPhotoUseCase.execute(taskResponseId, photoId)
            if (response?.isSuccessful == true) {
                getAttachment()
            }
            _executorTaskUiState.value = ExecutorTaskUiState(false)
        }
    }

    /**
     * Открывает подзадачу в зависимости от типа основной задачи
     * 
     * Отправляет соответствующие события для перехода на нужный экран
     * (счетчики, списания товаров, формы и т.д.).
     */
    fun openSubtask() {
        viewModelScope.launch(dispatcher) {
            _executorTaskUiState.value = ExecutorTaskUiState(true)

            val manualTaskInfoView = TaskDb.getInstance().getManualWithExecutableTasksViewInfo(
                manualTaskId,
                taskResponseId,
            )

            // The raw lookup may return null. Null, COMMON and any other type without a screen
            // fall to the empty else branch, so only the loading flag changes.
            when (TaskTypeE.fromString(manualTaskInfoView.taskType)) {
                TaskTypeE.METER -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenMeterTask(
                            taskResponseId = taskResponseId,
                            manualTaskId = manualTaskId,
                            shopId = manualTaskInfoView.shopId,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text,
                        )
                    )
                }

                TaskTypeE.UNSOLD_GOODS -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenUnsoldGoods(
                            taskResponseId = taskResponseId,
                            manualTaskId = manualTaskId,
                            shopId = manualTaskInfoView.shopId,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text
                        )
                    )
                }

                TaskTypeE.MANUAL_RECOUNT, TaskTypeE.AUTO_RECOUNT -> {
                    // The manual flag compares the raw type string with "MANUAL_RECOUNT", so
                    // AUTO_RECOUNT opens the same screen with the flag false.
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenRecount(
                            taskResponseId = taskResponseId,
                            shopId = manualTaskInfoView.shopId,
                            isManualRecountTask = manualTaskInfoView.taskType == "MANUAL_RECOUNT",
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text,
                        )
                    )
                }

                TaskTypeE.EQUIPMENT -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenEquipment(
                            taskResponseId = taskResponseId,
                            manualTaskId = manualTaskId,
                            shopId = manualTaskInfoView.shopId,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text
                        )
                    )
                }

                // -1L is sent when the response has no child template instance id.
                TaskTypeE.FORMS -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenForms(
                            templateInstanceId = manualTaskInfoView.childTemplateInstanceId ?: -1L,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text,
                        )
                    )
                }

                TaskTypeE.PRINT_PRICE_TAGS -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenPricePrinting(
                            manualTaskId = manualTaskId,
                            taskResponseId = taskResponseId,
                        )
                    )
                }

                TaskTypeE.ADD_EXPIRATION_DATE -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenAddExpirationDateGoods(
                            taskResponseId = taskResponseId,
                            manualTaskId = manualTaskId,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text
                        )
                    )
                }

                TaskTypeE.CHECK_EXPIRATION_DATE -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenCheckExpirationDateGoods(
                            taskResponseId = taskResponseId,
                            manualTaskId = manualTaskId,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text,
                            shopId = manualTaskInfoView.shopId,
                        )
                    )
                }

                TaskTypeE.INVENTORY_PREPARATION -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenInventory(
                            responseId = taskResponseId,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text,
                            shopId = manualTaskInfoView.shopId,
                        )
                    )
                }

                // Opens the same screen that onStartClick opens for photo monitoring, but leaves
                // the back stack in place.
                TaskTypeE.PHOTO_MONITORING -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenWeeklyPhotoTaskFragment(
                            taskResponseId = taskResponseId,
                            manualTaskId = manualTaskId,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text,
                            needClearStack = false,
                        )
                    )
                }

                TaskTypeE.PHOTO_ARBITRARY_REPORT -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenMrmPhotoTaskFragment(
                            taskResponseId = taskResponseId,
                            manualTaskId = manualTaskId,
                            isClosedTask = manualTaskInfoView.aggregateStatus == TaskState.CLOSED.text,
                            isFinishedOffline = manualTaskInfoView.isFinishedOffline,
                        )
                    )
                }

                else -> {

                }
            }
            _executorTaskUiState.value = ExecutorTaskUiState(false)
        }
    }

    /**
     * Сохраняет данные о товарах с истекающим сроком годности в списание
     * 
     * @param serverTaskId ID исполнимого задания
     * @param manualTaskId ID задания
     * @param sap SAP-код
     * @param expirationDateGoods список товаров с истекающим сроком
     * @param reason причина списания
     */
    fun insertExpirationDateGoods(
        serverTaskId: Long,
        manualTaskId: Long,
        sap: String,
        expirationDateGoods: List<CountItems>,
        reason: String
    ) {
        viewModelScope.launch(dispatcher) {
            _executorTaskUiState.value = ExecutorTaskUiState(true)

            // The write-off table is emptied first so that it holds only the goods passed here.
            // Each CountItems entry then becomes one row with its local code, name and count, plus
            // the given SAP code and reason.
            writingOffGoodsRepository.deleteAll()
            for (itemCount in expirationDateGoods) {
                writingOffGoodsRepository.addWriteOffGoods(
                    sap,
                    itemCount.item.localCode,
                    itemCount.item.name,
                    itemCount.count,
                    1,
                    reason,
                )
            }

            // Sent only after every row has been written, because the loop runs earlier in the
            // same coroutine.
            _events.trySend(
                ExecutorTaskScreenEvent.OpenWriteOffFragment(
                    taskResponseId = serverTaskId,
                    manualTaskId = manualTaskId,
                    sap = sap
                )
            )
            _executorTaskUiState.value = ExecutorTaskUiState(false)
        }
    }

    /**
     * Открывает экран выбора ответов для видео-мониторинга
     */
    private fun openSelectVideoMonitoringAnswerFragment() {
        // The view is loaded here only for its two answer ids, and the loading state wraps that
        // read.
        viewModelScope.launch(dispatcher) {
            _executorTaskUiState.value = ExecutorTaskUiState(true)
            val manualTaskInfoView = TaskDb.getInstance().getManualWithExecutableTasksViewInfo(
                manualTaskId,
                taskResponseId,
            )

            // A null event type id or answer id is replaced by 1L before the answers screen opens.
            _events.trySend(
                ExecutorTaskScreenEvent.OpenAnswersVideoMonitoring(
                    manualTaskInfoView.videoMonitoringEventTypeId ?: 1L,
                    manualTaskInfoView.videoMonitoringAnswerId ?: 1L,
                )
            )

            _executorTaskUiState.value = ExecutorTaskUiState(false)
        }
    }

    /**
     * Закрывает задачу после отправки данных и геолокации
     * 
     * @param serverTaskId ID исполнимого задания
     * @param manualTaskId ID задания
     */
    fun closeTaskAfterSendingTaskData(serverTaskId: Long, manualTaskId: Long) {
        viewModelScope.launch(dispatcher) {
            _executorTaskUiState.value = ExecutorTaskUiState(true)

            // Uses the ids passed in rather than the ViewModel's own fields. The result is a
            // Result that wraps a CloseTask outcome.
            val result = uploadCoordinatesAndCloseUseCase.execute(manualTaskId, serverTaskId)

            if (result.isSuccess) {
                when (val closeTask = result.getOrThrow()) {

                    is CloseTask.CloseTaskSuccess -> {
                        // Same state update as the success branch of closeTask: finished color,
                        // not in progress, stop button hidden. The completed view is shown only
                        // for a CLOSED state of a type that supports comments. NeedSyncTaskEvent
                        // is sent afterwards.
                        _executorTask.value = this@ExecutorTaskViewModel.executorTask.value.copy(
                            status = closeTask.taskState.text,
                            statusColorRes = R.color.task_status_finished,
                            isInProgress = false,
                            isVisibleFormAndSap = !taskTypeDoesNotSupportComment(closeTask.taskType),
                            isVisibleButtonStopTask = false,
                            viewingCompletedTask = (closeTask.taskState == TaskState.CLOSED) && !taskTypeDoesNotSupportComment(
                                closeTask.taskType
                            )
                        )
                        _events.trySend(ExecutorTaskScreenEvent.NeedSyncTaskEvent)
                    }

                    // Missing form answers are reported here as a message, while closeTask reports
                    // the same outcome as an error with a different text.
                    CloseTask.FormTaskAnswersRequired -> {
                        _events.trySend(
                            ExecutorTaskScreenEvent.ShowMessage(
                                messageResId = R.string.fpa_message_task_form_closed_error
                            )
                        )
                    }
                }
            } else {
                _events.trySend(
                    ExecutorTaskScreenEvent.ShowError(
                        textMessage = result.exceptionOrNull()?.message
                    )
                )
            }
            _executorTaskUiState.value = ExecutorTaskUiState(false)
        }
    }

    /**
     * Обрабатывает закрытие recount задачи с защитой от множественных кликов
     * 
     * Устанавливает анти-спам флаг, обрабатывает результат операции
     * и автоматически его сбрасывает.
     */
    fun onCloseRecountTask() {
        // защита от множественных кликов
        if (isClosingRecountTask) return

        // Set before launching, so a repeated tap returns at once; isTaskClosing also reports this
        // flag.
        isClosingRecountTask = true
        _executorTaskUiState.value = ExecutorTaskUiState(true)
        viewModelScope.launch(dispatcher) {
            try {
                // Calls closeRecountTask directly, without the checkRecountTaskUseCase step that
                // onStopClick goes through.
                closeRecountTask()
                _executorTaskUiState.value = ExecutorTaskUiState(false)
            } finally {
                isClosingRecountTask = false
            }
        }
    }

    /**
     * Обрабатывает закрытие задачи
     * 
     * Устанавливает состояние загрузки и закрывает задачу.
     */
    fun onCloseTask(isUnsold: Boolean) {
        // Unlike onStopClick and onCloseRecountTask, this path has no repeat-tap flag. isUnsold
        // reaches closeTask only for its log lines.
        _executorTaskUiState.value = ExecutorTaskUiState(true)

        viewModelScope.launch(dispatcher) {
            // Закрытие задачи
            closeTask(isUnsold)

            _executorTaskUiState.value = ExecutorTaskUiState(false)
        }
    }

    /**
     * Скачивает файл через DownloadManager
     * 
     * @param url URL файла для скачивания
     * @param context контекст приложения
     */
    fun downloadFile(url: String, context: Context) {
        // Runs on the caller's thread. The download manager system service performs the transfer
        // after enqueue.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            // The last path segment of the URL is used as the file name under the app's external
            // Downloads folder.
            setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).lastPathSegment ?: File(url).name)
            // The notification title is the last path component of the raw URL string.
            // Uri.lastPathSegment leaves out a query string and this title keeps it, so the two
            // can differ.
            setTitle(File(url).name)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        downloadManager.enqueue(request)
    }

    /**
     * Создает файл для фотографии
     * 
     * @param context контекст приложения
     * @return созданный файл фотографии
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Returns only the file of the photo generated by PhotoUtil. @Throws declares IOException
        // for Java callers.
        return PhotoUtil.generatedPhoto(context).file
    }

    /**
     * Проверяет возможность редактирования комментария
     * 
     * @return true если задача в работе и можно редактировать комментарий
     */
    fun canEditComment(): Boolean {
        // The status text is parsed back to a TaskState. OPEN shows a hint and returns false,
        // IN_PROGRESS returns true, and any other state returns false without a message.
        val status = TaskState.fromString(executorTask.value.status)
        if (status == TaskState.OPEN) {
            _events.trySend(
                ExecutorTaskScreenEvent.ShowMessage(
                    messageResId = R.string.fpa_error_action_for_task
                )
            )
        }
        return status == TaskState.IN_PROGRESS
    }

    /**
     * Обрабатывает клик по выбранной причине видео-мониторинга
     */
    fun onSelectedReasonClick() {
        // The hint is shown for an OPEN task. The answers screen opens only while the stop button
        // is visible, and getTask sets that flag only for an in-progress task.
        checkTaskIsInOpenState()
        if (executorTask.value.isVisibleButtonStopTask) {
            openSelectVideoMonitoringAnswerFragment()
        }
    }

    /**
     * Обрабатывает добавление фото с камеры
     */
    fun onAddPhotoFromCamera() {
        // An OPEN task gets the hint and no camera; a closed task gets neither.
        checkTaskIsInOpenState()
        if (executorTask.value.isInProgress) {
            _events.trySend(ExecutorTaskScreenEvent.OpenCamera)
        }
    }

    /**
     * Обрабатывает добавление фото из галереи
     */
    fun onAddImageFromGallery() {
        checkTaskIsInOpenState()
        if (executorTask.value.isInProgress) {
            _events.trySend(ExecutorTaskScreenEvent.PickImageFromGallery)
        }
    }

    /**
     * Обрабатывает выбор файла
     */
    fun onPickFile() {
        // Sends the same gallery event as onAddImageFromGallery.
        checkTaskIsInOpenState()
        if (executorTask.value.isInProgress) {
            _events.trySend(ExecutorTaskScreenEvent.PickImageFromGallery)
        }
    }

    /**
     * Проверяет валидацию вложений с учетом минимального количества
     * 
     * @param attachmentsCount количество вложений
     * @param minAttachmentsCount минимальное количество вложений
     * @return true если вложений достаточно или минимальное количество не требуется
     */
    private fun validateAttachments(attachmentsCount: Int, minAttachmentsCount: Int): Boolean {
        // Backs isVisibleRequiredAttachment in getTask, which passes uploaded plus queued
        // attachments. Example: a minimum of 3 with 1 uploaded and 1 queued gives 2 < 3, so the
        // result is false and the required marker shows. A minimum of 0 always passes.
        return when {
            minAttachmentsCount == 0 -> true
            attachmentsCount >= minAttachmentsCount -> true
            else -> false
        }
    }

    /**
     * Second step of closing a recount task after validation. checkRecountTaskUseCase decides
     * whether to ask for confirmation, warn about filled goods, open the goods screen, or close at
     * once. Only CanCloseRecountTask continues straight into closeRecountTask.
     */
    private suspend fun processRecountTaskClose() {
        val result = checkRecountTaskUseCase.execute(taskResponseId)

        if (result.isFailure) {
            _events.trySend(
                ExecutorTaskScreenEvent.ShowError(
                    textMessage = result.exceptionOrNull()?.message
                )
            )
        } else {
            when (val checkRecountTask = result.getOrThrow()) {

                is CheckRecountTask.ProcessCloseWithGoodsFilledAndWarning -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.ShowSendRecountGoodsConfirmDialog(
                            checkRecountTask.goodsFilled
                        )
                    )
                }

                is CheckRecountTask.ProcessRecountWithGoodsFilled -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.OpenShowWarningGoodsFilled(
                            checkRecountTask.goodsFilled
                        )
                    )
                }

                // A warning without filled goods opens the recount goods screen instead of closing
                // the task.
                CheckRecountTask.ProcessCloseWithWarning -> {
                    _events.trySend(ExecutorTaskScreenEvent.OpenRecountGoodsFragment())
                }

                CheckRecountTask.CanCloseRecountTask -> {
                    closeRecountTask()
                }
            }
        }
    }

    /**
     * Closes a recount task through closeRecountTaskUseCase and maps the Result to state or
     * events. It is reached from processRecountTaskClose and from onCloseRecountTask, and it
     * leaves the loading state to those callers.
     */
    private suspend fun closeRecountTask() {
        LoggingManager.log("closeRecountTask вызван, taskId: ${manualTaskId}, executableTaskId: ${taskResponseId}")

        val result =
            closeRecountTaskUseCase.execute(manualTaskId, taskResponseId)

        if (result.isSuccess) {
            when (val closeRecountTask = result.getOrThrow()) {
                is CloseRecountTask.CloseRecountOk -> {
                    // On success the status fields switch to the finished look and the stop button
                    // is hidden; NeedSyncTaskEvent is sent afterwards.
                    _executorTask.value = this@ExecutorTaskViewModel.executorTask.value.copy(
                        status = closeRecountTask.taskState.text,
                        statusColorRes = R.color.task_status_finished,
                        isInProgress = false,
                        isVisibleFormAndSap = !taskTypeDoesNotSupportComment(closeRecountTask.taskType),
                        isVisibleButtonStopTask = false,
                        viewingCompletedTask = (closeRecountTask.taskState == TaskState.CLOSED) && !taskTypeDoesNotSupportComment(
                            closeRecountTask.taskType
                        )
                    )
                    _events.trySend(ExecutorTaskScreenEvent.NeedSyncTaskEvent)
                }

                // Each refusal becomes one event and leaves the task state unchanged. A SAP
                // refusal uses the dedicated ErrorSaveData event instead of a message.
                CloseRecountTask.GoodsEmpty -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.ShowError(
                            messageResId = R.string.recount_goods_empty_list
                        )
                    )
                }

                CloseRecountTask.RecountResponseClosed -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.ShowError(
                            messageResId = R.string.recount_response_closed
                        )
                    )
                }

                CloseRecountTask.SapNotAcceptingData -> {
                    _events.trySend(ExecutorTaskScreenEvent.ErrorSaveData)
                }
            }
        } else {
            _events.trySend(
                ExecutorTaskScreenEvent.ShowError(
                    textMessage = result.exceptionOrNull()?.message
                )
            )
        }
    }

    /**
     * Closes a non-recount task through closeTaskUseCase, which returns an Either. Callers are
     * onStopClick, which passes false, and onCloseTask, which passes the flag from the screen.
     */
    private suspend fun closeTask(isSoldCheck: Boolean) {
        LoggingManager.log("closeTask вызван, taskId: ${manualTaskId}, executableTaskId: ${taskResponseId}")

        val result = closeTaskUseCase.execute(manualTaskId, taskResponseId)

        // isRight marks success, and getOrThrow on the Right side returns the CloseTask outcome.
        if (result.isRight()) {
            val closeTask = result.getOrThrow()
            LoggingManager.log("closeTaskUseCase выполнен, резльтат успешен $closeTask, isUnsold: $isSoldCheck")

            when (closeTask) {
                is CloseTask.CloseTaskSuccess -> {
                    _executorTask.value = this@ExecutorTaskViewModel.executorTask.value.copy(
                        status = closeTask.taskState.text,
                        statusColorRes = R.color.task_status_finished,
                        isInProgress = false,
                        isVisibleFormAndSap = !taskTypeDoesNotSupportComment(closeTask.taskType),
                        isVisibleButtonStopTask = false,
                        viewingCompletedTask = (closeTask.taskState == TaskState.CLOSED) && !taskTypeDoesNotSupportComment(
                            closeTask.taskType
                        )
                    )
                    _events.trySend(ExecutorTaskScreenEvent.NeedSyncTaskEvent)
                }

                CloseTask.FormTaskAnswersRequired -> {
                    _events.trySend(
                        ExecutorTaskScreenEvent.ShowError(
                            messageResId = R.string.fpa_not_answered_required_questions
                        )
                    )
                }
            }
        } else {
            // The Left value is cast to Throwable only if it is one; otherwise the error event
            // carries a null text.
            val error = result.leftOrNull()
            LoggingManager.log("ошибка closeTaskUseCase $error, isUnsold: $isSoldCheck")
            _events.trySend(
                ExecutorTaskScreenEvent.ShowError(
                    textMessage = (error as? Throwable)?.message
                )
            )
        }
    }

    /**
     * Проверяет доступность кнопки остановки задачи для данного типа
     * 
     * @param taskTypeE тип задачи
     * @return true если кнопка остановки должна быть скрыта
     */
    private fun isButtonStopTaskVisible(taskTypeE: TaskTypeE): Boolean {
        // Returns true for the five listed types. Every caller negates it, so these types never
        // show the stop button on this screen.
        return when (taskTypeE) {
            TaskTypeE.UNSOLD_GOODS,
            TaskTypeE.EQUIPMENT,
            TaskTypeE.METER,
            TaskTypeE.ADD_EXPIRATION_DATE,
            TaskTypeE.CHECK_EXPIRATION_DATE -> true

            else -> false
        }
    }

    /**
     * Проверяет, не поддерживает ли тип задачи редактирование комментария
     * 
     * @param taskTypeE тип задачи
     * @return true если тип задачи не поддерживает комментарии
     */
    private fun taskTypeDoesNotSupportComment(taskTypeE: TaskTypeE) = when (taskTypeE) {
        // Callers negate it, so isVisibleFormAndSap and viewingCompletedTask stay false for these
        // three types. Every other type gets them: the first outside the OPEN state, the second
        // when CLOSED.
        TaskTypeE.COMMON, TaskTypeE.PHOTO_REPORT, TaskTypeE.VIDEO_MONITORING -> true
        else -> false
    }

    /**
     * Показывает сообщение, если задача находится в состоянии "Открыто"
     */
    private fun checkTaskIsInOpenState() {
        // Only shows a hint; each caller still makes its own check before acting.
        if (TaskState.fromString(executorTask.value.status) == TaskState.OPEN) {
            _events.trySend(
                ExecutorTaskScreenEvent.ShowMessage(
                    messageResId = R.string.fpa_error_action_for_task
                )
            )
        }
    }

    fun isTaskClosing(): Boolean {
        // True while either close guard is set, that is, from a tap on stop or on recount close
        // until its coroutine ends.
        return isProcessingClick || isClosingRecountTask
    }

    companion object {
        /**
         * Number of attachments counted as visible. The overflow label is "+" followed by the
         * remaining count, so 6 attachments give "+2".
         */
        private const val COUNT_VISIBLE_ATT = 4
        /**
         * Zero as text for the count fields, which are held as strings and parsed back when
         * getTask compares counts.
         */
        private const val EMPTY_COUNT = "0"
        private const val DEFAULT_ZERO_LONG = 0L
    }
}
