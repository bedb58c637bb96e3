/*
 * Backs the online task-filter screen for one role tab, identified by codeUserRoleTabs, whose
 * filter row is kept through FilterTaskDao. Reads flow one way: the DAO's getFilter flow is mapped
 * by mapperFilter into OnlineFilterFragmentScreenState for the screen to collect. Writes go the
 * other way: each setter launches a coroutine on the injected dispatcher, usually reads the
 * current row with getTaskFilter, computes a new value and saves it, after which the DAO flow can
 * emit again. Executor, observer and author names are first kept in shared per-tab maps by the
 * save methods and reach the DAO only through setExecutor, setObserver, setAuthor or setAllNames.
 * Custom date ranges that fail validation are reported through the two error LiveData events and
 * are not saved.
 */
package ru.privitro.wrs.manualTasks.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.FilterTaskDao
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.toEvent
import ru.privitro.wrs.core.model.UsersRoleTabs
import ru.privitro.wrs.core.model.task.FilterTask
import ru.privitro.wrs.model.DatesFilterHelper
import ru.privitro.wrs.model.OnlineFilterFragmentScreenState
import ru.privitro.wrs.model.TaskDates
import ru.privitro.wrs.util.DateUtil

/**
 * codeUserRoleTabs is the key for every DAO call and every name-map lookup, so two instances built
 * with the same code share both the stored filter and the saved names. The dispatcher defaults to
 * Dispatchers.Default and can be swapped, for example for a test dispatcher.
 */
