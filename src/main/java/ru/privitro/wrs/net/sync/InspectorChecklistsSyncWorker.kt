/*
 * Uploads checklists that an inspector finished offline, then tells the server each one is
 * finished, as a WorkManager coroutine worker. doWork checks the user role, the network and two
 * in-progress flags before anything else. It then sets inspectorCLSyncStatus to progress, fills
 * timeShift if it is missing and runs syncOfflineChecklists. Every exit path sets the status back
 * to syncronized. The companion object enqueues a periodic run and a one-off immediate run, and
 * both require a connected network.
 */
package ru.privitro.wrs.net.sync

import android.app.Notification
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.business.sync.SyncInteractor
import ru.privitro.wrs.checklists.data.request.SSBChecklistFinishNotifyRequestDTO
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.domain.checklist.repositories.ChecklistsRepository
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.util.DateUtil

class InspectorChecklistsSyncWorker(
    private val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    private val appSettings: AppSettings by inject()
    private val checklistsRepository: ChecklistsRepository by inject()
    private val checkIsNetworkAvailableUseCase: CheckNetworkAvailableUseCase by inject()
    private val syncInteractor: SyncInteractor by inject()

    override suspend fun doWork(): Result {
        // If any of the four checks fails, the sync is skipped but the run still returns success,
        // so WorkManager does not treat it as a failure.
        if (!UserRole.isInspector(appSettings) || !checkIsNetworkAvailableUseCase.execute() || appSettings.isSyncProgress || appSettings.isInspectorCLSyncProgress) {
            LoggingManager.log("OfflineChecklistsSyncWorker return final Result.success()", false)
            appSettings.inspectorCLSyncStatus = AppSettings.SyncStatus.syncronized
            return Result.success()
        }

        try {
            appSettings.inspectorCLSyncStatus = AppSettings.SyncStatus.progress
            // When getApiInterface returns null, nothing is sent, yet the status is reset and the
            // run reports success.
            if (RestApiClient.getApiInterface() != null) {
                // timeShift is computed only when it is unset and is then stored, so later runs
                // reuse the saved value.
                if (appSettings.timeShift == null) {
                    val dateUtil = DateUtil()
                    appSettings.timeShift = dateUtil.getTimeShift()
                }
                syncOfflineChecklists()
            }
            appSettings.inspectorCLSyncStatus = AppSettings.SyncStatus.syncronized
            return Result.success()
        } catch (e: Exception) {
            appSettings.inspectorCLSyncStatus = AppSettings.SyncStatus.syncronized
            LoggingManager.log("OfflineChecklistsSyncWorker exception = $e", false)
            return Result.failure()
        }
    }

    private suspend fun syncOfflineChecklists() {
        // A failed repository result becomes an empty list, so the method returns without sending
        // anything.
        val allOfflineChecklists =
            checklistsRepository.getChecklistsFinishedOffline().getOrDefault(listOf())
        if (allOfflineChecklists.isEmpty()) return

        allOfflineChecklists.forEach { checklistVM ->
            if (!checklistVM.isMainDataSent) {
                // A null result from prepareChecklistForSend skips only this checklist, and the
                // loop goes on to the next.
                val checklistDTO =
                    syncInteractor.prepareChecklistForSend(checklistVM, context) ?: return@forEach
                val serverId = checklistsRepository.sendInspectorsOfflineChecklist(checklistDTO)
                // A null serverId skips the id update, the photo upload and the finish
                // notification for this checklist.
                if (serverId != null) {
                    // The local id is replaced with the server id before the photos are sent,
                    // because sendPhotos receives the server id as checklistGuid.
                    checklistsRepository.updateInspectorChecklistId(checklistVM.id, serverId.toLong())

                    syncInteractor.sendPhotos(
                        checklistGuid = serverId.toLong(),
                        checklistId = checklistVM.id,
                        context = context,
                        null
                    )
                    finishChecklist(serverId, checklistDTO.statusName, checklistDTO.timeShift)
                }
            } else {
                // For a checklist whose main data was already sent, its stored id is used as the
                // server id and narrowed to Int for the notify request.
                finishChecklist(
                    checklistVM.id.toInt(),
                    checklistVM.statusName,
                    checklistVM.timeShift
                )
            }
        }
    }

    private suspend fun finishChecklist(id: Int, statusName: String?, timeShift: Int?) {
        // A null statusName is sent as an empty string and a null timeShift as 0.
        val dto = SSBChecklistFinishNotifyRequestDTO(id, statusName ?: "", timeShift ?: 0)
        val checklistResponse = checklistsRepository.inspectorsChecklistFinishNotify(dto)
        // A false response means setInspectorChecklistOnline is not called, so the checklist is
        // not marked online.
        if (!checklistResponse) return

        checklistsRepository.setInspectorChecklistOnline(id.toLong())
    }

    /**
     * Supplies the notification that WorkManager shows when this work runs in the foreground,
     * under the fixed id INSPECTOR_CHECKLIST_SERVICE_ID.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification: Notification = NotificationUtil.createServiceNotification(
            context,
            R.string.fpa_start_sync_service,
            "Synchronization",
            null
        )
        return ForegroundInfo(INSPECTOR_CHECKLIST_SERVICE_ID, notification)
    }

    companion object {

        fun scheduleWork(context: Context) {
            val constraints: androidx.work.Constraints = androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED) // network constraint
                .build()

            val workRequest = PeriodicWorkRequest.Builder(
                InspectorChecklistsSyncWorker::class.java,
                INSPECTOR_CHECKLISTS_SYNC_REPEAT_INTERVAL,
                TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .setInitialDelay(INITIAL_DELAY_IN_MINUTES, TimeUnit.MINUTES)
                .build()

            // CANCEL_AND_REENQUEUE replaces any periodic work with the same name. Each call
            // therefore restarts the 10-minute initial delay before the 15-minute period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                INSPECTOR_CHECKLISTS_SYNC_TAG,
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                workRequest
            )
        }

        /**
         * Enqueue a work request to sync right now.
         */
        fun enqueueSyncImmediately(context: Context) {
            val constraints: androidx.work.Constraints = androidx.work.Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED) // network constraint
                .build()

            val request = OneTimeWorkRequest.Builder(InspectorChecklistsSyncWorker::class.java)
                .setConstraints(constraints)
                .build()

            // With KEEP, a new request is dropped while an unfinished immediate request with this
            // name already exists.
            WorkManager.getInstance(context).enqueueUniqueWork(
                INSPECTOR_CHECKLISTS_SYNC_IMMEDIATE,
                ExistingWorkPolicy.KEEP,
                request
            )
        }

        private const val INITIAL_DELAY_IN_MINUTES = 10L
        private const val INSPECTOR_CHECKLIST_SERVICE_ID: Int = 13
        private const val INSPECTOR_CHECKLISTS_SYNC_IMMEDIATE = "INSPECTOR_CHECKLISTS_SYNC_IMMEDIATE"
        /**
         * 15 minutes is the shortest repeat interval that WorkManager allows for periodic work.
         */
        private const val INSPECTOR_CHECKLISTS_SYNC_REPEAT_INTERVAL = 15L //minute
        /**
         * This unique name is separate from the immediate one, so a periodic request and an
         * immediate request can both be queued at once.
         */
        private const val INSPECTOR_CHECKLISTS_SYNC_TAG = "INSPECTOR_CHECKLISTS_SYNC_TAG"
    }
}
