/*
 * Contract for closing a manual task, identified together with its executable task.
 */
package ru.privitro.wrs.delegate

interface IMetersDataCloseManualTaskDelegate {

    suspend fun closeManualTask(manualTaskId: Long, executableTaskId: Long)
}
