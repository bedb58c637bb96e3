/*
 * Backs the task list screen for one user-role tab. Each tab has a single stored filter row, keyed
 * by codeUserRoleTabs, and that row is the only source of list state. On creation the tab gets a
 * default filter row if it has none. After that, filter inputs only write to the DAO, and the list
 * reacts through the DAO's filter flow. That flow is mapped into chip models for display and,
 * through flatMapLatest, into a fresh paged task query. One-off outcomes, such as opening a linked
 * task or the result of an Excel download, leave through a channel as screen events.
 */
package ru.privitro.wrs.manualTasks.tasks

import android.app.Application
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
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
import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.domain.usecases.ExportChildTasksToExcelUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetAllTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetHierarchyDivisionsUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetManualTasksUseCase
import ru.privitro.wrs.manualTasks.domain.usecases.GetResponseTasksUseCase
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterSort
import ru.privitro.wrs.manualTasks.tasks.adapters.models.FilterTasks
import ru.privitro.wrs.manualTasks.tasks.adapters.models.TaskCardUI
import ru.privitro.wrs.model.ListTaskUserInput
import ru.privitro.wrs.model.ListTaskUserScreenEvent
import ru.privitro.wrs.tasks.TaskState
import ru.privitro.wrs.util.DateUtil
import ru.privitro.wrs.util.FileUtil

/**
 * Every DAO call passes codeUserRoleTabs, so each role tab keeps its own filter settings. All
 * coroutines run on dispatcher except getExcel, which uses Dispatchers.IO.
 */