class ViewModelFilterOnline constructor(

    private val codeUserRoleTabs: Long,
    private val filterDao: FilterTaskDao,
    private val appSettings: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) :
    ViewModel() {

    companion object {
        /**
         * Role string looked up in appSettings.roles by init to decide whether the responsibility
         * option is shown.
         */
        private const val ROLE_REG_MANAGER = "ROLE_REG_MANAGER"
        /**
         * These names live in the companion object and outlive any single ViewModel. They are kept
         * per role tab, so a name saved on one tab is used only as that tab's fallback.
         */
        private val nameExecutorLocal = ConcurrentHashMap<Long, String>()
        private val nameObserverLocal = ConcurrentHashMap<Long, String>()
        private val nameAuthorLocal = ConcurrentHashMap<Long, String>()

    }

    /**
     * Each payload pairs a formatted date string with a flag: true when posted by
     * setDateOtherFrom, false when posted by setDateOtherTo. The Event wrapper lets an observer
     * react to one error once.
     */
    private val _errorCreateDateEvent = MutableLiveData<Event<Pair<String, Boolean>>>()
    val errorCreateDateEvent: LiveData<Event<Pair<String, Boolean>>>
        get() = _errorCreateDateEvent

    private val _errorDeadlineDateEvent = MutableLiveData<Event<Pair<String, Boolean>>>()
    val errorDeadlineDateEvent: LiveData<Event<Pair<String, Boolean>>>
        get() = _errorDeadlineDateEvent

    /**
     * Every emission of the tab's filter row, including null when the DAO returns none, is turned
     * into a full screen state by mapperFilter.
     */
    val filter: Flow<OnlineFilterFragmentScreenState> =
        filterDao.getFilter(codeUserRoleTabs).map { mapperFilter(it) }

    private val _isVisibleResponsibility = MutableStateFlow(false)
    val isVisibleResponsibility: StateFlow<Boolean> = _isVisibleResponsibility

    /**
     * Kotlin binds ?: tighter than &&, so this reads as (roles contain ROLE_REG_MANAGER, or false
     * when roles is null) and the tab is not the EXECUTOR tab.
     */
    init {
        _isVisibleResponsibility.value =
            appSettings.roles?.contains(ROLE_REG_MANAGER) ?: false &&
                    (codeUserRoleTabs != UsersRoleTabs.EXECUTOR.code)
    }

    /**
     * These three methods only record a name in memory for this tab; nothing is written to the DAO
     * until one of the matching set methods runs.
     */
    fun saveNameExecutor(nameExecutor: String) {
        nameExecutorLocal[codeUserRoleTabs] = nameExecutor
    }

    fun saveNameObserver(nameObserver: String) {
        nameObserverLocal[codeUserRoleTabs] = nameObserver
    }

    fun saveNameAuthor(nameAuthor: String) {
        nameAuthorLocal[codeUserRoleTabs] = nameAuthor
    }

    /**
     * A null task gives a state with all flags false or null, today's date as both start strings,
     * null end strings, and names taken from the per-tab maps.
     */
    private fun mapperFilter(task: FilterTask?): OnlineFilterFragmentScreenState {
        val sDataCreate = formatDate(task?.createDateFrom, task?.createDateTo)
        // formatDate joins two dates with "-", so a two-part split gives separate from and to
        // strings; a single piece is used as the from value and to stays null. For example "A-B"
        // yields from "A" and to "B", while "A" yields from "A" and to null.
        val sDataCreateFrom =
            if (sDataCreate.split("-").size > 1) sDataCreate.split("-").first() else sDataCreate
        val sDataCreateTo =
            if (sDataCreate.split("-").size > 1) sDataCreate.split("-")[1] else null

        val sDataDeadline = formatDate(task?.deadlineDateFrom, task?.deadlineDateTo)
        val sDataDeadlineFrom =
            if (sDataDeadline.split("-").size > 1) sDataDeadline.split("-").first() else sDataDeadline
        val sDataDeadlineTo =
            if (sDataDeadline.split("-").size > 1) sDataDeadline.split("-")[1] else null

        return OnlineFilterFragmentScreenState(
            urgency = task?.urgent ?: false,
            overdue = task?.overdue,

            deadlineToday = task != null && task.deadlineDateFrom != null && task.deadlineDateTo != null
                    && isDateToday(task.deadlineDateFrom!!, task.deadlineDateTo!!),

            deadlineTomorrow = task != null && task.deadlineDateFrom != null && task.deadlineDateTo != null
                    && isDateTomorrow(task.deadlineDateFrom!!, task.deadlineDateTo!!),

            deadlineOther = task != null && task.deadlineDateFrom != null && task.deadlineDateTo != null
                    && isDateOther(task.deadlineDateFrom!!, task.deadlineDateTo!!),

            deadlineTimeFrom = sDataDeadlineFrom,
            deadlineTimeTo = sDataDeadlineTo,

            createToday = task != null && task.createDateFrom != null && task.createDateTo != null
                    && isDateToday(task.createDateFrom!!, task.createDateTo!!),

            createYesterday = task != null && task.createDateFrom != null && task.createDateTo != null
                    && isDateYesterday(task.createDateFrom!!, task.createDateTo!!),

            createOther = task != null && task.createDateFrom != null && task.createDateTo != null
                    && isDateOtherCreated(task.createDateFrom!!, task.createDateTo!!),

            createTimeFrom = sDataCreateFrom,
            createTimeTo = sDataCreateTo,
            taskCompleted = task?.finishTask,
            taskNotCompleted = task?.notFinishTask,

            typeTask = task?.typeTask?.split(",")?.filter { it != "null" } ?: emptyList(),
            executor = task?.executor ?: nameExecutorLocal[codeUserRoleTabs],
            observer = task?.observer ?: nameObserverLocal[codeUserRoleTabs],

            grouped = task?.grouped ?: false,

            author = task?.author ?: nameAuthorLocal[codeUserRoleTabs],
            isNotFranchise = !appSettings.isFranchise,
            myObject = task?.myResponsibility ?: false

        )
    }

    /**
     * Date equality compares exact milliseconds, so a stored range matches only if it was saved
     * from these same DatesFilterHelper values, as setDate does.
     */
    private fun isDateToday(dateFrom: Long, dateTo: Long): Boolean {
        return (Date(dateFrom) == DatesFilterHelper.getDateToday())
                && (Date(dateTo) == DatesFilterHelper.getDateTodayTo())
    }

    private fun isDateTomorrow(dateFrom: Long, dateTo: Long): Boolean {
        return (Date(dateFrom) == DatesFilterHelper.getDateTomorrow())
                && (Date(dateTo) == DatesFilterHelper.getDateTomorrowTo())
    }

    private fun isDateYesterday(dateFrom: Long, dateTo: Long): Boolean {
        return (Date(dateFrom) == DatesFilterHelper.getDateYesterdayFrom())
                && (Date(dateTo) == DatesFilterHelper.getDateYesterdayTo())
    }

    /**
     * Created ranges use yesterday as their second preset, while deadline ranges use tomorrow in
     * isDateOther.
     */
    private fun isDateOtherCreated(dateFrom: Long, dateTo: Long): Boolean {
        return !isDateToday(dateFrom, dateTo) && !isDateYesterday(dateFrom, dateTo)
    }

    private fun isDateOther(dateFrom: Long, dateTo: Long): Boolean {
        return !isDateToday(dateFrom, dateTo) && !isDateTomorrow(dateFrom, dateTo)
    }

    /**
     * Toggles urgency: a stored true becomes false, and false or null becomes true.
     */
    fun setUrgency() {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(codeUserRoleTabs)
            val newValue = task?.urgent != true
            filterDao.saveUrgency(codeUserRoleTabs, newValue)
        }
    }

    /**
     * Cycles between states differently: a null urgency is saved as false, and any non-null value
     * is reset to null.
     */
    fun setUrgencyAll() {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(codeUserRoleTabs)
            val newValue = if (task?.urgent == null) false else null
            filterDao.saveUrgency(codeUserRoleTabs, newValue)
        }
    }

    /**
     * Always clears the overdue setting to null without reading the row.
     */
    fun setOverdueAll() {
        viewModelScope.launch(dispatcher) {
            filterDao.saveOverdue(codeUserRoleTabs, null)
        }
    }

    /**
     * Toggles between true and null; a stored false or null becomes true.
     */
    fun setOverdue() {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(codeUserRoleTabs)
            val newValue = if (task?.overdue == true) null else true
            filterDao.saveOverdue(codeUserRoleTabs, newValue)
        }
    }

    /**
     * The value written here and in saveNotFinishTask is decided by the DAO, which receives only
     * the tab code.
     */
    fun setCompleted() {
        viewModelScope.launch(dispatcher) {
            filterDao.saveFinish(codeUserRoleTabs)
        }
    }

    fun saveNotFinishTask() {
        viewModelScope.launch(dispatcher) {
            filterDao.saveNotFinishTask(codeUserRoleTabs)
        }
    }

    /**
     * Toggles grouping: stored true becomes false, and false or null becomes true.
     */
    fun setGrouped() {
        viewModelScope.launch(dispatcher) {
            val task = filterDao.getTaskFilter(codeUserRoleTabs)
            val newValue = task?.grouped != true
            filterDao.saveGrouped(codeUserRoleTabs, newValue)
        }
    }

    /**
     * Does nothing when no executor name was saved for this tab; setObserver and setAuthor follow
     * the same rule.
     */
    fun setExecutor() {
        viewModelScope.launch(dispatcher) {
            val nameExecutor = nameExecutorLocal[codeUserRoleTabs] ?: return@launch
            filterDao.setExecutor(nameExecutor, codeUserRoleTabs)
        }
    }

    /**
     * Writes each saved name independently, so missing names are skipped and the rest are still
     * written.
     */
    fun setAllNames() {
        viewModelScope.launch(dispatcher) {
            nameExecutorLocal[codeUserRoleTabs]?.let {
                filterDao.setExecutor(it, codeUserRoleTabs)
            }
            nameAuthorLocal[codeUserRoleTabs]?.let {
                filterDao.setAuthor(it, codeUserRoleTabs)
            }
            nameObserverLocal[codeUserRoleTabs]?.let {
                filterDao.setObserver(it, codeUserRoleTabs)
            }
        }
    }

    fun setObserver() {
        viewModelScope.launch(dispatcher) {
            val nameObserver = nameObserverLocal[codeUserRoleTabs] ?: return@launch
            filterDao.setObserver(nameObserver, codeUserRoleTabs)
        }
    }

    fun setAuthor() {
        viewModelScope.launch(dispatcher) {
            val nameAuthor = nameAuthorLocal[codeUserRoleTabs] ?: return@launch
            filterDao.setAuthor(nameAuthor, codeUserRoleTabs)
        }
    }

    fun setTypeTask(type: String) {
        viewModelScope.launch(dispatcher) {
            val typesTask = filterDao.getTaskFilter(codeUserRoleTabs)?.typeTask
            if (typesTask != null && typesTask.split(",").contains(type)) {
                // The stored entries are split on commas and only exact matches are dropped. For
                // example, "null,A,B" with type "A" becomes "null,B".
                val newTypes: String = typesTask.split(",").filter { it != type }.joinToString(",")
                filterDao.saveTypeTask(newTypes, codeUserRoleTabs)
            } else {
                // When no types are stored, typesTask is null and the template gives "null,A" for
                // type "A"; mapperFilter drops that "null" entry.
                val newTypes: String = typesTask + "," + type
                filterDao.saveTypeTask(newTypes, codeUserRoleTabs)
            }
        }
    }

    fun setMyResponsibility() {
        viewModelScope.launch(dispatcher) {
            filterDao.toggleMyResponsibility(codeUserRoleTabs)
        }
    }

    /**
     * The row is read twice, once for each end value, before the chosen preset is compared.
     */
    fun setDate(date: TaskDates, isDeadline: Boolean) {
        viewModelScope.launch(dispatcher) {
            val dateDeadlineTo = filterDao.getTaskFilter(codeUserRoleTabs)?.deadlineDateTo
            val dateCreateTo = filterDao.getTaskFilter(codeUserRoleTabs)?.createDateTo
            when (date) {
                TaskDates.Today -> {
                    val dateFrom = DatesFilterHelper.getDateToday().time
                    val dateTo = DatesFilterHelper.getDateTodayTo().time

                    if (isDeadline) {
                        // Only the stored end is compared: if it equals the preset end, the range
                        // is deleted, so a second tap on the same preset clears it; any other
                        // state replaces both bounds.
                        if (dateDeadlineTo == null || dateDeadlineTo != dateTo)
                            filterDao.setDateDeadlineDates(dateFrom, dateTo, codeUserRoleTabs)
                        else filterDao.deleteDateDeadline(
                            codeUserRoleTabs
                        )
                    } else {
                        if (dateCreateTo == null || dateCreateTo != dateTo)
                            filterDao.setDateCreateDates(dateFrom, dateTo, codeUserRoleTabs)
                        else filterDao.deleteDateCreate(codeUserRoleTabs)
                    }
                }
                TaskDates.Tomorrow -> {
                    val dateFrom = DatesFilterHelper.getDateTomorrow().time
                    val dateTo = DatesFilterHelper.getDateTomorrowTo().time

                    if (isDeadline) {
                        if (dateDeadlineTo == null || dateDeadlineTo != dateTo)
                            filterDao.setDateDeadlineDates(dateFrom, dateTo, codeUserRoleTabs)
                        else filterDao.deleteDateDeadline(codeUserRoleTabs)
                    } else {
                        if (dateCreateTo == null || dateCreateTo != dateTo)
                            filterDao.setDateCreateDates(dateFrom, dateTo, codeUserRoleTabs)
                        else filterDao.deleteDateCreate(codeUserRoleTabs)
                    }
                }
                TaskDates.Yesterday -> {
                    val dateFrom = DatesFilterHelper.getDateYesterdayFrom().time
                    val dateTo = DatesFilterHelper.getDateYesterdayTo().time

                    if (isDeadline) {
                        if (dateDeadlineTo == null || dateDeadlineTo != dateTo)
                            filterDao.setDateDeadlineDates(dateFrom, dateTo, codeUserRoleTabs)
                        else filterDao.deleteDateDeadline(codeUserRoleTabs)
                    } else {
                        if (dateCreateTo == null || dateCreateTo != dateTo)
                            filterDao.setDateCreateDates(dateFrom, dateTo, codeUserRoleTabs)
                        else filterDao.deleteDateCreate(codeUserRoleTabs)
                    }
                }
                // Custom ranges are set through setDateOtherFrom and setDateOtherTo instead.
                TaskDates.Other -> {}
            }
        }
    }

    /**
     * Sets only the start of a custom range and keeps the stored end, using
     * DatesFilterHelper.getDateTodayTo() when no end is stored.
     */
    fun setDateOtherFrom(createdFrom: Long, isDeadline: Boolean) {
        viewModelScope.launch(dispatcher) {
            val taskFilter = filterDao.getTaskFilter(codeUserRoleTabs)

            if (isDeadline) {
                val deadlineDateTo =
                    taskFilter?.deadlineDateTo ?: DatesFilterHelper.getDateTodayTo().time
                // A start after the end is rejected, and nothing is saved. For example, a start of
                // 200 against an end of 100 posts an error carrying the formatted end with flag
                // true.
                if (createdFrom > deadlineDateTo) {
                    // postValue is used because this runs on the background dispatcher, not the
                    // main thread.
                    _errorDeadlineDateEvent.postValue(
                        Pair(
                            DateUtil.getStringDate(deadlineDateTo),
                            true
                        ).toEvent()
                    )
                } else {
                    filterDao.setDateDeadlineDates(createdFrom, deadlineDateTo, codeUserRoleTabs)
                }
            } else {
                val createDateTo = taskFilter?.createDateTo ?: DatesFilterHelper.getDateTodayTo().time
                if (createdFrom > createDateTo) {
                    _errorCreateDateEvent.postValue(
                        Pair(
                            DateUtil.getStringDate(createDateTo),
                            true
                        ).toEvent()
                    )
                } else {
                    filterDao.setDateCreateDates(createdFrom, createDateTo, codeUserRoleTabs)
                }
            }
        }
    }

    /**
     * Sets only the end of a custom range and keeps the stored start, using
     * DatesFilterHelper.getDateToday() when no start is stored.
     */
    fun setDateOtherTo(createdTo: Long, isDeadline: Boolean) {
        viewModelScope.launch(dispatcher) {
            // The value saved as the end is the one returned by getCustomDate, while the check
            // below uses the raw createdTo.
            val deadlineTo = (DatesFilterHelper.getCustomDate(createdTo)).time

            val taskFilter = filterDao.getTaskFilter(codeUserRoleTabs)

            if (isDeadline) {
                val deadlineDateFrom =
                    taskFilter?.deadlineDateFrom ?: DatesFilterHelper.getDateToday().time
                // An end before the start is rejected, posting the formatted start with flag false
                // and saving nothing.
                if (createdTo < deadlineDateFrom) {
                    _errorDeadlineDateEvent.postValue(
                        Pair(
                            DateUtil.getStringDate(
                                deadlineDateFrom
                            ), false
                        ).toEvent()
                    )
                } else {
                    filterDao.setDateDeadlineDates(deadlineDateFrom, deadlineTo, codeUserRoleTabs)
                }
            } else {
                val createDateFrom = taskFilter?.createDateFrom ?: DatesFilterHelper.getDateToday().time
                if (createdTo < createDateFrom) {
                    _errorCreateDateEvent.postValue(
                        Pair(
                            DateUtil.getStringDate(
                                createDateFrom
                            ), false
                        ).toEvent()
                    )
                } else {
                    filterDao.setDateCreateDates(createDateFrom, deadlineTo, codeUserRoleTabs)
                }
            }
        }
    }

    /**
     * Covers four cases: with no bounds it returns the current date, with one bound that bound's
     * date, and with both bounds "from-to", which mapperFilter splits on "-" again.
     */
    private fun formatDate(dateFrom: Long?, dateTo: Long?): String {
        return if (dateFrom == null && dateTo == null) {
            DateUtil.getDateToStringDate(Calendar.getInstance().time)!!
        } else if (dateFrom != null && dateTo == null) DateUtil.getStringDate(dateFrom)!!
        else if (dateFrom == null && dateTo != null) DateUtil.getStringDate(dateTo)!!
        else "${DateUtil.getStringDate(dateFrom!!)}-${DateUtil.getStringDate(dateTo!!)}"
    }

}
