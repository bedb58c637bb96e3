package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.data.AttachmentUI

/**
 * Contract for loading a task's attachment list by task id.
 */
interface GetTaskAttachmentsUseCase {
    suspend fun execute(
        taskId: Long,
    ): List<AttachmentUI>
}
