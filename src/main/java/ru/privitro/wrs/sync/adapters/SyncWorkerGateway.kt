/*
 * Contract for trying to start a sync in a given mode and reporting whether it started.
 */
package ru.privitro.wrs.sync.adapters

import ru.privitro.wrs.core.data.AppSettings

fun interface SyncWorkerGateway {
    fun tryStartSyncWorker(mode: AppSettings.SyncMode?): Boolean
}
