/*
 * Backs the scheduler calendar screen: it loads task and checklist day events into a per-day map,
 * works out the visible month title, and decides whether the create button should appear for a
 * chosen day. State goes out through a StateFlow whose value is replaced by a new
 * SchedulerScreenState on each update, and one-off navigation and dialog requests go through an
 * unbounded channel. A click on a checklist in the PLANNING status creates a
 * StartChecklistController, whose location callback leads into the geo check and then into
 * starting the checklist. Gesture callbacks turn vertical swipes into collapse and expand events
 * for the calendar.
 */
package ru.privitro.wrs.scheduler.presentation.viewmodel

import android.gesture.GestureOverlayView
import android.location.Location
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.location.LocationManager
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.net.State
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate
import ru.privitro.wrs.core.ui.ErrorMessage
import ru.privitro.wrs.data.ChecklistRepo
import ru.privitro.wrs.data.RightRepo
import ru.privitro.wrs.listeners.ProgressListener
import ru.privitro.wrs.scheduler.domain.model.DayEvent
import ru.privitro.wrs.scheduler.domain.model.DayEventTask
import ru.privitro.wrs.scheduler.domain.usecases.GetChecklistDayEventsUseCase
import ru.privitro.wrs.scheduler.domain.usecases.GetTaskDayEventsUseCase
import ru.privitro.wrs.scheduler.domain.usecases.UpdateTaskTemplatesUseCase
import ru.privitro.wrs.scheduler.presentation.intent.SchedulerIntent
import ru.privitro.wrs.scheduler.presentation.state.SchedulerScreenEvent
import ru.privitro.wrs.scheduler.presentation.state.SchedulerScreenState
import ru.privitro.wrs.scheduler.presentation.state.TaskType
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.uc.PlanningRules
import ru.privitro.wrs.ui.list.StartChecklistController
import ru.privitro.wrs.util.CheckLocationUtil
import ru.privitro.wrs.util.DateUtil

