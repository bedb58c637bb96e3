/*
 * Converts scheduler data between layers: server task templates become local rows, and stored
 * checklist events and manual tasks become domain day events. Template conversion drops records
 * that lack an id or type and fills other missing fields with defaults. Checklist events always
 * yield an event, while manual tasks without a deadline yield none.
 */
package ru.privitro.wrs.scheduler.data.mapper

import ru.privitro.wrs.core.data.local.ChecklistDayEventDBO
import ru.privitro.wrs.manualTasks.ManualTaskViewModel
import ru.privitro.wrs.scheduler.data.local.TaskTemplateDBO
import ru.privitro.wrs.scheduler.data.response.TaskTemplateDTO
import ru.privitro.wrs.scheduler.domain.model.DayEvent
import ru.privitro.wrs.scheduler.domain.model.DayEventCheck
import ru.privitro.wrs.scheduler.domain.model.DayEventTask
import ru.privitro.wrs.scheduler.domain.model.TaskNotificationType
import ru.privitro.wrs.util.DateUtil

fun TaskTemplateDTO.toTaskTemplateDBO(): TaskTemplateDBO? {
    // A template with a null id, or a null or empty type, maps to null, and the repository's
    // mapNotNull then drops it.
    return if (id != null && !type.isNullOrEmpty()) {
        TaskTemplateDBO(
            id = id!!,
            name = this.name ?: "",
            description = description ?: "",
            type = this.type,
            minAttachCount = minAttachCount ?: 0,
            commentRequired = commentRequired ?: false,
            notificationType = TaskNotificationType.fromText(notificationType).name,
            isActive = isActive ?: false
        )
    } else {
        null
    }
}

fun ChecklistDayEventDBO.toDomainDayEvent(): DayEvent {
    val deadLine = DateUtil().getUpperDateBound(
        resolveYear,
        resolveMon,
        resolveDay
    )

    // Checklist events always carry an empty task type, and their date is the upper bound of the
    // resolve day.
    return DayEventCheck(
        id = checklistId,
        name = templateName,
        shopId = shopId,
        shopName = shopName,
        taskType = "",
        date = deadLine,
    )
}

fun ManualTaskViewModel.toDomainDayEvent(): DayEvent? {
    val taskDeadLine = deadlineDateNumber
    return if (taskDeadLine == null) {
        null
    } else {
        DayEventTask(
            id = serverId.toLong(),
            name = name,
            shopId = shopId,
            shopName = shopName,
            taskType = taskTypeE?.toString() ?: "",
            date = taskDeadLine.toLong()
        )
    }
}
