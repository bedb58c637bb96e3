/*
 * Loads a task's attachments from the REST API and turns their relative paths into full URLs.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.net.wrs.net.RestApiClient

class GetTaskAttachmentsImpl(
    private val appSettings: AppSettings,
) : GetTaskAttachmentsUseCase {
    override suspend fun execute(taskId: Long): List<AttachmentUI> =
        try {
            RestApiClient.getApiInterface()?.getTaskAttachments(taskId)
                ?.attachments
                ?.map {
                    // The URL is the server setting, a slash, then the relative path, so server S
                    // and path "a.jpg" give "S/a.jpg".
                    AttachmentUI(
                        name = it.name,
                        type = it.type,
                        url = "${appSettings.fullyServer}/${it.url}"
                    )
                }
                ?: emptyList()
        } catch (e: Exception) {
            // Failures and a missing client both give an empty list.
            emptyList()
        }
}
