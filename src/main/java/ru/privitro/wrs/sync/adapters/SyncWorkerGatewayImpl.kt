/*
 * Decides whether a sync may start, going by flags in AppSettings and the state of the current
 * SyncWorker, and starts it if allowed. A start goes through startWorkerWithCancel and then marks
 * the sync status as progress, so a later call sees it as running.
 */
package ru.privitro.wrs.sync.adapters

import android.content.Context

import androidx.work.WorkInfo

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.net.SyncWorker

class SyncWorkerGatewayImpl(
    private val context: Context,
    private val appSettings: AppSettings,
) : SyncWorkerGateway {

    override fun tryStartSyncWorker(mode: AppSettings.SyncMode?): Boolean {
        // Returns false without side effects while an inspector checklist sync is in progress or
        // the user is not authorized.
        if (appSettings.isInspectorCLSyncProgress()) return false
        if (!appSettings.isAuthorized()) return false
        val inProgress = appSettings.getSyncStatus() == AppSettings.SyncStatus.progress
        val workerFailed = SyncWorker.getCurrentWorkerState(context) == WorkInfo.State.FAILED
        // A sync marked as running is only restarted when its worker has failed
        if (inProgress && !workerFailed) {
            return false
        }
        SyncWorker.startWorkerWithCancel(
            context,
            when (mode) {
                null -> null
                AppSettings.SyncMode.full -> AppSettings.SyncMode.full
                AppSettings.SyncMode.checklists -> AppSettings.SyncMode.checklists
                AppSettings.SyncMode.tasks -> AppSettings.SyncMode.tasks
            },
        )
        // Set only after the worker starts, so a call that returns false leaves the status
        // untouched.
        appSettings.setSyncStatus(AppSettings.SyncStatus.progress)
        return true
    }
}