class AllTasksViewModel(
    private val context: Application,
    private val getAllTasksUseCase: GetAllTasksUseCase,
    private val codeUserRoleTabs: Long,
    private val getResponseTasksUseCase: GetResponseTasksUseCase,
    private val getManualTasksUseCase: GetManualTasksUseCase,
    private val exportChildTasksToExcelUseCase: ExportChildTasksToExcelUseCase,
    private val filterDao: FilterTaskDao,
    private val getHierarchyDivisionsUseCase: GetHierarchyDivisionsUseCase,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    private var filterTasks: FilterTasks? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before filter, tasks and _events are assigned. The work it launches touches only constructor
     * properties.
     */
    init {
        getTaskFirst()
    }

    /**
     * Each stored filter row becomes one FilterTaskUI of chips and a sort label. A null from the
     * DAO passes through as null, which tasks turns into an empty list.
     */
    val filter: Flow<List<FilterTaskUI>?> =
        filterDao.getFilterList(codeUserRoleTabs)
            .map { it?.map { mapperFilter(it) }?.ifEmpty { emptyList() } }

    /**
     * flatMapLatest cancels the previous paging flow whenever the filter flow emits again, so only
     * the query built from the newest stored filter stays active.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val tasks: Flow<PagingData<TaskCardUI>> = filter.flatMapLatest { filterUI ->
        if (filterUI == null) {
            // With no filter row yet, for example before the default from createFilter is written,
            // the list shows no items instead of querying unfiltered.
            return@flatMapLatest flowOf(PagingData.empty())
        }

        if (filterUI.isEmpty()) {

        }

        // The query is built from this freshly read row, not from the mapped chips in filterUI, so
        // the chips and the list agree only while both reflect the same stored row.
        val task = filterDao.getTaskFilter(codeUserRoleTabs)
        // typeTask holds comma-separated tag strings, and each one is turned into task type names.
        // Unknown tags add nothing, so if every tag is unknown the result is an empty list rather
        // than null.
        val typeTasks = task?.typeTask?.split(",")?.flatMap { getTaskTypeTags(it) }
        
        // Фильтруем типы задач в зависимости от appSettings
        val finalTypeTasks = if (appSettings.isFranchise) {
            // Для франчайзи исключаем AUTO_RECOUNT и MANUAL_RECOUNT
            val excludedTypes = listOf(TaskTypeE.MANUAL_RECOUNT.toString(), TaskTypeE.AUTO_RECOUNT.toString())
            // Null and empty selections are treated alike here, so a franchise user with no
            // selection gets every TaskTypeE entry except the two recount types. A selection made
            // only of the recount tag, which expands to both recount types, filters down to an
            // empty list.
            if (typeTasks.isNullOrEmpty()) {
                // Если все типы выбраны, исключаем пересчеты
                TaskTypeE.entries
                    .map { it.toString() }
                    .filterNot { it in excludedTypes }
            } else {
                // Если выбраны конкретные типы, исключаем пересчеты
                typeTasks.filterNot { it in excludedTypes }
            }
        } else {
            // Для не-франчайзи оставляем как есть
            typeTasks
        }
        
        // Получаем линейку подразделений если нужно
        val divisionIds = if (task?.myResponsibility == true) {
            // The division hierarchy is fetched only when the myResponsibility flag is true;
            // otherwise an empty list is sent.
            getHierarchyDivisionsUseCase.execute()
        } else {
            emptyList()
        }
        
        val filter = FilterTasks(
            taskStatus = if (task?.notFinishTask == true) {
                // The notFinishTask flag narrows the query to the OPEN and IN_PROGRESS status
                // texts. When the flag is off, no status restriction is sent.
                listOf(TaskState.OPEN.text, TaskState.IN_PROGRESS.text)
            } else {
                null
            },
            name = task?.name,
            author = task?.author,
            executor = task?.executor,
            observer = task?.observer,
            executorLevels = task?.executorLevels,
            createDateFrom = task?.createDateFrom,
            createDateTo = task?.createDateTo,
            deadlineDateFrom = task?.deadlineDateFrom,
            deadlineDateTo = task?.deadlineDateTo,
            grouped = task?.grouped,
            urgent = task?.urgent,
            sort = getSortFilter(task?.sort),
            role = if (codeUserRoleTabs == UsersRoleTabs.AUTHOR.code) {
                // The role restriction is sent only on the author tab; other tabs pass null.
                AUTHOR_SORT
            } else {
                null
            },
            type = finalTypeTasks,
            overdue = task?.overdue,
            divisionIds = divisionIds
        )

        // cachedIn keeps the loaded pages in viewModelScope, so collectors that resubscribe get
        // the cached pages for the current filter instead of a new load.
        getAllTasksUseCase.execute(filter).cachedIn(viewModelScope)
    }

    /**
     * A default Channel() has no buffer, so trySend succeeds only while a collector is suspended
     * waiting. An event sent with nobody collecting is dropped rather than queued.
     */
    private val _events = Channel<ListTaskUserScreenEvent>()
    /**
     * receiveAsFlow hands each event to a single collector; with several collectors, they split
     * the events between them.
     */
    val events: Flow<ListTaskUserScreenEvent> = _events.receiveAsFlow()

    private fun getTaskFirst() {
        viewModelScope.launch(dispatcher) {
            // The default filter is written only when the DAO reports zero rows for this tab, so
            // an existing filter is not overwritten here.
            if (filterDao.getTaskFirst(codeUserRoleTabs) == 0) {
                createFilter()
            }
        }
    }

    /**
     * Maps one stored tag string to the task type names the query expects. The auto-recount tag
     * expands to both recount types, so choosing it matches automatic and manual recounts
     * together. Any other unlisted or unparsable tag yields nothing.
     */
    private fun getTaskTypeTags(s: String): List<String> {
        return when (TagConverter.toTag(s)) {
            TagFilters.COMMON_TYPE -> listOf(TaskTypeE.COMMON.toString())
            TagFilters.PHOTO_REPORT_TYPE -> listOf(TaskTypeE.PHOTO_REPORT.toString())
            TagFilters.FORMS_TYPE -> listOf(TaskTypeE.FORMS.toString())
            TagFilters.METER_TYPE -> listOf(TaskTypeE.METER.toString())
            TagFilters.AUTO_RECOUNT_TYPE -> listOf(
                TaskTypeE.AUTO_RECOUNT.toString(),
                TaskTypeE.MANUAL_RECOUNT.toString(),
            )
            TagFilters.EQUIPMENT_TYPE -> listOf(TaskTypeE.EQUIPMENT.toString())
            TagFilters.UNSOLD_GOODS_TYPE -> listOf(TaskTypeE.UNSOLD_GOODS.toString())
            TagFilters.PRINT_PRICE_TAGS_TYPE -> listOf(TaskTypeE.PRINT_PRICE_TAGS.toString())
            TagFilters.ADD_EXPIRATION_DATE -> listOf(TaskTypeE.ADD_EXPIRATION_DATE.toString())
            TagFilters.CHECK_EXPIRATION_DATE -> listOf(TaskTypeE.CHECK_EXPIRATION_DATE.toString())
            TagFilters.VIDEO_ANALYTICS -> listOf(TaskTypeE.VIDEO_MONITORING.toString())
            TagFilters.INVENTORY -> listOf(TaskTypeE.INVENTORY_PREPARATION.toString())
            else -> emptyList()
        }
    }

    /**
     * Routes each input subtype to its overload. Each overload launches its own coroutine, so this
     * call returns at once and the DAO writes finish later. On a multithreaded dispatcher such as
     * Dispatchers.Default, writes from separate inputs may complete out of call order.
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

    private fun processInput(task: ListTaskUserInput.SaveTask) {
        viewModelScope.launch(dispatcher) {
            val linkedTask = task.linkedTask
            // The linked task is loaded first; if that load reports failure, the responses are not
            // requested and no event is sent.
            val isTaskSaved = getManualTasksUseCase.execute(linkedTask)
            if (!isTaskSaved) return@launch

            // Loads up to SIZE_LIST_RESPONSE responses from page PAGE_FOR_ONE_TASK, with no status
            // or search narrowing. The task opens only when both loads report success.
            val areResponsesSaved = getResponseTasksUseCase.execute(
                taskId = linkedTask,
                pageSize = SIZE_LIST_RESPONSE,
                pageIndex = PAGE_FOR_ONE_TASK,
                status = null,
                search = null,
            )
            if (!areResponsesSaved) return@launch

            _events.trySend(
                ListTaskUserScreenEvent.OpenOldTask(linkedTask),
            )
        }
    }

    private fun processInput(input: ListTaskUserInput.DeleteOneFilter) {
        viewModelScope.launch(dispatcher) {
            // Tags with a DAO-specific clear call are handled directly. Every other tag is taken
            // to be a task-type chip and is removed from the stored type list by its text. The
            // overdue chip is cleared through toggleOverdue.
            when (input.filter) {
                TagFilters.NAME_TAG -> filterDao.saveName(null, codeUserRoleTabs)
                TagFilters.EXECUTOR_TAG -> filterDao.setExecutor(null, codeUserRoleTabs)
                TagFilters.OBSERVER_TAG -> filterDao.setObserver(null, codeUserRoleTabs)
                TagFilters.AUTHOR_TAG -> filterDao.setAuthor(null, codeUserRoleTabs)
                TagFilters.CREATE_DATE_TAG -> filterDao.deleteDateCreate(codeUserRoleTabs)
                TagFilters.DEADLINE_DATE_TAG -> filterDao.deleteDateDeadline(codeUserRoleTabs)
                TagFilters.GROUP_TAG -> filterDao.deleteGrouped(codeUserRoleTabs)
                TagFilters.URGENT_TAG -> filterDao.deleteUrgency(codeUserRoleTabs)
                TagFilters.OVERDUE_TAG -> filterDao.toggleOverdue(codeUserRoleTabs)
                TagFilters.FINISH_TAG -> filterDao.deleteFinish(codeUserRoleTabs)
                TagFilters.NOT_FINISH_TAG -> filterDao.deleteNotFinishTask(codeUserRoleTabs)
                else -> setTypeTask(input.filter.text)
            }
        }
    }

    /**
     * The current row is read first because overdue and urgency are set relative to their stored
     * values.
     */
    private fun processInput(input: ListTaskUserInput.SaveOneFilter) {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(codeUserRoleTabs)
            when (input.filter) {
                TagFilters.OVERDUE_TAG -> {
                    // Overdue goes from null to true, true to null, and false to true, so repeated
                    // taps alternate between true and null.
                    val newOverdueValue = when {
                        task?.overdue == null -> true // если null, делаем true
                        task.overdue == true -> null  // если true, делаем null
                        else -> !task.overdue!!  // если false, делаем true
                    }
                    filterDao.saveOverdue(codeUserRoleTabs, newOverdueValue)
                }
                // Urgency becomes true only when it is null; any stored value, true or false, is
                // reset to null.
                TagFilters.URGENT_TAG ->
                    filterDao.saveUrgency(codeUserRoleTabs, if (task?.urgent == null) true else null)
                // Selecting the finish chip calls deleteFinish, the same call the delete path uses
                // for that tag.
                TagFilters.FINISH_TAG -> filterDao.deleteFinish(codeUserRoleTabs)
                // Only the overdue, urgent, finish and my-responsibility tags react to selection;
                // other tags fall through to the empty branch.
                TagFilters.MY_RESPONSIBILITY_TAG -> filterDao.toggleMyResponsibility(codeUserRoleTabs)
                else -> {
                    // do nothing
                }
            }
        }
    }
    
    private fun setTypeTask(type: String) {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(codeUserRoleTabs)
            // A single stored type clears the whole type filter to null. Otherwise the matching
            // entry is removed, e.g. "A,B,C" minus B becomes "A,C". A null stored list saves ""
            // instead of null.
            if (task?.typeTask?.split(",")?.size == 1) {
                filterDao.saveTypeTask(null, codeUserRoleTabs)
            } else {
                filterDao.saveTypeTask(
                    task?.typeTask?.split(",")?.filterNot { it == type }?.joinToString(",") ?: "",
                    codeUserRoleTabs,
                )
            }
        }
    }

    /**
     * Resets every filter for this tab in one DAO call and restores the CREATE_TASK_DESC sort, the
     * same sort createFilter writes.
     */
    private fun processInput(input: ListTaskUserInput.DeleteFilter) {
        viewModelScope.launch(dispatcher) {
            val defaultSortId = SimpleTaskFilter.CREATE_TASK_DESC.id
            filterDao.deleteAllFilter(
                usersRoleTabs = codeUserRoleTabs, true,
                sortId = defaultSortId,
            )
        }
    }

    /**
     * The search text is stored as the name filter, so the list changes only through the resulting
     * filter-flow emission.
     */
    private fun processInput(input: ListTaskUserInput.SaveSearch) {
        viewModelScope.launch(dispatcher) {
            filterDao.saveName(input.name, codeUserRoleTabs)
        }
    }

    /**
     * Writes the default filter: a creation range from midnight 30 days ago to the end of today
     * and the CREATE_TASK_DESC sort. It also sets finishTask on, notFinishTask off and overdue
     * null, and turns myResponsibility on only for ROLE_REG_MANAGER users.
     */
    private fun createFilter() {
        viewModelScope.launch(dispatcher) {
            val task = FilterTask(
                isAuthor = codeUserRoleTabs,
                createDateFrom = getDate30DaysAgo(),
                createDateTo = getDateTodayTo(),
                sort = SimpleTaskFilter.CREATE_TASK_DESC.id.toInt(),
                finishTask = true,
                notFinishTask = false,
                myResponsibility = isRegManager(),
                overdue = null  // По умолчанию показываем все задачи
            )
            filterDao.updateTask(task)
        }
    }

    /**
     * Returns today's last millisecond in local time, 23:59:59.999, as epoch milliseconds, so the
     * range covers all of today.
     */
    private fun getDateTodayTo() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.time.time

    /**
     * Calendar.add rolls over month and year boundaries, and the time is then reset to
     * 00:00:00.000 local time. For example, a call at 14:05 gives midnight of the day 30 days
     * earlier.
     */
    private fun getDate30DaysAgo() = Calendar.getInstance().apply {
        add(Calendar.DATE, -30)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time.time

    @Suppress("CyclomaticComplexMethod")
    private fun mapperFilter(task: FilterTask): FilterTaskUI {
        val list: MutableList<FilterUI> = mutableListOf()
        list.add(FilterUI(task.taskStatus, TagFilters.TASK_STATUS_TAG, true))
        list.add(FilterUI(task.name, TagFilters.NAME_TAG, true))
        list.add(FilterUI(task.author, TagFilters.AUTHOR_TAG, true))
        list.add(FilterUI(task.executor, TagFilters.EXECUTOR_TAG, true))
        list.add(FilterUI(task.observer, TagFilters.OBSERVER_TAG, true))
        list.add(FilterUI(task.executorLevels, TagFilters.EXECUTOR_LEVEL_TAG, true))

        task.createDateFrom?.let {
            val dateFrom = DateUtil.getStringDate(it)
            // A missing end date is passed to DateUtil as -1 rather than skipped.
            val dateTo = DateUtil.getStringDate(task.createDateTo ?: -1)

            // The comparison is on the formatted text, not the raw milliseconds, so a range
            // starting and ending on the same day collapses to a single date.
            if (dateFrom != dateTo) {
                list.add(FilterUI(" $dateFrom - $dateTo", TagFilters.CREATE_DATE_TAG, true))
            } else {
                list.add(FilterUI(" $dateTo", TagFilters.CREATE_DATE_TAG, true))
            }
        }
        task.deadlineDateFrom?.let {
            val dateFrom = DateUtil.getStringDate(it)
            val dateTo = DateUtil.getStringDate(task.deadlineDateTo ?: -1)

            if (dateFrom != dateTo) {
                list.add(
                    FilterUI(
                        " $dateFrom - $dateTo",
                        TagFilters.DEADLINE_DATE_TAG, true
                    ),
                )
            } else {
                list.add(FilterUI(" $dateTo", TagFilters.DEADLINE_DATE_TAG, true))
            }
        }
        // Entries equal to the literal text "null" are skipped. A type string that TagConverter
        // does not recognise still gets a chip, tagged OPEN_TASK_TAG.
        task.typeTask?.split(",")?.forEach {
            if (it != "null") {
                val type = TagConverter.toTag(it) ?: TagFilters.OPEN_TASK_TAG
                list.add(FilterUI(it, type, true))
            }
        }

        // The group chip is always built, but the filter below removes it unless grouped is true.
        list.add(FilterUI(TagFilters.GROUP_TAG.text, TagFilters.GROUP_TAG, task.grouped == true))
        // The my-responsibility chip appears only for ROLE_REG_MANAGER users, the same users for
        // whom createFilter turns that flag on.
        if (isRegManager()) {
            list.add(FilterUI(TagFilters.MY_RESPONSIBILITY_TAG.text, TagFilters.MY_RESPONSIBILITY_TAG, task.myResponsibility, false))
        }
        list.add(FilterUI(TagFilters.OVERDUE_TAG.text, TagFilters.OVERDUE_TAG, task.overdue == true, false))
        list.add(FilterUI(TagFilters.URGENT_TAG.text, TagFilters.URGENT_TAG, task.urgent == true, false))
        list.add(FilterUI(TagFilters.FINISH_TAG.text, TagFilters.FINISH_TAG, task.finishTask == true, false))

        // Chips whose name is null or empty are dropped, which removes unset text filters. The
        // group chip is also removed when it is not selected.
        val filterList =
            list.filter { it.name != "" && it.name != null }
                .filterNot { it.tag == TagFilters.GROUP_TAG && !it.isSelected }
        val sort = getSort(task.sort)
        // countSort counts the chips that survived filtering and are selected. Text chips are
        // built selected, so each one present counts, while flag chips count only when their value
        // is true.
        return FilterTaskUI(
            filterText = filterList.toList(),
            sortQuickImage = sort.imageSort,
            sortQuick = sort.name,
            countSort = filterList.filter { it.isSelected }.size,
            isVisibleDeleteButton = list.isNotEmpty(),
            idSort = sort.id.toInt(),
        )
    }

    /**
     * Turns the stored sort id into the query name the paging request uses, comparing ids as Int.
     * A null or unknown id falls back to FINISH_TASK_ASC.
     */
    private fun getSortFilter(integer: Int?): String =
        SimpleTaskFilter.entries.firstOrNull { it.id.toInt() == integer }?.queryName
            ?: SimpleTaskFilter.FINISH_TASK_ASC.queryName

    /**
     * Maps the stored sort id to its label and arrow icon. Each sort field shares one string, and
     * the _ASC and _DESC variants differ only in the icon. Null or unrecognised ids display as
     * deadline ascending.
     */
    private fun getSort(integer: Int?): FilterSort {
        return when (SimpleTaskFilterConverter.toFilter(integer)) {
            SimpleTaskFilter.DEADLINE_ASC -> FilterSort(
                id = SimpleTaskFilter.DEADLINE_ASC.id,
                name = R.string.fpa_sort_by_deadline,
                imageSort = R.drawable.ic_sort_asc,
                false,
            )
            SimpleTaskFilter.DEADLINE_DESC -> FilterSort(
                id = SimpleTaskFilter.DEADLINE_DESC.id,
                name = R.string.fpa_sort_by_deadline,
                imageSort = R.drawable.ic_sort_desc,
                false,
            )
            SimpleTaskFilter.CREATE_TASK_ASC -> FilterSort(
                id = SimpleTaskFilter.CREATE_TASK_ASC.id,
                name = R.string.fpa_sort_by_creation_date,
                imageSort = R.drawable.ic_sort_asc,
                false,
            )
            SimpleTaskFilter.CREATE_TASK_DESC -> FilterSort(
                id = SimpleTaskFilter.CREATE_TASK_DESC.id,
                name = R.string.fpa_sort_by_creation_date,
                imageSort = R.drawable.ic_sort_desc,
                false,
            )
            SimpleTaskFilter.FINISH_TASK_ASC -> FilterSort(
                id = SimpleTaskFilter.FINISH_TASK_ASC.id,
                name = R.string.fpa_sort_by_finish_date,
                imageSort = R.drawable.ic_sort_asc,
                false,
            )
            SimpleTaskFilter.FINISH_TASK_DESC -> FilterSort(
                id = SimpleTaskFilter.FINISH_TASK_DESC.id,
                name = R.string.fpa_sort_by_finish_date,
                imageSort = R.drawable.ic_sort_desc,
                false,
            )
            else -> FilterSort(
                SimpleTaskFilter.DEADLINE_ASC.id,
                name = R.string.fpa_sort_by_deadline,
                imageSort = R.drawable.ic_sort_asc,
                false,
            )
        }
    }

    /**
     * Downloads the Excel export for taskId on Dispatchers.IO and writes it into the public
     * Downloads folder as "<taskId>.xls". FileOutputStream truncates, so any earlier file of that
     * name is replaced.
     */
    fun getExcel(taskId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val responseBody =
                exportChildTasksToExcelUseCase.execute(taskId, contentType = "application/vnd.ms-excel")

            // A null body skips the file work, and the elvis branch sends ErrorDownloadedExcel.
            responseBody?.let { body ->
                val fileName = "$taskId.xls"
                try {
                    // canonicalPath resolves the Downloads directory before the file name is
                    // appended.
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).canonicalPath,
                        fileName,
                    )
                    // Both URIs come from FileUtil. The !! on them below throws inside the try if
                    // either is null, so a missing URI ends in the error event.
                    val fileUri = FileUtil.getUriFromFile(context, file)
                    val folderCashExcel =
                        FileUtil.getUriFromFile(
                            context,
                            File(
                                Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS,
                                ).canonicalPath,
                            ),
                        )
                    // Bytes are copied in chunks of up to 1024. read returns -1 at the end of the
                    // stream, which ends the loop.
                    val fileReader = ByteArray(1024)
                    body.byteStream().use {
                        val fileOutputStream: OutputStream = BufferedOutputStream(FileOutputStream(file))
                        fileOutputStream.use {
                            while (true) {
                                val read: Int = body.byteStream().read(fileReader)
                                if (read == -1) {
                                    break
                                }
                                fileOutputStream.write(fileReader, 0, read)
                            }
                            fileOutputStream.flush()
                            body.byteStream().close()
                            fileOutputStream.close()
                        }
                    }
                    // The event carries the file URI, the file name and the URI of the Downloads
                    // folder itself.
                    _events.trySend(
                        ListTaskUserScreenEvent.DownloadedExcelEvent(fileUri!!, fileName, folderCashExcel!!),
                    )
                } catch (t: Exception) {
                    // Any Exception, including write failures and the null URI checks above,
                    // becomes the same error event.
                    _events.trySend(ListTaskUserScreenEvent.ErrorDownloadedExcel)
                }
            } ?: _events.trySend(ListTaskUserScreenEvent.ErrorDownloadedExcel)
        }
    }

    /**
     * A null role list counts as not having ROLE_REG_MANAGER.
     */
    private fun isRegManager(): Boolean {
        return appSettings.roles?.contains(ROLE_REG_MANAGER) == true
    }

    companion object {
        /**
         * Sent as the role value only on the author tab.
         */
        private const val AUTHOR_SORT = "AUTHOR"
        /**
         * The only page index read when loading responses for a linked task.
         */
        private const val PAGE_FOR_ONE_TASK = 0
        /**
         * Upper bound on responses loaded for a linked task before it is opened.
         */
        private const val SIZE_LIST_RESPONSE = 100
        /**
         * Role looked up in appSettings.roles to decide the my-responsibility chip and its default
         * value.
         */
        private const val ROLE_REG_MANAGER = "ROLE_REG_MANAGER"
    }
}