class SchedulerViewModel(
    private val appSettings: AppSettings,
    private val systemPropertyRepository: SystemPropertyRepository,
    private val updateTaskTemplatesUseCase: UpdateTaskTemplatesUseCase,
    private val getChecklistDayEventsUseCase: GetChecklistDayEventsUseCase,
    private val getTaskDayEventsUseCase: GetTaskDayEventsUseCase,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), GestureOverlayView.OnGestureListener {

    /**
     * Each update assigns a whole new SchedulerScreenState, so any field not passed in that update
     * falls back to its default.
     */
    private val _screenState =
        MutableStateFlow(SchedulerScreenState())
    val screenState = _screenState

    /**
     * With unlimited capacity, events are buffered until a collector takes them, so the trySend
     * calls elsewhere do not drop events when no collector is waiting at that moment.
     */
    private val _events = Channel<SchedulerScreenEvent>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to only one collector, so an event is handled once even if
     * several collectors are active.
     */
    val events: Flow<SchedulerScreenEvent> = _events.receiveAsFlow()
    /**
     * Guards eventHashMap between the rebuild in initialLoad, which runs on the IO dispatcher, and
     * the read in onDateSelected.
     */
    private val eventMutex = Mutex()

    private var controller: StartChecklistController? = null
    private var templates = mutableListOf<TaskTemplate>()
    /**
     * Keys are calendar days; each list is kept sorted by shopId in descending order after
     * initialLoad.
     */
    private val eventHashMap = LinkedHashMap<CalendarDay, MutableList<DayEvent>>()
    private val dateUtil = DateUtil()

    /**
     * "LLLL" gives the standalone full month name in the default locale; this is used for the
     * month titles.
     */
    var monthFormat = SimpleDateFormat("LLLL", Locale.getDefault())
    var justDayFormat = SimpleDateFormat("dd", Locale.getDefault())

    private var savedCalendarDay: CalendarDay? = null
    /**
     * Zero or less means no day is saved, and getInitialDay then falls back to the current time.
     */
    private var savedTargetDate: Long = 0
    private var calendarMode = CalendarMode.MONTHS
    /**
     * Start point of the current gesture; onGestureEnded resets both to zero.
     */
    private var x = 0f
    private var y = 0f
    private var animationStarted = false
    var collapsed = false
    var canScrollDown = false
    /**
     * Set to zero when a gesture starts and incremented when it ends, so only the first end after
     * each start can collapse or expand the calendar.
     */
    private var countAction = 0

    init {
        viewModelScope.launch {
            updateTaskTemplatesUseCase.execute()
        }
    }

    /**
     * Any event that is a DayEventTask opens a task screen; every other DayEvent takes the
     * checklist path, which needs the activity and fragment to start a checklist.
     */
    fun handleIntent(schedulerIntent: SchedulerIntent) {
        when (schedulerIntent) {
            SchedulerIntent.LoadInitial -> initialLoad()
            is SchedulerIntent.DayEventClicked -> {
                if (schedulerIntent.dayEvent is DayEventTask) {
                    taskClicked(schedulerIntent.dayEvent)
                } else {
                    checkListClicked(schedulerIntent.dayEvent, schedulerIntent.activity, schedulerIntent.fragment)
                }
            }
        }
    }

    /**
     * Order matters: the month title is read from the old savedTargetDate before getInitialDay
     * fixes the day and savedTargetDate is overwritten with that day's upper bound.
     */
    private fun initialLoad() {
        _screenState.value = SchedulerScreenState(isLoading = true)

        viewModelScope.launch(dispatcher) {

            // Sends the stored mode so the calendar is restored to the last mode passed to
            // onCalendarModeChanged.
            _events.send(SchedulerScreenEvent.UpdateCalendarMode(calendarMode))

            val days = LinkedHashSet<CalendarDay>()
            eventMutex.withLock {
                eventHashMap.clear()
                // A failed use case result counts as an empty list, so one failing source still
                // lets the other's events load.
                getTaskDayEventsUseCase.execute().getOrDefault(emptyList()).forEach {
                    addEvent(it, days)
                }
                getChecklistDayEventsUseCase.execute().getOrDefault(emptyList()).forEach {
                    addEvent(it, days)
                }

                // Each list is sorted by shopId in descending order; for example, shopIds 3, 9, 5
                // become 9, 5, 3. The result goes back into the same list, so the list objects in
                // the map stay the same.
                eventHashMap.forEach { (_, events) ->
                    events.sortedWith { o1: DayEvent, o2: DayEvent -> o2.shopId.compareTo(o1.shopId) }
                        .apply {
                            events.clear()
                            events.addAll(this)
                        }
                }
            }
            templates.clear()
            // The list is replaced by the list held in TaskDb, so onFabClicked and
            // onCreateTemplateTaskSelected see the templates stored there.
            templates = TaskDb.getInstance().taskTemplates

            val calendar = Calendar.getInstance()
            if (savedTargetDate > 0) {
                calendar.timeInMillis = savedTargetDate
            }
            val currentMonthTitle = monthFormat.format(calendar.time).run {
                // Upper-cases only the first letter; for example, "march" becomes "March".
                substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
            }
            val initialDay = getInitialDay()
            savedCalendarDay = initialDay
            savedTargetDate = dateUtil.getUpperDateBound(initialDay.year, initialDay.month, initialDay.day)

            val events = eventHashMap[initialDay]
            _screenState.value = SchedulerScreenState(
                isLoading = false,
                showEmptyMessage = events.isNullOrEmpty(),
                shouldShowFab = shouldShowFab(initialDay),
                dayEvents = events,
                days = days,
                monthName = currentMonthTitle,
                selectedDate = initialDay
            )
        }
    }

    /**
     * A null day stores 0 as the target date, and the state then shows an empty list with no
     * create button.
     */
    fun onDateSelected(day: CalendarDay?) {

        savedCalendarDay = day
        savedTargetDate = getDateTargetDate(day)

        viewModelScope.launch {
            val events = eventMutex.withLock { eventHashMap[day] } ?: emptyList()
            _screenState.value = SchedulerScreenState(
                showEmptyMessage = events.isEmpty(),
                shouldShowFab = shouldShowFab(day),
                dayEvents = events,
                selectedDate = day
            )
        }
    }

    /**
     * isRouted chooses between the routed task screen and the plain task screen; both get the
     * event id.
     */
    private fun taskClicked(event: DayEvent) {
        if (event.isRouted) {
            _events.trySend(SchedulerScreenEvent.NavigateToRoutedTask(event.id))
        } else {
            _events.trySend(SchedulerScreenEvent.NavigateToTask(event.id))
        }
    }

    private fun getDateTargetDate(day: CalendarDay?): Long {
        if (day == null) return 0

        return dateUtil.getUpperDateBound(day.year, day.month, day.day)
    }

    /**
     * The create button is shown if the user has the create-task right and the day is today or
     * later, or if a supervisor or curator may plan that day under PlanningRules.
     */
    fun shouldShowFab(day: CalendarDay?): Boolean {
        if (day == null) return false

        val canCreateTask = RightRepo.shouldShowCreateTaskFab(appSettings) &&
                !day.isBefore(CalendarDay.from(Calendar.getInstance()))

        val canPlan = (UserRole.isSupervisor(appSettings) || UserRole.isCurator(appSettings))
                && PlanningRules().isDayAvailableForPlanning(day.calendar, UserRole.isInspector(appSettings))

        return canCreateTask || canPlan
    }


    /**
     * Returns without any event if the checklist is not found, its status is empty, or
     * State.fromString does not recognise it. Statuses other than PLANNING just open the
     * checklist.
     */
    private fun checkListClicked(dayEvent: DayEvent, activity: FragmentActivity, fragment: Fragment) {

        val checklist = ChecklistRepo.getChecklist(dayEvent.id) ?: return
        val statusName = checklist.statusName
        if (statusName.isNullOrEmpty()) return

        val checkListState = State.fromString(checklist.statusName)
        if (checkListState == null) return
        if (checkListState == State.PLANNING) {
            controller = StartChecklistController(
                object : LocationManager.UpdateLocationListener {
                    override fun updateLocation(location: Location?) {
                        // Reads the controller property when the callback fires, so it uses the
                        // controller that is current at that moment.
                        startGeoCheck(dayEvent.name, dayEvent.id, location, controller)
                    }

                    override fun needPermissions(permissions: Array<String>) {
                        _events.trySend(SchedulerScreenEvent.RequestLocationPermission(permissions))
                    }

                },
                object : ProgressListener {
                    override fun startProgress() {
                        _screenState.value = SchedulerScreenState(isLoading = true)
                    }

                    override fun stopProgress() {
                        _screenState.value = SchedulerScreenState(isLoading = false)
                    }
                }
            )

            // While a sync is running, users who are not inspectors get a wait message instead of
            // starting the checklist; inspectors go on.
            if (appSettings.isSyncProgress && !UserRole.isInspector(appSettings)) {
                _events.trySend(
                    SchedulerScreenEvent.ShowErrorMessage(
                        ErrorMessage(null, ru.fixprice.fpa.android.R.string.fpa_message_wait_sync)
                    )
                )
            } else {
                controller?.tryToStartChecklist(activity, fragment, dayEvent.id)
            }
        } else {
            _events.trySend(SchedulerScreenEvent.NavigateToChecklist(dayEvent.id))
        }
    }

    private fun startGeoCheck(
        dispName: String,
        chId: Long,
        myLoc: Location?,
        controller: StartChecklistController?
    ) {
        if (controller == null) {
            return
        }

        // May be null; the fallback below and CheckLocationUtil both take a nullable checklist.
        val chList = controller.getCheckList(chId)

        // Offline inspector: fall back to the shop coordinates or a fixed default point
        if (!checkNetworkAvailableUseCase.execute() && UserRole.isInspector(appSettings)) {
            val loc = Location("")
            // Each coordinate falls back on its own: first the device location, then the shop
            // coordinate, then the fixed value.
            loc.latitude = myLoc?.latitude ?: chList?.shopLatitude ?: 55.753056
            loc.longitude = myLoc?.longitude ?: chList?.shopLongitude ?: 37.621077
            _events.trySend(SchedulerScreenEvent.CloseLocationConfDialog)
            startCheckList(dispName, loc)
            return
        }

        // CheckLocationUtil decides the outcome: it either asks for a location warning dialog, or
        // closes the dialog and runs the start executor directly through noShopAction.
        CheckLocationUtil.startGeoCheck(
            checklistId = chId,
            currentLocation = myLoc,
            checklist = chList,
            showDialog = { mode, checklist ->
                _events.trySend(SchedulerScreenEvent.ShowLocationWarningDialog(mode, checklist))
            },
            noShopAction = { location, id ->
                _events.trySend(SchedulerScreenEvent.CloseLocationConfDialog)
                controller.getStartChecklistExecutor(dispName, location, id).run()
            },
            systemPropertyRepository,
            appSettings
        )

    }

    /**
     * Does nothing when no controller has been created by a PLANNING checklist click.
     */
    fun startCheckList(dispStatusName: String, location: Location) {
        controller?.runStartChecklistExecutor(dispStatusName, location)
    }

    fun breakStartChecklistProcess() {
        controller?.isStartDialogsProcess = false
    }

    /**
     * TASK, and TEMPLATE_TASK if templates are loaded, need the create right and a saved day that
     * is not before today; no saved day counts as not before today. CHECKLIST uses the saved day,
     * or today if none is saved. No dialog is sent when no option applies.
     */
    fun onFabClicked() {
        val options = mutableListOf<TaskType>()
        val isBeforeToday = savedCalendarDay?.isBefore(CalendarDay.from(Calendar.getInstance())) ?: false
        if (RightRepo.shouldShowCreateTaskFab(appSettings) && !isBeforeToday) {
            options.add(TaskType.TASK)
            if (templates.isNotEmpty()) {
                options.add(TaskType.TEMPLATE_TASK)
            }
        }

        val date = savedCalendarDay?.calendar ?: Calendar.getInstance()
        // добавляем возможность завести/редактировать расписание если ты куратор либо супервайзер
        val canPlan = UserRole.isSupervisor(appSettings) || UserRole.isCurator(appSettings)
        if (canPlan && PlanningRules().isDayAvailableForPlanning(date, UserRole.isInspector(appSettings))) {
            options.add(TaskType.CHECKLIST)
        }

        if (options.size > 0) {
            _events.trySend(SchedulerScreenEvent.ShowChoseTaskTypeDialog(options))
        }
    }

    /**
     * During a sync every role gets the wait message and is sent home; the checklist variant below
     * exempts inspectors.
     */
    fun onCreateTaskSelected() {
        if (appSettings.isSyncProgress) {
            _events.trySend(
                SchedulerScreenEvent.ShowErrorMessage(
                    ErrorMessage(null, ru.fixprice.fpa.android.R.string.fpa_message_wait_sync)
                )
            )
            _events.trySend(SchedulerScreenEvent.GoHome)
        } else {
            // Passes the upper bound of the selected day, or 0 if no day has been selected.
            _events.trySend(SchedulerScreenEvent.NavigateToCreateManualTask(savedTargetDate))
        }
    }

    fun onCreateTemplateTaskSelected() {
        if (appSettings.isSyncProgress) {
            _events.trySend(
                SchedulerScreenEvent.ShowErrorMessage(
                    ErrorMessage(null, ru.fixprice.fpa.android.R.string.fpa_message_wait_sync)
                )
            )
            _events.trySend(SchedulerScreenEvent.GoHome)
        } else {
            _events.trySend(SchedulerScreenEvent.ShowTemplateTaskDialog(templates))
        }
    }

    fun onCreateChecklistSelected(calendarDay: CalendarDay) {
        if (appSettings.isSyncProgress && !UserRole.isInspector(appSettings)) {
            _events.trySend(
                SchedulerScreenEvent.ShowErrorMessage(
                    ErrorMessage(null, ru.fixprice.fpa.android.R.string.fpa_message_wait_sync)
                )
            )
            _events.trySend(SchedulerScreenEvent.GoHome)

        } else {
            // Arguments are passed in day, month, year order, taken directly from the CalendarDay.
            _events.trySend(
                SchedulerScreenEvent.NavigateToCreateChecklist(
                    calendarDay.day,
                    calendarDay.month,
                    calendarDay.year
                )
            )
        }
    }

    fun onTemplateSelected(template: TaskTemplate) {
        // Uses the same target date as a manual task, so the templated task is created for the
        // selected day.
        _events.trySend(SchedulerScreenEvent.NavigateToCreateManualTaskWithTemplate(savedTargetDate, template))
    }

    /**
     * Turns the saved timestamp back into a CalendarDay, or uses today when nothing is saved.
     */
    private fun getInitialDay(): CalendarDay {
        return CalendarDay.from(
            Date(
                if (savedTargetDate <= 0) {
                    Clock.System.now().toEpochMilliseconds()
                } else {
                    savedTargetDate
                }
            )
        )
    }

    /**
     * The day key comes from the shifted event time, so an event is grouped under the day of that
     * time. validDates is a set, so several events on one day add that day once.
     */
    private fun addEvent(event: DayEvent, validDates: MutableSet<CalendarDay>) {
        val calendarDay = CalendarDay.from(Date(DateUtil.getShiftedTime(event.date)))
        validDates.add(calendarDay)
        if (!eventHashMap.containsKey(calendarDay)) {
            eventHashMap[calendarDay] = ArrayList()
        }
        eventHashMap[calendarDay]?.add(event)
    }

    /**
     * Saves the visible day for when the view is rebuilt. Location updates are cancelled only when
     * a day is given.
     */
    fun onDestroyView(day: CalendarDay?) {
        savedCalendarDay = day
        if (day == null) {
            savedTargetDate = 0
        } else {
            // Stores the day's own date millis rather than its upper bound; getInitialDay turns it
            // back into the same CalendarDay.
            savedTargetDate = day.date.time

            controller?.cancelUpdateLocation()
        }
    }

    fun getCalendarForMonthPicker(): Calendar = savedCalendarDay?.calendar ?: Calendar.getInstance()
    fun getCalendarDay(): CalendarDay? = savedCalendarDay

    /**
     * Near the end of a month the title also names the next month. For a 31-day month, days 26 to
     * 31 give a title such as "March - April", while day 25 gives only "March".
     */
    fun onMonthChanged(date: CalendarDay?) {
        if (date == null) return
        val calendar = date.calendar

        val monthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val formattedTitle =
            monthFormat.format(calendar.time).run {
                if (calendar.get(Calendar.DAY_OF_MONTH) >= monthMaxDay - 5) { // переключаем заголовок до окончания месяца
                    calendar.add(Calendar.MONTH, 1)
                    this + " - " + monthFormat.format(calendar.time)
                } else {
                    this
                }
            }

        // Empty-message and button flags come from the saved selected day, not the month passed
        // in; this state carries no day events or days.
        val events = eventHashMap[savedCalendarDay]
        _screenState.value = SchedulerScreenState(
            showEmptyMessage = events.isNullOrEmpty(),
            shouldShowFab = shouldShowFab(savedCalendarDay),
            monthName = formattedTitle
        )
    }

    /** Обработка жестов (для плавного расцепления/сцепления с календарем при свайпе) **/
    override fun onGestureStarted(overlay: GestureOverlayView?, event: MotionEvent?) {
        // Records where the gesture started; a null event leaves the last stored point and counter
        // in place.
        if (event != null) {
            y = event.y
            x = event.x
            countAction = 0
        }
    }

    override fun onGestureEnded(overlay: GestureOverlayView?, event: MotionEvent?) {
        if (event == null) return

        if (!animationStarted) {
            // Only mostly vertical moves longer than DELTA_Y count. For example, from y=500 to
            // y=400 with little horizontal movement, dy=100 is over 75 and the move is upward, so
            // the calendar collapses if it is expanded.
            if (abs(y - event.y) > abs(x - event.x)) {
                if (abs(y - event.y) > DELTA_Y) {
                    if (countAction == 0) {
                        if (y > event.y) {
                            if (!collapsed) {
                                _events.trySend(SchedulerScreenEvent.CollapseCalendar)
                                collapsed = true
                            }
                        } else if (y < event.y) {
                            if (collapsed) {
                                _events.trySend(SchedulerScreenEvent.ExpandCalendar)
                                collapsed = false
                            }
                        }
                    }
                }
            }
        }
        // Incremented even when the gesture was ignored, for instance while an animation runs.
        countAction++
        y = 0f
        x = 0f
    }

    override fun onGesture(overlay: GestureOverlayView?, event: MotionEvent?) {
    }

    override fun onGestureCancelled(overlay: GestureOverlayView?, event: MotionEvent?) {
    }

    /**
     * While true, finished gestures neither collapse nor expand the calendar.
     */
    fun setAnimationStarted(started: Boolean) {
        animationStarted = started
    }

    /**
     * Only stored here; initialLoad sends it back to the screen as an UpdateCalendarMode event.
     */
    fun onCalendarModeChanged(mode: CalendarMode) {
        calendarMode = mode
    }

    private companion object {
        /**
         * Minimum vertical distance, in MotionEvent coordinate units, that a swipe must cover.
         */
        const val DELTA_Y = 75f
        const val DELTA_WEEK = 5
    }
}
