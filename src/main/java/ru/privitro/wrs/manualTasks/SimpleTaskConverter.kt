/*
 * Builds a new TaskListItem by copying fields from a SimpleTask, and exposes this to Java as a
 * static call.
 */
package ru.privitro.wrs.manualTasks

import kotlin.jvm.JvmStatic

import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.core.net.model.tasks.SimpleTask

class SimpleTaskConverter {
    companion object {
        @JvmStatic
        fun convertToTaskListItem(simpleTask: SimpleTask): TaskListItem {
            // apply sets each property on the new item and then returns that item.
            return TaskListItem().apply {
                id = simpleTask.id
                version = simpleTask.version
                name = simpleTask.name
                description = simpleTask.description
                status = simpleTask.status
                // The source field named type is written to taskType.
                taskType = simpleTask.type
                userRole = simpleTask.userRole
                // Each date is read through its time property, so a null date leaves the matching
                // field null.
                createDate = simpleTask.createDate?.time
                closeDate = simpleTask.closeDate?.time
                deadlineDate = simpleTask.deadlineDate?.time
                attachmentsCount = simpleTask.attachmentsCount
                // The flag is derived from the count, not copied: a count of 2 gives true and a
                // count of 0 gives false.
                attachmentsRequired = simpleTask.attachmentsCount > 0
                authorId = simpleTask.authorId
                authorName = simpleTask.authorName
                executorName = simpleTask.executorName

                formId = simpleTask.formId
                totalCount = simpleTask.totalCount
                closedCount = simpleTask.closedCount
                parentTaskId = simpleTask.parentTaskId
                childTaskId = simpleTask.childTaskId
                urgent = simpleTask.urgent
                deadlineByLocalTime = simpleTask.deadlineByLocalTime
            }
        }
    }
}
