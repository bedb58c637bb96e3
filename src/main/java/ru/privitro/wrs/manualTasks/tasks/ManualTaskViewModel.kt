/*
 * Backs an author's screen for one manual task. It loads the task header into a StateFlow and
 * pages the task's executors, filtered by a name query and a status filter. It sends one-off
 * screen events through a channel. The init block starts the header load and the executor paging.
 * Changing name or status re-runs the executor query through combine and flatMapLatest. Returning
 * a child task calls the return use case, updates TaskDb and reloads both views. Opening a subtask
 * first saves type-specific data, then emits the matching navigation event.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.core.net.model.ChildTaskReturnBody
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.data.AuthorTaskInfo
import ru.privitro.wrs.data.AuthorTaskScreenEvent
import ru.privitro.wrs.data.ExecutorTaskInfoForAuthor
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.domain.usecases.GetExecutableTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskAttachmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetTaskExecutorsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.MetersSaveUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.ReturnExecutableTaskUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.SaveEquipmentsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.SaveUnsoldGoodsUseCase
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.util.DateUtil

/**
 * taskId is the parent manual task that every load and return refers to. All coroutines here are
 * launched on dispatcher, which defaults to Dispatchers.IO, so StateFlow writes happen off the
 * main thread.
 */
class ManualTaskViewModel(
    private val taskId: Long,
    private val context: android.content.Context,
    private val getTaskExecutorsUseCase: GetTaskExecutorsUseCase,
    private val saveUnsoldGoodsUseCase: SaveUnsoldGoodsUseCase,
    private val saveEquipmentsUseCase: SaveEquipmentsUseCase,
    private val metersSaveUseCase: MetersSaveUseCase,
    private val systemPropertyRepository: SystemPropertyRepository,
    private val getManualTasksUseCase: GetManualTasksUseCase,
    private val getTaskAttachmentsUseCase: GetTaskAttachmentsUseCase,
    private val returnExecutableTaskUseCase: ReturnExecutableTaskUseCase,
    private val getExecutableTasksUseCase: GetExecutableTasksUseCase,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Holds null until the first PagingData arrives from the executor query, so collectors must
     * treat null as "nothing loaded yet".
     */
    private val _pagingExecutorsSourceState = MutableStateFlow<PagingData<ExecutorTaskInfoForAuthor>?>(null)
    val pagingExecutorsSourceState = _pagingExecutorsSourceState.asStateFlow()

    /**
     * Unlimited buffer: each event goes to a single collector, and trySend keeps events until a
     * collector receives them.
     */
    private val _events = Channel<AuthorTaskScreenEvent>(Channel.UNLIMITED)
    val events = _events.receiveAsFlow()

    /**
     * Starts as an empty string but accepts null from searchByName. The executor query passes null
     * on as "".
     */
    private val _name = MutableStateFlow<String?>("")
    val name: StateFlow<String?> = _name

    /**
     * Holds a comma-separated list of TaskState texts built by saveStatus. It stays empty until
     * the first toggle.
     */
    private val _status = MutableStateFlow("")
    val status: StateFlow<String> = _status

    private val _taskNotFound = MutableStateFlow(false)
    val taskNotFound: StateFlow<Boolean> = _taskNotFound

    /**
     * Placeholder header shown until loadTask succeeds. isDownloadAll stays false here, and
     * loadTask sets it to true only after the attachment step.
     */
    private val _manualTask = MutableStateFlow(
        AuthorTaskInfo(
            false, "",
            "", R.string.fpa_by_moscow_for_date,
            R.string.fpa_new_task, R.color.task_status_finished,
            "", "", 0,
            0, "", listOf(),
            0, 0, "",
            false, false, ""
        )
    )
    val manualTask: StateFlow<AuthorTaskInfo> = _manualTask

    /**
     * Kept so that loadTaskExecutors can cancel the previous collector. Without this, each restart
     * would add another collector writing into the paging state.
     */
    private var loadExecutorsJob: Job? = null

    init {
        // Both loads launch independently on dispatcher, so neither waits for the other to finish.
        loadTask()
        loadTaskExecutors()
    }

    fun loadTaskExecutors() {
        // Cancelling first also cancels the cachedIn scope of the old paging flow, because that
        // scope is the cancelled job itself.
        loadExecutorsJob?.cancel()
        loadExecutorsJob = viewModelScope.launch(dispatcher) {
            // Both inputs are StateFlows with initial values, so combine emits at once and again
            // whenever either input changes. The lambda returns a flow of PagingData.
            // flatMapLatest drops the previous query's flow as soon as new filters arrive.
            // cachedIn(this) ties the paging cache to this job.
            combine(status, name) { newStatus, newName ->
                getTaskExecutorsUseCase.execute(
                    newName ?: "",
                    taskId,
                    newStatus,
                    appSettings.userId.toLong()
                )
            }.flatMapLatest { it }.cachedIn(this).collectLatest { result ->
                _pagingExecutorsSourceState.emit(result)
            }
        }
    }

    fun loadTask() {
        viewModelScope.launch(dispatcher) {
            try {
                // A missing task ends the load silently and leaves the placeholder header in
                // place.
                val task = getManualTasksUseCase.getTask(taskId) ?: return@launch
                val urgent = task.urgent
                val name = task.name
                // Both the deadline text and its label resource are chosen from
                // deadlineByLocalTime. A change to one branch should be matched in the other.
                val deadline = if (task.deadlineByLocalTime) {
                    DateUtil.getStringDateTimeByMoscowTimezone(task.deadlineDate.toLong())
                } else {
                    DateUtil.getLocalStringDateTime(task.deadlineDate.toLong())
                }
                val timeZoneText = if (task.deadlineByLocalTime) {
                    R.string.fpa_by_local_time_for_date
                } else {
                    R.string.fpa_by_moscow_for_date
                }
                // Any state other than OPEN, IN_PROGRESS or CLOSED throws. The catch below turns
                // that into the no-connection message.
                val status = when (TaskState.fromString(task.status)) {
                    TaskState.OPEN -> R.string.fpa_new_task
                    TaskState.IN_PROGRESS -> R.string.fpa_in_progress
                    TaskState.CLOSED -> R.string.fpa_closed_task
                    else -> throw IllegalStateException("Unexpected task status")
                }
                val statusColor = when (TaskState.fromString(task.status)) {
                    TaskState.OPEN -> R.color.task_status_new
                    TaskState.IN_PROGRESS -> R.color.task_status_in_progress
                    TaskState.CLOSED -> R.color.task_status_finished
                    else -> throw IllegalStateException("Unexpected task status")
                }
                val createDate = DateUtil.getStringDate(task.createDate.toLong())
                // The non-greedy pattern removes each parenthesised segment on its own. For
                // example, "A (b) C (d)" becomes "A  C ", keeping the spaces. A greedy pattern
                // would also have removed " C ".
                val authorName =
                    task.authorName.replace(Regex("\\(.*?\\)"), "")
                val closeExecutors = task.closedCount.toInt()
                val countExecutors = task.totalCount.toInt()

                // executorsSize counts the comma-separated pieces of executorName. "a,b,c" gives
                // 3, and an empty string still gives 1, because split returns one empty element.
                _manualTask.value = AuthorTaskInfo(
                    isUrgently = urgent,
                    name = name,
                    deadline = deadline,
                    deadlineDateRes = timeZoneText,
                    status = status,
                    statusColorRes = statusColor,
                    dateCreation = createDate,
                    author = authorName,
                    countClosedTasks = closeExecutors,
                    maxProgress = countExecutors,
                    description = task.description,
                    attachmentAuthor = listOf(),
                    attachmentAuthorStill = 0,
                    executorsSize = task.executorName.split(",").size,
                    statuses = "",
                    isDownloadAll = false,
                    isOverdue = task.overdue,
                    userRole = task.userRole
                )

                // Only an attachment count of exactly 0 skips the fetch. A null count is treated
                // as unknown and still triggers getAttachment. Both paths end with isDownloadAll
                // set to true.
                if (task.attachmentsCount == null || task.attachmentsCount != DEFAULT_ZERO_INT) {
                    getAttachment()
                } else {
                    _manualTask.value =
                        _manualTask.value.copy(isDownloadAll = true)
                }

            } catch (e: Exception) {
                // Every exception thrown in the block above reaches this catch, including the
                // unexpected-status throws. All of them are reported with the same no-connection
                // text.
                _events.trySend(
                    AuthorTaskScreenEvent.OpenErrorText(
                        context.getString(
                            R.string.fpa_no_connection
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs in its own coroutine, so exceptions from the attachment call are not covered by
     * loadTask's try/catch.
     */
    private fun getAttachment() {
        viewModelScope.launch(dispatcher) {
            val attachments = getTaskAttachmentsUseCase.execute(taskId)

            // attachmentAuthorStill is the number of attachments beyond COUNT_VISIBLE_ATT. For
            // example, 6 attachments give 6 - 4 = 2.
            _manualTask.value =
                _manualTask.value.copy(
                    attachmentAuthor = attachments,
                    attachmentAuthorStill = attachments.size - COUNT_VISIBLE_ATT,
                    isDownloadAll = true
                )
        }
    }

    fun searchByName(text: String?) {
        // The new value makes the combine in loadTaskExecutors emit, which re-queries the
        // executors.
        _name.value = text
    }

    // Toggles the chosen state in the comma-separated status filter
    fun saveStatus(status: TagFilters) {
        var currentStatus = _status.value
        // Any tag other than OPEN_TASK_TAG and IN_PROGRESS_TASK_TAG maps to the CLOSED text.
        var currentStatusText = when (status) {
            TagFilters.OPEN_TASK_TAG -> TaskState.OPEN.text
            TagFilters.IN_PROGRESS_TASK_TAG -> TaskState.IN_PROGRESS.text
            else -> TaskState.CLOSED.text
        }
        // The status is toggled by text replacement. Adding B to "A" gives "A, B". Toggling B off
        // "A, B" removes ", B" and leaves "A". Toggling A off "A, B" removes "A, " and leaves "B".
        // Toggling off the only entry leaves "", which the next call treats as empty.
        currentStatus = if (currentStatus != "") {
            if (currentStatus?.contains(currentStatusText) == false)
                "$currentStatus, $currentStatusText"
            else
                currentStatus.replace(", $currentStatusText", "")
                    .replace("$currentStatusText, ", "")
                    .replace(currentStatusText, "")
        } else {
            currentStatusText
        }
        // Writing _status re-triggers the executor query. The same string is copied into the
        // header so the screen can show the active filter.
        _status.value = currentStatus
        _manualTask.value =
            _manualTask.value.copy(
                statuses = currentStatus
            )
    }

    fun returnClick(childTaskId: Long, version: Int) {
        // Any non-null property value, true or false, opens the comment dialog carrying that
        // value. Only a missing property returns the task directly, with a body that holds just
        // the version.
        val interval =
            systemPropertyRepository.getBooleanProperty("tasks.manual.supervisor.comment.need")
        if (interval != null) {
            _events.trySend(
                AuthorTaskScreenEvent.OpenAlertForComment(
                    interval,
                    version,
                    childTaskId
                )
            )
            // The progress bar is hidden here because the dialog path does not make the network
            // call.
            _events.trySend(AuthorTaskScreenEvent.HideProgressBar)
        } else {
            returnChildTaskEvent(
                childTaskId, version,
                ChildTaskReturnBody().apply {
                    this.version = version
                }
            )
        }
    }

    /**
     * Sends the return request and maps the HTTP code to local updates and screen events. The
     * completion handler below then runs on every outcome, including a null result, an exception
     * or cancellation.
     */
    private fun returnChildTaskEvent(
        childTaskId: Long,
        version: Int,
        returnBody: ChildTaskReturnBody
    ) {
        viewModelScope.launch(dispatcher) {

            val result = returnExecutableTaskUseCase.execute(childTaskId, returnBody)

            // A null response ends the coroutine early, but the completion handler still reloads
            // the task and hides progress.
            result ?: return@launch

            if (result.code() == 200) {
                // A 200 with no body only hides the progress bar. No local data or lists are
                // refreshed in this branch, although the completion handler still reloads the
                // task.
                if (result.body() == null)
                    _events.trySend(AuthorTaskScreenEvent.HideProgressBar)
                else {
                    val executableTask = result.body() as ExecutableTask
                    // The returned child task is written to TaskDb under the parent taskId before
                    // any reload, so the reloads below can see the new state.
                    TaskDb.getInstance()
                        .updateExecutableTaskSingle(
                            executableTask,
                            taskId,
                            true
                        )

                    // Restarts the combine-based executor collector, so later name or status
                    // changes keep re-querying executors.
                    loadTaskExecutors()
                    // The header is reloaded here and again in the completion handler, so a
                    // successful return triggers loadTask twice.
                    loadTask()

                    _events.trySend(AuthorTaskScreenEvent.SyncOnlineList)
                }
            } else {
                when (result.code()) {
                    // The error text is formatted with the parent taskId, not childTaskId.
                    400 -> {
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenErrorText(
                                context.getString(
                                    R.string.fpa_impossible_to_return_task,
                                    taskId.toString()
                                )
                            )
                        )
                    }

                    404 -> {
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenError(
                                R.string.fpa_manual_task_start_error_no_id
                            )
                        )
                    }

                    // A 401 closes the screen instead of showing a message.
                    401 -> {
                        _events.trySend(
                            AuthorTaskScreenEvent.ActivityFinish
                        )
                    }

                    // On HTTP 409 Conflict, the body is cast as nullable, and the result of that
                    // cast is stored in TaskDb before the header reloads.
                    409 -> {
                        val executableTask = result.body() as ExecutableTask?
                        TaskDb.getInstance()
                            .updateExecutableTaskSingle(
                                executableTask,
                                taskId,
                                true
                            )

                        loadTask()
                    }

                    else -> {
                        // Every code not handled above records childTaskId, taskId, version and
                        // the constant 2 in TaskDb's child-status queue, and then shows a generic
                        // error.
                        TaskDb.getInstance()
                            .addChildStatusToQueue(
                                childTaskId,
                                taskId,
                                version,
                                2
                            )
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenError(
                                R.string.fpa_unknown_error
                            )
                        )
                    }
                }

            }
        }.invokeOnCompletion {
            // Runs once the return request completes, reloading the task and hiding progress.
            loadTask()
            _events.trySend(AuthorTaskScreenEvent.HideProgressBar)
        }
    }

    /**
     * Follows the comment dialog opened by returnClick. It sends the same return request as the
     * direct path, with the supervisor's comment added.
     */
    fun returnCategoryToWork(comment: String, version: Int, childTaskId: Long) {
        returnChildTaskEvent(
            childTaskId,
            version,
            ChildTaskReturnBody().apply {
                this.version = version
                supervisorComment = comment
            }
        )
    }

    fun downloadFile(url: String) {
        // The path checks run only when the app-specific downloads directory is available. If it
        // is null, the request is enqueued without them.
        val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The URL is checked both raw and decoded, and it must resolve inside the directory in
        // both forms. "a/b.pdf" passes. "../b.pdf" escapes and is rejected. "%2e%2e/b.pdf" stays
        // inside raw, but decodes to "../b.pdf" and is rejected.
        if (downloadsDir != null &&
            !(isInsideDir(downloadsDir, url) && isInsideDir(downloadsDir, Uri.decode(url)))
        ) {
            return
        }
        val manager: DownloadManager =
            context.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as DownloadManager
        // The whole URL is used both as the source URI and as the relative destination path. The
        // title is the URL's last path segment, and the notification stays visible after the
        // download completes.
        manager.enqueue(
            DownloadManager.Request(Uri.parse(url))
                .setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    url
                )
                .setTitle(File(url).name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        )
    }

    /**
     * An executor whose child task is stored locally and not closed goes straight to the executor
     * screen. Otherwise the manual task and the executable task are fetched, and the method
     * returns silently if either is missing. The handling then branches on the task type.
     */
    fun openSubtask(childTaskId: Long, isExecutor: Boolean) {
        viewModelScope.launch(dispatcher) {
            val manualTaskWithExecutable =
                TaskDb.getInstance().getManualWithExecutableTasksViewInfo(taskId, childTaskId)
            if (isExecutor && manualTaskWithExecutable != null && TaskState.fromString(manualTaskWithExecutable.status) != TaskState.CLOSED) {
                _events.trySend(
                    AuthorTaskScreenEvent.OpenExecutorTask(childTaskId)
                )
            } else {
                val manualTask = getManualTasksUseCase.getTask(taskId)
                manualTask ?: return@launch

                val tasks = getExecutableTasksUseCase.execute(listOf(childTaskId))
                if (tasks.isEmpty()) {
                    return@launch
                }

                val task = tasks.first()
                // Types without a branch below emit no event, so the tap does nothing.
                val taskCurrentType = TaskTypeE.fromString(manualTask.taskType)

                when (taskCurrentType) {
                    TaskTypeE.METER -> {
                        // The meter data is saved before the event is emitted, so it is written
                        // before the navigation event is sent.
                        metersSaveUseCase.execute(task.id.toLong(), taskId)
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenMeterTask(
                                shopId = task.shopId.toLong(),
                                taskId = taskId, responseId = childTaskId,
                                isClosedTask = TaskState.fromString(manualTask.status) == TaskState.CLOSED
                            )
                        )
                    }

                    TaskTypeE.UNSOLD_GOODS -> {
                        saveUnsoldGoodsUseCase.execute(task, task.id.toLong(), taskId)
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenUnsoldGoods(
                                shopId = task.shopId.toLong(),
                                taskId = taskId, responseId = childTaskId,
                                isClosedTask = TaskState.fromString(manualTask.status) == TaskState.CLOSED
                            )
                        )
                    }

                    // Both recount types share the same screen. isManualRecountTask compares the
                    // raw taskType string rather than the parsed enum.
                    TaskTypeE.MANUAL_RECOUNT, TaskTypeE.AUTO_RECOUNT -> {
                        saveGoods(task)
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenAutoRecount(
                                shopId = task.shopId.toLong(),
                                responseId = childTaskId,
                                isManualRecountTask = manualTask.taskType == "MANUAL_RECOUNT",
                                isClosedTask = TaskState.fromString(manualTask.status) == TaskState.CLOSED
                            )
                        )
                    }

                    TaskTypeE.EQUIPMENT -> {
                        saveEquipmentsUseCase.execute(
                            task, task.id.toLong(),
                            taskId
                        )
                        // Unlike the METER and UNSOLD_GOODS branches, this one passes childTaskId
                        // as taskId and the parent taskId as responseId.
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenEquipment(
                                shopId = task.shopId.toLong(),
                                taskId = childTaskId, responseId = taskId,
                                isClosedTask = TaskState.fromString(manualTask.status) == TaskState.CLOSED
                            )
                        )
                    }

                    TaskTypeE.FORMS -> {
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenForms(
                                templateInstanceId = task.formId.toLong(),
                                isClosedTask = TaskState.fromString(manualTask.status) == TaskState.CLOSED
                            )
                        )
                    }

                    TaskTypeE.ADD_EXPIRATION_DATE -> {
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenAddExpirationDateGoods(
                                childTaskId, taskId,
                                TaskState.fromString(manualTask.status) == TaskState.CLOSED
                            )
                        )
                    }

                    TaskTypeE.CHECK_EXPIRATION_DATE -> {
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenCheckExpirationDateGoods(
                                childTaskId, taskId,
                                TaskState.fromString(manualTask.status) == TaskState.CLOSED,
                                task.shopId.toLong()
                            )
                        )
                    }

                    TaskTypeE.INVENTORY_PREPARATION -> {
                        // The inventory screen gets a fixed true and no closed-task flag, unlike
                        // the other branches.
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenInventory(
                                childTaskId,
                                true, task.shopId.toLong()
                            )
                        )
                    }

                    TaskTypeE.PHOTO_MONITORING ->{
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenPhotoMonitoringTask(
                                taskId = taskId,
                                responseId = childTaskId,
                                isClosedTask = TaskState.fromString(manualTask.status) == TaskState.CLOSED
                            )
                        )
                    }

                    TaskTypeE.PHOTO_ARBITRARY_REPORT ->{
                        _events.trySend(
                            AuthorTaskScreenEvent.OpenMrmPhotoTask(
                                taskId = taskId,
                                responseId = childTaskId,
                                isClosedTask = TaskState.fromString(manualTask.status) == TaskState.CLOSED
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Both sides are compared as canonical paths, which resolves ".." and symbolic links. The
     * separator is added so that a sibling such as "Downloads2" does not match "Downloads". A
     * subPath that resolves to the directory itself, such as ".", returns false.
     */
    private fun isInsideDir(baseDir: File, subPath: String): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = File(baseDir, subPath).canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    private suspend fun saveGoods(task: ExecutableTask) {
        // An empty goods list skips the write, so any goods already stored for that task are left
        // unchanged.
        if (task.goods.isNotEmpty())
            TaskDb.getInstance()
                .updateGoods(task.id.toLong(), task.goods)
    }

    companion object {
        /**
         * The attachment count that means the task has no attachments, so loadTask skips the
         * fetch.
         */
        private const val DEFAULT_ZERO_INT = 0

        /**
         * Used to compute how many attachments remain beyond the first four shown in the header.
         */
        private const val COUNT_VISIBLE_ATT = 4
    }
}
