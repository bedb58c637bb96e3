/*
 * Closes a manual task locally. It loads the task with its executable task from TaskDb, queues a
 * status change and the current comment under the child's version, and stores a finish date of
 * now. The one method serves both delegate interfaces the class implements.
 */
package ru.privitro.wrs.delegate

import java.util.Date

import ru.privitro.wrs.core.net.model.TaskUpdateBody
import ru.privitro.wrs.manualTasks.ManualTaskViewModel
import ru.privitro.wrs.priceprinting.delegate.IPricePrintingCloseManualTaskDelegate
import ru.privitro.wrs.tasks.TaskDb

class CloseManualTaskDelegate :
    IMetersDataCloseManualTaskDelegate,
    IPricePrintingCloseManualTaskDelegate {

    override suspend fun closeManualTask(manualTaskId: Long, executableTaskId: Long) {
        val manualTask: ManualTaskViewModel =
            TaskDb.getInstance().getManualWithExecutableTask(
                executableTaskId,
                manualTaskId
            )
        var taskUpdateBody = TaskUpdateBody()
        // Version and comment come from the stored child task, so both queued entries carry its
        // current local state.
        taskUpdateBody.version = manualTask.childVersion
        taskUpdateBody.comment = manualTask.childComment
        // The finish date is the moment of the call; startDate stays as TaskUpdateBody constructs
        // it.
        taskUpdateBody.finishDate = Date()
        // UPDATE STATUS
        TaskDb.getInstance()
            .addChildStatusToQueue(
                manualTask.childTaskId.toLong(),
                manualTask.serverId.toLong(),
                taskUpdateBody.version.toInt(),
                1
            )
        TaskDb.getInstance().addChildCommentToQueue(
            manualTask.childTaskId.toLong(),
            taskUpdateBody.version.toInt(),
            taskUpdateBody.comment
        )
        // UPDATE DATE
        TaskDb.getInstance().updateStartOrCloseDate(
            manualTask.childTaskId.toLong(),
            taskUpdateBody.startDate,
            taskUpdateBody.finishDate
        )
    }
}
