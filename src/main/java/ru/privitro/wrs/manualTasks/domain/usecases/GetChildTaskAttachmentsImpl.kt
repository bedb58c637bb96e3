/*
 * Loads a child task's attachments through the REST client and maps each one to an AttachmentUI
 * whose url is absolute. A missing client, a null response, a null attachment list or an Exception
 * all end as an empty list, so callers never see null.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.data.AttachmentUI
import ru.privitro.wrs.net.wrs.net.RestApiClient

class GetChildTaskAttachmentsImpl(private val appSettings : AppSettings): GetChildTaskAttachmentsUseCase {
    override suspend fun execute(taskId: Long): List<AttachmentUI> {
        return try {
            RestApiClient.getApiInterface()?.getChildTaskAttachments(responseId = taskId)?.run {
                // The relative url is joined to appSettings.fullyServer with one slash. For
                // example, a server value S and a path p give "S/p".
                this.attachments?.map { AttachmentUI(
                    name = it.name,
                    type = it.type,
                    url = "${appSettings.fullyServer}/${it.url}"
                ) }
            }.orEmpty()
        } catch (ex: Exception) {
            emptyList()
        }
    }
}
