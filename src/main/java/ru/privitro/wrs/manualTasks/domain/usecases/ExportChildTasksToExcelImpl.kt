/*
 * Requests an Excel export of a task's child tasks from the REST client and returns the raw
 * response body for the caller to read or save. The result is null when the client is unavailable
 * or when the request throws.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import okhttp3.ResponseBody
import ru.privitro.wrs.net.wrs.net.RestApiClient

class ExportChildTasksToExcelImpl :  ExportChildTasksToExcelUseCase {
    override suspend fun execute(taskId: Long, contentType: String): ResponseBody? {
        var fileBody: ResponseBody? = null
        try {
            // The MIME type passed to the API is the fixed Excel string.
            fileBody =
                RestApiClient.getApiInterface()?.exportChildTasksToExcel(taskId, "application/vnd.ms-excel")
        } catch (t: Throwable) {
            // any failure yields a null body
        }
        return fileBody
    }
}
