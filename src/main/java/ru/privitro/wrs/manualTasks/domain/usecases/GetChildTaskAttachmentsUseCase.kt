/*
 * Contract for loading a child task's attachments, ready for display.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.data.AttachmentUI

interface GetChildTaskAttachmentsUseCase {
    suspend fun execute(taskId: Long): List<AttachmentUI>
}
