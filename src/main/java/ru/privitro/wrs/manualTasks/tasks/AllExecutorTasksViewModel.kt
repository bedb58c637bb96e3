/*
 * Presents the executor's task list. A filter row, stored per role tab, drives what is shown. Any
 * change to that row is emitted by filterDao.getFilterList, which reloads tasks from TaskDb into
 * manualTaskLiveData; tasks combines both sources into cards. User input writes to the filter row
 * through FilterTaskDao and never touches the list directly: the reload is triggered by the DAO
 * flow emitting again. One-off results such as opening a task or the Excel download outcome go out
 * through the events channel.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.app.Application
import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.model.FilterTaskUI
import ru.privitro.wrs.core.model.FilterUI
import ru.privitro.wrs.core.model.SimpleTaskFilter
import ru.privitro.wrs.core.model.SimpleTaskFilterConverter
import ru.privitro.wrs.core.model.TagConverter
import ru.privitro.wrs.core.model.TagFilters
import ru.privitro.wrs.core.model.UsersRoleTabs
import ru.privitro.wrs.core.model.task.FilterTask
import ru.privitro.wrs.manualTasks.ManualTaskViewModel
import ru.privitro.wrs.manualTasks.TaskFilterHelper
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.domain.usecases.GetMrmPhotoAttachCountUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.ExportChildTasksToExcelUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetResponseTasksUseCase
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterSort
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI
import ru.privitro.wrs.manualTasks.weeklyphototask.domain.usecases.GetWeeklyPhotoTaskAttachCountUseCase
import ru.privitro.wrs.model.ListTaskUserInput
import ru.privitro.wrs.model.ListTaskUserInput.DeleteFilter
import ru.privitro.wrs.model.ListTaskUserInput.DeleteOneFilter
import ru.privitro.wrs.model.ListTaskUserInput.SaveOneFilter
import ru.privitro.wrs.model.ListTaskUserInput.SaveSearch
import ru.privitro.wrs.model.ListTaskUserInput.SaveTask
import ru.privitro.wrs.model.ListTaskUserScreenEvent
import ru.privitro.wrs.model.ListTaskUserScreenEvent.DownloadedExcelEvent
import ru.privitro.wrs.model.ListTaskUserScreenEvent.ErrorDownloadedExcel
import ru.privitro.wrs.model.ListTaskUserScreenEvent.HideProgressBar
import ru.privitro.wrs.model.ListTaskUserScreenEvent.OpenOldTask
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.util.DateUtil
import ru.privitro.wrs.util.FileUtil

class AllExecutorTasksViewModel(
    private val context: Application,
    private val getResponseTasksUseCase: GetResponseTasksUseCase,
    private val getManualTasksUseCase: GetManualTasksUseCase,
    private val exportChildTasksToExcelUseCase: ExportChildTasksToExcelUseCase,
    private val getWeeklyPhotoTaskAttachCountUseCase: GetWeeklyPhotoTaskAttachCountUseCase,
    private val getMrmPhotoAttachCountUseCase: GetMrmPhotoAttachCountUseCase,
    internal val filterDao: FilterTaskDao,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    /**
     * Every DAO read and write is scoped by this code, so the executor tab's filter row is kept
     * apart from the other role tabs' rows.
     */
    internal val tabUserRoleCode = UsersRoleTabs.EXECUTOR.code
    /**
     * A rendezvous channel with trySend only delivers while a collector is suspended in receive.
     * An event sent with no active collector is dropped, not buffered.
     */
    private val _events = Channel<ListTaskUserScreenEvent>(Channel.RENDEZVOUS)
    val events: Flow<ListTaskUserScreenEvent> = _events.receiveAsFlow()

    /**
     * Holds the last raw query result. Nothing reads it until the first postValue, because asFlow
     * only emits once a value is set.
     */
    private val manualTaskLiveData: MutableLiveData<List<ManualTaskViewModel?>?> = MutableLiveData()

    /**
     * On first start, getTaskFirst returning 0 means no filter row exists yet. The default row is
     * written before the first load, so the query sees its defaults.
     */
    init {
        viewModelScope.launch(dispatcher) {
            if (filterDao.getTaskFirst(tabUserRoleCode) == 0) createFilter()
            loadTaskFromCursor()
        }
    }

    /**
     * Each emission of the stored filter starts a fresh task load, so edits made through
     * processUserInput reach the list without an explicit refresh call.
     */
    val filter: Flow<List<FilterTaskUI>?> = filterDao.getFilterList(tabUserRoleCode)
        .map { entities ->
            loadTaskFromCursor()
            // Rows are mapped to chips. An empty row list is replaced by one placeholder with no
            // chips, deadline sorting, a zero count and the delete button hidden. A null result
            // from the DAO stays null.
            entities?.map { mapperFilter(it) }
                ?.ifEmpty {
                    listOf(
                        FilterTaskUI(
                            filterText = listOf(),
                            sortQuickImage = ru.privitro.wrs.R.drawable.ic_simple_filter,
                            sortQuick = R.string.fpa_sort_by_deadline,
                            countSort = 0,
                            isVisibleDeleteButton = false,
                            idSort = 1
                        )
                    )
                }
        }

    /**
     * Re-emits whenever either the filter chips or the loaded tasks change. The filter value is
     * ignored here; it only acts as a trigger. Each model is mapped with the suspend mapper, and
     * null models stay null cards.
     */
    val tasks: Flow<List<TaskCardUI?>> = combine(
        filter, manualTaskLiveData.asFlow()
    ) { _, modelList -> modelList!!.map { model -> model?.let { mapper(it) } } }

    /**
     * Rebuilds the query arguments from the stored filter row and posts the result. A missing row
     * gives null or default arguments, so the query runs without filters.
     */
    fun loadTaskFromCursor() {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(tabUserRoleCode)

            // Date bounds and grouping are copied into the helper unchanged. Null fields leave the
            // helper's defaults in place.
            val taskFilter = TaskFilterHelper()
            taskFilter.createdFrom = task?.createDateFrom
            taskFilter.createdTo = task?.createDateTo
            taskFilter.deadlineFrom = task?.deadlineDateFrom
            taskFilter.deadlineTo = task?.deadlineDateTo
            taskFilter.grouped = task?.grouped

            // Stored types are display strings separated by commas. Each one becomes a quoted enum
            // list through getTaskTypeTags, and entries are joined with " ,". For example, the
            // common and photo tags give " 'COMMON'  , 'PHOTO_REPORT' ". Entries with no match,
            // and literal "null" entries, add nothing.
            var typeTask = ""

            task
                ?.typeTask
                ?.split(",")
                ?.filter { it != "null" }
                ?.let { types ->
                    types.forEach { type ->
                        getTaskTypeTags(type)?.let { tags ->
                            typeTask += if (types.last() != type) "$tags ," else tags
                        }
                    }
                }

            // Only an explicit false adds the quoted open and in-progress state texts. A true
            // value or a missing row passes an empty string.
            val finish = if (task?.finishTask == false) " '${TaskState.OPEN.text}','${TaskState.IN_PROGRESS.text}' " else ""
            val manualTasks = TaskDb.getInstance().getAllManualWithExecutableTasks("",
                finish,
                typeTask,
                task?.overdue,
                task?.name ?: "",
                emptyList(),
                taskFilter,
                false,
                false,
                false,
                task?.urgent ?: false,
                task?.executor,
                task?.author,
                task?.observer,
                null,
                null,
                task?.sort)
            // For franchise settings, both recount types are removed from the result before
            // posting. Other settings post the list unchanged.
            if (appSettings.isFranchise) {
                manualTaskLiveData.postValue(manualTasks
                    .filter {
                        it.taskTypeE != TaskTypeE.MANUAL_RECOUNT &&
                                it.taskTypeE != TaskTypeE.AUTO_RECOUNT
                    })
            }
            else manualTaskLiveData.postValue(manualTasks)
        }
    }

    /**
     * Compares against localized resource strings, so the stored type names must match the current
     * locale's text. The recount tag expands to two enum values, both automatic and manual. Any
     * other text returns null.
     */
    private fun getTaskTypeTags(typeTask: String): String? {
        return when (typeTask) {
            context.getString(R.string.fpa_tag_type_common) ->
                " '${TaskTypeE.COMMON}' "
            context.getString(R.string.fpa_new_task_type_photo) ->
                " '${TaskTypeE.PHOTO_REPORT}' "
            context.getString(R.string.fpa_tag_type_forms) ->
                " '${TaskTypeE.FORMS}' "
            context.getString(R.string.fpa_tag_meters_data) ->
                " '${TaskTypeE.METER}' "
            context.getString(R.string.fpa_tag_recount_of_goods) ->
                " '${TaskTypeE.AUTO_RECOUNT}', '${TaskTypeE.MANUAL_RECOUNT}' "
            context.getString(R.string.fpa_tag_equipment) ->
                " '${TaskTypeE.EQUIPMENT}' "
            context.getString(R.string.fpa_tag_unsold_goods) ->
                " '${TaskTypeE.UNSOLD_GOODS}' "
            context.getString(R.string.fpa_tag_price_print) ->
                " '${TaskTypeE.PRINT_PRICE_TAGS}' "
            context.getString(R.string.fpa_tag_add_expiration_date) ->
                " '${TaskTypeE.ADD_EXPIRATION_DATE}' "
            context.getString(R.string.fpa_tag_check_expiration_date) ->
                " '${TaskTypeE.CHECK_EXPIRATION_DATE}' "
            context.getString(R.string.fpa_video_analytics) ->
                " '${TaskTypeE.VIDEO_MONITORING}' "
            context.getString(R.string.fpa_tag_inventory) ->
                " '${TaskTypeE.INVENTORY_PREPARATION}' "
            else -> null
        }
    }

    /**
     * Routes each input kind to its overload. Every handler only launches work and returns at
     * once.
     */
    fun processUserInput(input: ListTaskUserInput) {
        when (input) {
            is ListTaskUserInput.SaveSearch -> processInput(input)
            is ListTaskUserInput.DeleteFilter -> processInput(input)
            is ListTaskUserInput.SaveOneFilter -> processInput(input)
            is ListTaskUserInput.DeleteOneFilter -> processInput(input)
            is ListTaskUserInput.SaveTask -> processInput(input)
        }
    }

    /**
     * Opening a task needs two steps in order: the manual task is fetched first, then the first
     * page of its responses. OpenOldTask is sent only if both report success; a false from either
     * ends the job silently.
     */
    private fun processInput(message: SaveTask) {
        viewModelScope.launch(dispatcher) {
            if (!getManualTasksUseCase.execute(message.linkedTask)) return@launch
            if (!getResponseTasksUseCase.execute(
                message.linkedTask,
                SIZE_LIST_RESPONSE,
                PAGE_FOR_ONE_TASK, null, null
            )) return@launch
            _events.trySend(OpenOldTask(message.linkedTask))
        }
    }

    /**
     * Clears one chip's field in the stored row. Overdue goes through toggleOverdue rather than a
     * delete. Any tag not listed is treated as a task-type chip, and its text is removed from the
     * stored type list.
     */
    private fun processInput(message: DeleteOneFilter) {
        viewModelScope.launch(dispatcher) {
            when (message.filter) {
                TagFilters.NAME_TAG ->
                    filterDao.saveName(null, tabUserRoleCode)
                TagFilters.EXECUTOR_TAG ->
                    filterDao.setExecutor(null, tabUserRoleCode)
                TagFilters.OBSERVER_TAG ->
                    filterDao.setObserver(null, tabUserRoleCode)
                TagFilters.AUTHOR_TAG ->
                    filterDao.setAuthor(null, tabUserRoleCode)
                TagFilters.CREATE_DATE_TAG ->
                    filterDao.deleteDateCreate(tabUserRoleCode)
                TagFilters.DEADLINE_DATE_TAG ->
                    filterDao.deleteDateDeadline(tabUserRoleCode)
                TagFilters.GROUP_TAG ->
                    filterDao.deleteGrouped(tabUserRoleCode)
                TagFilters.URGENT_TAG ->
                    filterDao.deleteUrgency(tabUserRoleCode)
                TagFilters.OVERDUE_TAG ->
                    filterDao.toggleOverdue(tabUserRoleCode)
                TagFilters.FINISH_TAG ->
                    filterDao.deleteFinish(tabUserRoleCode)
                TagFilters.NOT_FINISH_TAG ->
                    filterDao.deleteNotFinishTask(tabUserRoleCode)
                else -> setTypeTask(message.filter.text)
            }
        }
    }

    /**
     * Reads the current row first, because the overdue and urgent chips toggle based on the stored
     * value.
     */
    private fun processInput(message: SaveOneFilter) {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(tabUserRoleCode)

            when (message.filter) {
                // Overdue cycles as null to true, true to null, and false to true.
                TagFilters.OVERDUE_TAG -> {
                    val overdue = when (task?.overdue) {
                        null -> true
                        true -> null
                        else -> !task!!.overdue!!
                    }
                    filterDao.saveOverdue(tabUserRoleCode, overdue)
                }
                // Urgent has two states only: null becomes true, and any stored value, false
                // included, becomes null.
                TagFilters.URGENT_TAG -> {
                    val urgent = when (task?.urgent) {
                        null -> true
                        else -> null
                    }
                    filterDao.saveUrgency(tabUserRoleCode, urgent)
                }
                TagFilters.FINISH_TAG -> {
                    filterDao.deleteFinish(tabUserRoleCode)
                }
                else -> {
                    // Tags without a save action here only tell the screen to hide its progress
                    // bar.
                    _events.trySend(HideProgressBar)
                }
            }
        }
    }

    internal fun setTypeTask(typeTask: String) {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(tabUserRoleCode)
            // A single stored type clears the column to null. With several types, the matching
            // entry is removed, e.g. "A,B" minus "A" gives "B". With no stored row or value, an
            // empty string is saved.
            if (task?.typeTask?.split(",")?.size == 1) {
                filterDao.saveTypeTask(null, tabUserRoleCode)
            } else {
                val newTypeTask = task?.typeTask?.split(",")?.filterNot { it == typeTask }?.joinToString(",") ?: ""
                filterDao.saveTypeTask(newTypeTask, tabUserRoleCode)
            }
        }
    }

    /**
     * Resets the row with finish set to false and deadline-descending sort. Creation dates are
     * cleared in a second call.
     */
    private fun processInput(message: DeleteFilter) {
        viewModelScope.launch(dispatcher) {
            filterDao.deleteAllFilter(tabUserRoleCode, false, SimpleTaskFilter.DEADLINE_DESC.id)
            filterDao.deleteDateCreate(tabUserRoleCode)
        }
    }

    private fun processInput(message: SaveSearch) {
        viewModelScope.launch(dispatcher) {
            filterDao.saveName(message.name, tabUserRoleCode)
        }
    }

    /**
     * Default row: no criteria set, deadline-descending sort, unfinished tasks shown and
     * myResponsibility on. id 0 is passed as given to updateTask.
     */
    private suspend fun createFilter() {
        filterDao.updateTask(
            FilterTask(
                id = 0,
                isAuthor = tabUserRoleCode,
                createDateFrom = null,
                createDateTo = null,
                deadlineDateFrom = null,
                deadlineDateTo = null,
                typeTask = null,
                executor = null,
                observer = null,
                author = null,
                name = null,
                grouped = null,
                overdue = null,
                taskStatus = null,
                urgent = null,
                sort = SimpleTaskFilter.DEADLINE_DESC.id.toInt(),
                executorLevels = null,
                finishTask = false,
                notFinishTask = true,
                myResponsibility = true
            )
        )
    }

    /**
     * Builds the chip list in a fixed order: text criteria, then dates, then task types, then the
     * four toggles. Entries with a null or empty name are dropped afterwards. The count covers
     * selected chips only.
     */
    internal fun mapperFilter(task: FilterTask): FilterTaskUI {
        val list = mutableListOf<FilterUI>()

        list.add(FilterUI(task.taskStatus, TagFilters.TASK_STATUS_TAG, true))
        list.add(FilterUI(task.name, TagFilters.NAME_TAG, true))
        list.add(FilterUI(task.author, TagFilters.AUTHOR_TAG, true))
        list.add(FilterUI(task.executor, TagFilters.EXECUTOR_TAG, true))
        list.add(FilterUI(task.observer, TagFilters.OBSERVER_TAG, true))
        list.add(FilterUI(task.executorLevels, TagFilters.EXECUTOR_LEVEL_TAG, true))

        // A missing end date is formatted from -1L. If start and end format to the same text, a
        // single date is shown instead of a range.
        if (task.createDateFrom != null) {
            val dateFrom = DateUtil.getStringDate(task.createDateFrom!!)
            val dateTo = DateUtil.getStringDate(task.createDateTo ?: -1L)
            if (dateFrom != dateTo)
                list.add(FilterUI(" $dateFrom - $dateTo", TagFilters.CREATE_DATE_TAG, true))
            else
                list.add(FilterUI(" $dateTo", TagFilters.CREATE_DATE_TAG, true))
        }

        if (task.deadlineDateFrom != null) {
            val dateFrom = DateUtil.getStringDate(task.deadlineDateFrom!!)
            val dateTo = DateUtil.getStringDate(task.deadlineDateTo ?: -1L)
            if (dateFrom != dateTo)
                list.add(FilterUI(" $dateFrom - $dateTo", TagFilters.DEADLINE_DATE_TAG, true))
            else
                list.add(FilterUI(" $dateTo", TagFilters.DEADLINE_DATE_TAG, true))
        }

        // Each stored type becomes its own chip. Unknown texts get the open-task tag, so they
        // still show and can be deleted, and that deletion routes through setTypeTask.
        task.typeTask
            ?.split(",")
            ?.forEach {
                if (it != "null") {
                    val tag = TagConverter.toTag(it) ?: TagFilters.OPEN_TASK_TAG

                    list.add(FilterUI(it, tag, true))
                }
            }

        // The grouping chip appears only while grouping is on. The overdue, urgent and finish
        // chips stay in the list even when unselected, as their names are the tag texts.
        list.add(FilterUI(TagFilters.GROUP_TAG.text, TagFilters.GROUP_TAG, task.grouped ?: false))
        list.add(FilterUI(TagFilters.OVERDUE_TAG.text, TagFilters.OVERDUE_TAG,
            task.overdue ?: false, false))
        list.add(FilterUI(TagFilters.URGENT_TAG.text, TagFilters.URGENT_TAG,
            task.urgent ?: false, false))
        list.add(FilterUI(TagFilters.FINISH_TAG.text, TagFilters.FINISH_TAG,
            task.finishTask ?: false, false))

        val listWithName = list.filter {
            it.name != ""
        }.filter {
            it.name != null
        }.filter {
            !(it.tag == TagFilters.GROUP_TAG && !it.isSelected)
        }

        // Sort label and icon come from the stored sort id, with unknown ids handled inside
        // getSort.
        val simpleFilter = getSort(task.sort)

        return FilterTaskUI(
            listWithName.toList(),
            simpleFilter.imageSort,
            simpleFilter.name,
            listWithName.filter { it.isSelected }.size,
            list.isNotEmpty(),
            simpleFilter.id.toInt()
        )
    }

    /**
     * Runs on the IO dispatcher. A null body from the export use case sends the error event before
     * any file is touched.
     */
    fun getExcel(taskId: Long, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val responseBody = exportChildTasksToExcelUseCase.execute(taskId, "application/vnd.ms-excel")
            if (responseBody == null) {
                _events.trySend(ErrorDownloadedExcel)
                return@launch
            }
            try {
                // The file is named after the task id in the public Downloads folder, so exporting
                // the same task again overwrites it.
                val filename: String = "$taskId.xls"
                val folder: String? =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).canonicalPath
                val file = File(folder, filename)
                val uri = FileUtil.getUriFromFile(context, file)
                val folderUri = FileUtil.getUriFromFile(context, File(folder))
                val fileOutputStream = FileOutputStream(file)
                val fileWriter = BufferedOutputStream(fileOutputStream)
                // Copies the body in chunks of up to 1024 bytes until read returns -1, writing
                // only the len bytes actually read.
                val array = ByteArray(1024)
                while (true) {
                    val len = responseBody.byteStream().read(array)
                    if (len == -1) {
                        break
                    }
                    fileWriter.write(array, 0, len)
                }
                fileWriter.flush()
                responseBody.byteStream().close()
                fileWriter.close()
                // A null uri throws inside the try block. That exception, like any IO failure,
                // ends in ErrorDownloadedExcel.
                _events.trySend(DownloadedExcelEvent(uri!!, filename, folderUri!!))
            } catch (e: Exception) {
                _events.trySend(ErrorDownloadedExcel)
            }
        }
    }

    /**
     * A missing or unparsed aggregate status falls back to OPEN for every status-based field
     * below.
     */
    private suspend fun mapper(model: ManualTaskViewModel): TaskCardUI {
        val state = TaskState.fromString(model.aggregateStatus ?: TaskState.OPEN.text)

        // The attach count source depends on type. Photo monitoring uses the weekly photo use
        // case. Arbitrary photo reports that are not closed use the MRM use case. Everything else
        // reads attachmentsCount of the local executable task. A failure or a missing task gives
        // null, which is shown as 0.
        val attachCount = if (model.taskTypeE == TaskTypeE.PHOTO_MONITORING) {
            getWeeklyPhotoTaskAttachCountUseCase
                .execute(model.childTaskId.toLong(), state ?: TaskState.OPEN)
                .rightOrNull()?.toLong()
        } else if (model.taskTypeE == TaskTypeE.PHOTO_ARBITRARY_REPORT && state != TaskState.CLOSED) {
            getMrmPhotoAttachCountUseCase
                .execute(model.childTaskId.toLong())
                .rightOrNull()?.toLong()
        } else {
            TaskDb.getInstance()
                .getExecutableTaskByServerId(model.childTaskId.toLong())
                ?.attachmentsCount?.toLong()
        }

        // Arguments are positional, so their order must match TaskCardUI's constructor.
        return TaskCardUI(
            model.serverId.toInt().toLong(),
            model.childTaskId.toLong(),
            model.taskTypeE ?: TaskTypeE.COMMON,
            model.name,
            model.urgent,
            state ?: TaskState.OPEN,
            removeParentheses(
                model.shopName
            ),
            model.description,
            model.totalCount.toInt().toLong(),
            model.closedCount,
            model.deadlineDate,
            if (model.deadlineByLocalTime) {
                // The string resource for the deadline label is chosen by whether the deadline
                // counts in local time.
                R.string.fpa_by_local_time_for_date
            } else {
                R.string.fpa_by_moscow_for_date
            },
            model.overdue,
            attachCount ?: 0,
            model.role,
            model.deadlineByLocalTime,
            when ((state ?: TaskState.OPEN).text) {
                // The status colour follows the resolved state: new, in progress or finished.
                TaskState.OPEN.text -> R.color.task_status_new
                TaskState.IN_PROGRESS.text -> R.color.task_status_in_progress
                TaskState.CLOSED.text -> R.color.task_status_finished
                else -> error("Unexpected task status")
            },
            model.role == "EXECUTOR" &&
                    model.aggregateStatus == TaskState.OPEN.text,
            0,
            0,
            0,
            model.taskTypeE == TaskTypeE.FORMS &&
                    model.aggregateStatus != TaskState.CLOSED.text,
            model.childTemplateId.toLong(),
            model.childLinkedTaskId,
            model.isFinishedOffline
        )
    }

    /**
     * Strips a parenthesised part together with any digits directly before it, then any leading
     * digits. For example, "12(A)Shop" gives "Shop", and "0042 Store (B)" gives " Store ".
     */
    private fun removeParentheses(input: String): String {
        var result = input.replace(Regex("\\d*\\(.*?\\)"), "")
        result = result.replace(Regex("^\\d+"), "")
        return result
    }

    /**
     * Maps the stored sort id to its id, label and icon. Ids that are unknown or null fall back to
     * deadline ascending, even though new rows default to deadline descending.
     */
    private fun getSort(integer: Int?): FilterSort {
        val simpleFilter = SimpleTaskFilterConverter.toFilter(integer)

        return when (simpleFilter) {
            SimpleTaskFilter.DEADLINE_ASC -> {
                FilterSort(
                    SimpleTaskFilter.DEADLINE_ASC.id,
                    R.string.fpa_sort_by_deadline,
                    R.drawable.ic_sort_asc,
                    false
                )
            }
            SimpleTaskFilter.DEADLINE_DESC -> {
                FilterSort(
                    SimpleTaskFilter.DEADLINE_DESC.id,
                    R.string.fpa_sort_by_deadline,
                    R.drawable.ic_sort_desc,
                    false
                )
            }
            SimpleTaskFilter.CREATE_TASK_ASC -> {
                FilterSort(
                    SimpleTaskFilter.CREATE_TASK_ASC.id,
                    R.string.fpa_sort_by_creation_date,
                    R.drawable.ic_sort_asc,
                    false
                )
            }
            SimpleTaskFilter.CREATE_TASK_DESC -> {
                FilterSort(
                    SimpleTaskFilter.CREATE_TASK_DESC.id,
                    R.string.fpa_sort_by_creation_date,
                    R.drawable.ic_sort_desc,
                    false
                )
            }
            SimpleTaskFilter.FINISH_TASK_ASC -> {
                FilterSort(
                    SimpleTaskFilter.FINISH_TASK_ASC.id,
                    R.string.fpa_sort_by_finish_date,
                    R.drawable.ic_sort_asc,
                    false
                )
            }
            SimpleTaskFilter.FINISH_TASK_DESC -> {
                FilterSort(
                    SimpleTaskFilter.FINISH_TASK_DESC.id,
                    R.string.fpa_sort_by_finish_date,
                    R.drawable.ic_sort_desc,
                    false
                )
            }
            else -> {
                FilterSort(
                    SimpleTaskFilter.DEADLINE_ASC.id,
                    R.string.fpa_sort_by_deadline,
                    R.drawable.ic_sort_asc,
                    false
                )
            }
        }
    }

    /**
     * Called on the caller's thread, with no coroutine and no dispatcher switch.
     */
    fun addFormInstanceToQueue(formInstanceId: Long, taskId: Long) {
        TaskDb.getInstance().addFormInstanceToQueue(formInstanceId, taskId, null)
    }

    companion object {
        /**
         * Response page size and page index used when opening a task in processInput(SaveTask).
         */
        private const val SIZE_LIST_RESPONSE = 100
        private const val PAGE_FOR_ONE_TASK = 0
    }
}
