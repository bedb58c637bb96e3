/*
 * Checks whether a task can be closed by loading its update info and testing its rules in a fixed
 * order. The first rule that fails becomes the verdict. A task that passes all of them is reported
 * as either a valid recount task or a valid regular task. A failed info lookup comes back as
 * Result.failure.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.manualTasks.domain.model.TaskUpdateInfo
import ru.privitro.wrs.manualTasks.domain.model.TaskValidation

class ClosingTaskValidationUseCaseImpl(
    private val getTaskUpdateInfoUseCase: GetTaskUpdateInfoUseCase,
) : ClosingTaskValidationUseCase {
    override suspend fun execute(
        shopId: Long,
        taskId: Long
    ): Result<TaskValidation> {
        return try {
            val taskUpdateInfo = getTaskUpdateInfoUseCase.execute(shopId, taskId).getOrThrow()
            // Order matters: a task missing both its comment and attachments reports only the
            // missing comment, and a queued form outranks the recount check.
            val validation = when {
                executorCommentNotValid(taskUpdateInfo) -> TaskValidation.ExecutorCommentMissing
                attachmentsNotValid(taskUpdateInfo) -> TaskValidation.InsufficientAttachments(taskUpdateInfo.minAttachmentsCount)
                videoMonitoringIsNotValid(taskUpdateInfo) -> TaskValidation.VideoMonitoringRequired
                taskUpdateInfo.isFormInstanceInQueue -> TaskValidation.FormIsInQueue
                isRecountTask(taskUpdateInfo) -> TaskValidation.ValidRecountTask
                else -> TaskValidation.ValidRegularTask
            }
            Result.success(validation)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    private fun executorCommentNotValid(taskUpdateInfo: TaskUpdateInfo): Boolean {
        // A comment made only of spaces counts as missing once trimmed.
        return taskUpdateInfo.isExecutorCommentRequired &&
                taskUpdateInfo.childComment?.trim().isNullOrEmpty()
    }

    private fun attachmentsNotValid(taskUpdateInfo: TaskUpdateInfo): Boolean {
        // A minimum of zero means attachments are never required.
        if (taskUpdateInfo.minAttachmentsCount == 0) return false

        // Queued attachments count toward the minimum: 1 saved plus 1 queued meets a minimum of 2.
        val totalAttachments =
            taskUpdateInfo.childAttachmentsCount + taskUpdateInfo.queuedAttachmentsCount
        return totalAttachments < taskUpdateInfo.minAttachmentsCount
    }

    private fun videoMonitoringIsNotValid(taskUpdateInfo: TaskUpdateInfo): Boolean {
        // Only video-monitoring tasks need an answer name; an empty name fails just like a null
        // one.
        return (taskUpdateInfo.taskType == TaskTypeE.VIDEO_MONITORING) &&
                taskUpdateInfo.videoMonitoringAnswerName.isNullOrEmpty()
    }

    private fun isRecountTask(taskUpdateInfo: TaskUpdateInfo): Boolean {
        return (taskUpdateInfo.taskType == TaskTypeE.MANUAL_RECOUNT) ||
                (taskUpdateInfo.taskType == TaskTypeE.AUTO_RECOUNT)
    }
}
