/*
 * Fetches task templates through the current WrsNet session and returns them as a list.
 */
package ru.privitro.wrs.manualTasks

import ru.privitro.wrs.core.net.model.tasks.TaskTemplate
import ru.privitro.wrs.net.WrsNet

@Suppress("RedundantSuspendModifier")
internal suspend fun fetchTaskTemplates(): List<TaskTemplate> {
    return WrsNet.getSession().getTaskTemplates()
}
