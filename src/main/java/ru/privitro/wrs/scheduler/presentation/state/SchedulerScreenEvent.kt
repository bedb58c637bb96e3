/*
 * Events the scheduler screen's presentation layer sends to the view: calendar mode and expand or
 * collapse changes, dialogs to show, a location permission request, navigation targets and error
 * messages. Each variant carries only the data its handler needs. Because the hierarchy is sealed,
 * a when over it can be checked for completeness.
 */
package ru.privitro.wrs.scheduler.presentation.state

import com.prolificinteractive.materialcalendarview.CalendarMode
import ru.privitro.wrs.core.model.Checklist
import ru.privitro.wrs.core.net.model.tasks.TaskTemplate
import ru.privitro.wrs.core.ui.ErrorMessage
import ru.privitro.wrs.locationConfirmation.domain.model.LocationDto

sealed class SchedulerScreenEvent {
    class UpdateCalendarMode(val mode: CalendarMode) : SchedulerScreenEvent()
    class ShowChoseTaskTypeDialog(val taskTypes: List<TaskType>) : SchedulerScreenEvent()
    class ShowTemplateTaskDialog(val templates: List<TaskTemplate>) : SchedulerScreenEvent()
    class ShowErrorMessage(val errorMessage: ErrorMessage) : SchedulerScreenEvent()
    class RequestLocationPermission(val permissions: Array<String>) : SchedulerScreenEvent()
    class ShowLocationWarningDialog(
        val mode: LocationDto.Mode,
        val checklist: Checklist
    ) : SchedulerScreenEvent()
    /**
     * Manual task targets carry the chosen date as a single Long, while the checklist target below
     * splits it into day, month and year integers.
     */
    class NavigateToCreateManualTaskWithTemplate(val savedTargetDate: Long, val taskTemplate: TaskTemplate) : SchedulerScreenEvent()
    class NavigateToCreateManualTask(val savedTargetDate: Long) : SchedulerScreenEvent()
    class NavigateToCreateChecklist(val saveDay: Int, val saveMonth: Int, val saveYear: Int) : SchedulerScreenEvent()
    class NavigateToRoutedTask(val taskId: Long) : SchedulerScreenEvent()
    class NavigateToTask(val taskId: Long) : SchedulerScreenEvent()
    class NavigateToChecklist(val checklistId: Long) : SchedulerScreenEvent()
    /**
     * These are singletons because they carry no data.
     */
    object ExpandCalendar : SchedulerScreenEvent()
    object CollapseCalendar : SchedulerScreenEvent()
    object CloseLocationConfDialog : SchedulerScreenEvent()
    object GoHome : SchedulerScreenEvent()
}
