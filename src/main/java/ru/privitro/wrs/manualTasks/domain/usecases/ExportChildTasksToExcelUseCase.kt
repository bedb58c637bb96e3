/*
 * Contract for fetching a task's child-task Excel export as a raw body.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import okhttp3.ResponseBody

interface  ExportChildTasksToExcelUseCase {
    suspend fun execute(taskId: Long, contentType: String): ResponseBody?
}
