/*
 * Suspends while the worker's appApi returns account info as a UserDTO.
 */
package ru.privitro.wrs.net

import ru.privitro.wrs.data.response.UserDTO

internal suspend fun fetchAccountInfo(worker: SyncWorker): UserDTO {
    return worker.appApi.getAccountInfo()
}
