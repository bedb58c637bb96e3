/*
 * Runs the manual-task synchronization as a WorkManager coroutine job, enqueued by startWorker as
 * unique work that keeps a run already queued or running. doWork marks the sync as in progress and
 * calls sync2wrapper, which checks the network and turns NetError, Retrofit, HTTP, null-pointer
 * and cancellation failures into a false result plus EventBus messages. doWork then records the
 * outcome in AppSettings. sync2 fetches unsold-goods reasons and video-monitoring events,
 * optionally refreshes account and permissions, uploads pending attachments, comments and
 * statuses, and syncs templates. A system property then chooses the old use case or the new
 * versioned sync, which prunes local tasks and rewrites executable tasks whose versions or overdue
 * flags differ. Progress is published as a SyncStep ordinal under SYNC_STEP_KEY, and
 * startedFromFullSync is set at the top of doWork before sync2 reads it.
 */
package ru.privitro.wrs.manualTasks

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import de.greenrobot.event.EventBus
import java.util.Date
import java.util.concurrent.CancellationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit.RetrofitError
import retrofit2.HttpException
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.SettingsTasksDao
import ru.privitro.wrs.core.data.dao.VideoMonitoringEventsDao
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCase
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired
import ru.privitro.wrs.core.model.SettingsTasks
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.model.VideoMonitoringEvents
import ru.privitro.wrs.core.model.VideoMonitoringEventsAnswers
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.core.net.model.TasksNewResponse
import ru.privitro.wrs.core.net.model.UserLevel
import ru.privitro.wrs.core.net.model.Version
import ru.privitro.wrs.core.net.model.tasks.ManualTaskVersion
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.core.util.SyncApiCallWrapper
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.event.UpdateGroupCounter
import ru.privitro.wrs.geotracker.workers.WorkerManager
import ru.privitro.wrs.manualTasks.data.mappers.toExecutableTask
import ru.privitro.wrs.manualTasks.data.mappers.toTaskListItem
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.manualTasks.domain.usecases.sync.OldManualTaskSyncUseCase
import ru.privitro.wrs.manualTasks.event.TasksLoaded
import ru.privitro.wrs.model.ExecutableTaskResponse
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.sync.ArbitraryPhotoReportSyncWorker
import ru.privitro.wrs.net.sync.SyncStep
import ru.privitro.wrs.reporting.data.EquipmentRepository
import ru.privitro.wrs.reporting.data.toEquipmentDBO
import ru.privitro.wrs.repository.MetersDataRepository
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.tasks.event.TaskDbSync
import ru.privitro.wrs.tasks.event.TaskDbSyncCounts
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository
import ru.privitro.wrs.unsoldgoods.data.toUnsoldGoodDBO
import ru.privitro.wrs.unsoldgoods.domain.worker.DeleteRemotePhotosWorker
import ru.privitro.wrs.unsoldgoods.domain.worker.DeleteUnsoldGoodsPhotosWorker

/**
 * Dependencies come from Koin through lazy inject delegates, so each is resolved on first access
 * rather than when the delegate is declared.
 */
class ManualTaskSyncWorker(
    private val context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase by inject()
    private val oldManualTaskSyncUseCase: OldManualTaskSyncUseCase by inject()
    private val equipmentRepository: EquipmentRepository by inject()
    private val unsoldGoodsRepository: UnsoldGoodsRepository by inject()
    private val metersDataRepository: MetersDataRepository by inject()
    private val manualTasksRepository: ManualTasksRepository by inject()
    private val videoMonitoringEventsDao: VideoMonitoringEventsDao by inject()
    private val settingsTasksDao: SettingsTasksDao by inject()
    private val updateSystemPropertiesUseCase: UpdateSystemPropertiesUseCase by inject()
    private val systemPropertyRepository: SystemPropertyRepository by inject()
    private val appSettings: AppSettings by inject()
    /**
     * Filled from the input data at the start of doWork; sync2 reads it to skip the account and
     * permission refresh, so it must be set before sync2wrapper runs.
     */
    private var startedFromFullSync: Boolean = false

    /**
     * Building the helper reads checkNetworkAvailableUseCase, so that lazy dependency resolves as
     * soon as the worker is constructed; the helper has to stay below that delegate, because
     * Kotlin initializes properties in declaration order.
     */
    private val manualTaskSyncHelper = ManualTaskSyncHelper(checkNetworkAvailableUseCase)
    /**
     * WorkManager asks for this when it must run the expedited request in the foreground;
     * MT_SERVICE_ID is used as the notification id.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationUtil.createServiceNotification(
            context,
            R.string.fpa_start_sync_service,
            "Synchronization",
            null
        )
        return ForegroundInfo(MT_SERVICE_ID, notification)
    }

    override suspend fun doWork(): Result {
        // A request enqueued without the key reads false, which selects the tasks sync mode.
        startedFromFullSync = inputData.getBoolean(IS_STARTED_FROM_FULL_SYNC_KEY, false)
        appSettings.setSyncMode(if (startedFromFullSync) AppSettings.SyncMode.full else AppSettings.SyncMode.tasks)

        // Notification channels exist only from Android O, and createNotificationChannel is
        // annotated to require that API, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
        appSettings.setSyncStatus(AppSettings.SyncStatus.progress)

        // The handled error types come back as false instead of being thrown; any other exception
        // escapes doWork.
        val syncResultSuccess = sync2wrapper()

        LoggingManager.log("Sync result success: $syncResultSuccess")

        // Posted on both outcomes; the Retrofit, HTTP and null-pointer branches of sync2wrapper
        // have already posted TasksLoaded(false), so listeners can receive it twice on those
        // failures.
        EventBus.getDefault().post(TasksLoaded(syncResultSuccess))
        // Both branches store the sync time; a failure leaves the status as changed and returns
        // failure, which WorkManager does not retry.
        return if (!syncResultSuccess) {
            appSettings.setLastSynchronization(Date().time)
            appSettings.setSyncStatus(AppSettings.SyncStatus.changed)
            Result.failure()
        } else {
            appSettings.setLastSynchronization(Date().time)
            appSettings.setSyncStatus(AppSettings.SyncStatus.syncronized)
            EventBus.getDefault().post(TaskDbSync())
            EventBus.getDefault().post(ShowSnack(R.string.fpa_message_manual_task_sync_completed))

            // Reschedules the location worker using the interval in minutes times 60000, e.g. a
            // frequency of 15 gives 900000 ms.
            WorkerManager.startSetLocationDBWorker(
                context = context,
                time = getGeolocationFrequency().toLong() * MILLISECONDS_IN_MINUTE)
            appSettings.setManualTaskSyncTime(System.currentTimeMillis())

            // FINISH is published as the final progress value, so observers of this work's
            // progress see the last step only on success.
            val newData = Data.Builder()
                .put(SYNC_STEP_KEY, SyncStep.FINISH.ordinal)
                .build()
            setProgress(newData)

            Result.success()
        }
    }

    private suspend fun sync2wrapper(): Boolean {

        // Without a connection no request is made; a snack is shown and the run counts as failed.
        if (!checkNetworkAvailableUseCase.execute()) {
            EventBus.getDefault().post(ShowSnack(R.string.fpa_no_connection))
            return false
        }

        // Catch clauses are matched in order, and each of them returns false, so true is returned
        // only when sync2 completes.
        try {
            sync2()
        } catch (e: NetError) {
            LoggingManager.log("Sync result error: $e")

            // NetError codes pick the reaction: no_connection shows a connection snack, reauth
            // posts ReauthRequired, and any other code shows a server-error snack; each snack uses
            // the given string resource as its fallback text. With the constant first, a null code
            // simply falls through to the next branch.
            if ("no_connection" == e.code) {
                EventBus.getDefault().post(
                    ShowSnack(
                        e.getErrorMessage(
                            context,
                            R.string.fpa_no_connection
                        )
                    )
                )
            } else if ("reauth" == e.code) {
                LoggingManager.log("ReauthRequired in Manual Task Sync Worker. ${e.errorMessage}")
                EventBus.getDefault().post(ReauthRequired())
            } else {
                EventBus.getDefault().post(
                    ShowSnack(
                        e.getErrorMessage(
                            context,
                            R.string.fpa_message_common_server_error
                        )
                    )
                )
            }
            return false
        } catch (e: RetrofitError) {
            LoggingManager.log("Sync result error: ${e.stackTraceToString()}")
            EventBus.getDefault().post(TasksLoaded(false))
            return false
        } catch (e: HttpException) {
            LoggingManager.log("Sync result error: ${e.stackTraceToString()}")
            EventBus.getDefault().post(TasksLoaded(false))
            return false
        } catch (e: NullPointerException) {
            LoggingManager.log("Sync result error: ${e.stackTraceToString()}")
            EventBus.getDefault().post(TasksLoaded(false))
            return false
        } catch (e: CancellationException) {
            LoggingManager.log("410 error: ${e.stackTraceToString()}")
            return false
        }
        return true
    }

    /**
     * Steps run strictly in sequence: local pending attachments, comments and statuses are
     * uploaded before templates and tasks are fetched, and the sync version check comes last. The
     * NetError declaration is for Java callers; sync2wrapper catches it.
     */
    @Throws(NetError::class)
    suspend fun sync2() {
        unsoldGoodsRepository.fetchUnsoldReasons()

        syncVideoMonitoringEvents()

        // Anything other than exactly true, null included, selects the old sync path below.
        val isNewSync = systemPropertyRepository.getBooleanProperty("mobile.tasks.sync.version")
        val db = TaskDb.getInstance()

        LoggingManager.log("isNewSync is: $isNewSync")
        // Only task-only runs publish USER_SETTINGS and refresh the account and permissions.
        // setProgressAsync is not awaited here, unlike the setProgress calls that follow.
        if (!startedFromFullSync) {
            setProgressAsync(Data.Builder().put(SYNC_STEP_KEY, SyncStep.USER_SETTINGS.ordinal).build())
            manualTaskSyncHelper.updateAccount()
            manualTaskSyncHelper.updatePermissions()
        }

        manualTaskSyncHelper.uploadPendingExecutorAttachments()
        manualTaskSyncHelper.uploadPendingComments()
        manualTaskSyncHelper.uploadPendingStatuses()

        setProgress(Data.Builder().put(SYNC_STEP_KEY, SyncStep.MANUAL_TASKS.ordinal).build())

        syncTemplates(db)

        // Queued as separate work, so its outcome does not affect the result of this run.
        ArbitraryPhotoReportSyncWorker.enqueueSyncImmediately(context)

        if (isNewSync != true) {
            // A failed Result is rethrown as NetError, so sync2wrapper treats it like any other
            // server error.
            oldManualTaskSyncUseCase.execute().onFailure {
                throw (NetError.fromException(it))
            }
        } else {
            val taskResponse = getTaskResponseForNewSync()
            handleNewSync(db, taskResponse)
        }
    }

    /**
     * Incremental download: the stored monitoring marker is sent, and after a successful response
     * the x-last-modified header replaces it. A failed request is swallowed and handled as an
     * empty list, so this step does not abort the sync. countModified == 0 means settings row 1
     * does not exist yet, so it is inserted with only the monitoring marker; otherwise only that
     * column is updated.
     */
    private suspend fun syncVideoMonitoringEvents() {

        val lastModified = settingsTasksDao.getModifiedMonitoringEvents()
        val countModified = settingsTasksDao.getCountModified()

        val response = try {
            SyncApiCallWrapper.executeApiCall {
                fetchVideoMonitoringEvents(lastModified)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown, so the coroutine still stops when the work is cancelled.
            if (e is CancellationException) throw e
            null
        }

        val eventsResponse = if (response?.isSuccessful == true) {
            val monitoringEventsModified = response
                .headers()["x-last-modified"]
            if (countModified == 0) {
                settingsTasksDao.insertAll(
                    SettingsTasks(
                        id = 1,
                        modifiedMonitoringEvents = monitoringEventsModified,
                        modified = null
                    )
                )
            } else {
                settingsTasksDao.saveModifiedMonitoringEvents(monitoringEventsModified)
            }

            // A successful response without a body yields no events, even though the new marker
            // has already been saved.
            response.body() ?: emptyList()
        } else {
            emptyList()
        }

        // map is used only for its side effects. Each event row is written before its answers, and
        // every answer is tagged with its parent's typeId.
        eventsResponse.map { response ->
            val event = VideoMonitoringEvents(
                typeId = response.typeId.toLong(),
                typeName = response.typeName
            )

            val answers = response.answers.map { answer ->
                VideoMonitoringEventsAnswers(
                    answerId = answer.answerId.toLong(),
                    answerName = answer.answerName,
                    active = answer.active,
                    modifiedAt = answer.modifiedAt,
                    typeId = response.typeId.toLong()
                )
            }

            videoMonitoringEventsDao.insertAll(event)
            videoMonitoringEventsDao.insertAllAnswers(answers)
        }
    }

    /**
     * Only a value of exactly true continues; null or false skips both downloads and both progress
     * steps.
     */
    private suspend fun syncTemplates(db: TaskDb) {
        if (systemPropertyRepository.getBooleanProperty("forms.enabled") != true) {
            return
        }

        setProgress(Data.Builder().put(SYNC_STEP_KEY, SyncStep.TEMPLATES_FORM.ordinal).build())

        val templateForms = SyncApiCallWrapper.executeApiCall {
            fetchTemplatesForm()
        }
        // The Int that each insertTemplateForm call returns is collected into an array and passed
        // to disableTemplates; a null response skips both calls.
        templateForms?.map(db::insertTemplateForm)?.apply {
            db.disableTemplates(this.toIntArray())
        }

        setProgress(Data.Builder().put(SYNC_STEP_KEY, SyncStep.TASK_TEMPLATES.ordinal).build())

        val taskTemplates = SyncApiCallWrapper.executeApiCall {
            fetchTaskTemplates()
        }
        // A null result leaves the stored task templates untouched.
        taskTemplates?.let {
            db.insertTaskTemplates(taskTemplates)
        }
    }
    /**
     * Uses the same marker scheme as the video-monitoring sync, but on the modified column. The
     * count is read here, after syncVideoMonitoringEvents has run and may already have created row
     * 1, in which case only the task marker is updated.
     */
    private suspend fun getTaskResponseForNewSync(): TasksNewResponse? {

        val lastModified = settingsTasksDao.getModified()
        val countModified = settingsTasksDao.getCountModified()
        try {
            val response = SyncApiCallWrapper.executeApiCall {
                fetchTaskResponseForNewSync(lastModified)
            }
            // Returns the body of a successful response. An unsuccessful response or a missing
            // body gives null, and so does any non-cancellation exception, which is only logged.
            return response?.takeIf { it.isSuccessful }?.let { apiResponse ->
                val taskModified = apiResponse
                    .headers()["x-last-modified"]
                if (countModified == 0) {
                    settingsTasksDao.insertAll(
                        SettingsTasks(
                            id = 1,
                            modifiedMonitoringEvents = null,
                            modified = taskModified
                        )
                    )
                } else {
                    settingsTasksDao.saveModified(taskModified)
                }
                LoggingManager.log("local modified at: $lastModified. Server modified at: $taskModified")
                apiResponse.body()?.let { tasksNewResponse ->
                    tasksNewResponse.tasks.forEach { task ->
                        LoggingManager.log("taskResponse task: ${task.log}")
                    }
                }
                apiResponse.body()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            LoggingManager.log("getTaskResponseForNewSync exception ${e.message}")
        }
        return null
    }

    private suspend fun handleNewSync(
        db: TaskDb,
        response: TasksNewResponse?,
    ) {
        // Pruning runs before the null check: a null response has null ids, so
        // removeExcessTasksAndGetActual deletes nothing and returns empty. An empty task list
        // returns only after pruning has been done.
        val availableIds = response?.availableResponseIds
        val localVersions = removeExcessTasksAndGetActual(db, availableIds)
        LoggingManager.log("actualLocalVersions: $localVersions")

        if (response == null) {
            return
        }

        val responseTasks = response.tasks

        if (responseTasks.isNullOrEmpty()) {
            return
        }

        // Each server task becomes a ManualTaskVersion holding its id, version, overdue flag and
        // per-response versions. These drive the cleanup of dependent data and the later version
        // comparison.
        val manualTasksVersions = responseTasks.map { taskResponse ->

            val taskId = taskResponse.id.toLong()
            val taskVersion = taskResponse.version.toInt()
            val overdue = taskResponse.overdue
            val responses = taskResponse.responseList.map { response ->
                Version(
                    response.id.toLong(),
                    response.version,
                    response.overdue
                )
            }

            ManualTaskVersion(
                id = taskId,
                version = taskVersion,
                overdue = overdue,
                responses = responses
            )
        }

        // The same server task ids are passed as an Int set for unsold goods, a Long set for
        // equipment and a Long list for meter data, together with the local not-closed ids where
        // the call needs them. Both photo workers are queued after the unsold-goods call.
        val unsoldTaskIds = manualTasksVersions.map { it.id.toInt() }.toHashSet()
        val notClosedManualTaskServerIds = db.notClosedManualTaskServerIds
        LoggingManager.log("localNotClosedManualTaskIds: $notClosedManualTaskServerIds")
        LoggingManager.log("manualTasksVersions: ${manualTasksVersions.joinToString("") { it.writeLog() }}")
        unsoldGoodsRepository.deleteGoodsOfDeletedTasks(unsoldTaskIds, notClosedManualTaskServerIds)
        DeleteUnsoldGoodsPhotosWorker.enqueue(context)
        DeleteRemotePhotosWorker.enqueue(context)

        val manualTasksIds = manualTasksVersions.map { it.id }.toHashSet()
        equipmentRepository.deleteEquipmentsOfDeletedTasks(manualTasksIds)
        metersDataRepository.deleteMeterDataOfDeletedManualTask(manualTasksVersions.map { it.id })

        val executableTasks = ArrayList<ExecutableTaskResponse>()
        val manualTasks = ArrayList<TaskListItem>()

        // Every response of every task is collected for the later executable-task update, and each
        // task contributes exactly one list item to updateManualTasks.
        responseTasks.forEach { responseTask ->
            executableTasks.addAll(responseTask.responseList.map { it.toExecutableTask() })
            manualTasks.addAll(listOf(responseTask.toTaskListItem()))
        }

        LoggingManager.log("manualTasks: ${manualTasks.joinToString("") { it.log }}")
        LoggingManager.log("executableTasks: $executableTasks")
        db.updateManualTasks(manualTasks)

        // This changes the Version objects inside manualTasksVersions in place, so each response
        // is compared with its task's overdue flag rather than its own.
        val responsesVersions = getNewManualTasksAndResponses(manualTasksVersions)
        LoggingManager.log("responsesVersions: ${responsesVersions.entries.joinToString("") { entry -> "ManualTask Id key:${entry.key} to ${entry.value.joinToString("") { it.log }}" }}")

        getNewExecutableTasks(
            responsesVersions,
            db,
            executableTasks
        )

        // Posted only when the server returned at least one task; the early returns above skip it.
        EventBus.getDefault().post(TaskDbSyncCounts())
    }

    /**
     * A null id list means no pruning and an empty result. Otherwise executable-task versions and
     * manual-task exemplar versions are both checked, and any whose id is missing from the server
     * set is deleted through deleteFromExecutableTaskCascade and dropped. For example, server ids
     * [5, 7] against local ids 5, 6 and 7 deletes 6 and returns versions 5 and 7. An empty list
     * deletes every local version.
     */
    suspend fun removeExcessTasksAndGetActual(
        db: TaskDb,
        availableResponseIds: List<Long>?
    ): List<Version> {
        return if (availableResponseIds ==null) {
            emptyList()
        } else {
            // The set keeps each membership check constant-time inside the loop below.
            val availableIdsSet = availableResponseIds.toSet()

            LoggingManager.log("availableResponseIds from server: $availableResponseIds")
            val localVersions = db.executableTasksVersions.toMutableList()
            localVersions.addAll(db.manualTaskExemplarVersions)

            val actualLocalVersions = localVersions.mapNotNull { version ->
                if (availableIdsSet.contains(version.id)) {
                    return@mapNotNull version
                } else {
                    LoggingManager.log("deleting task with id: ${version.id}, version: ${version.version}")
                    db.deleteFromExecutableTaskCascade(version.id)
                }
                return@mapNotNull null
            }

             // FINISH is published here, while handleNewSync still has steps left to run.
             setProgress(Data.Builder().put(SYNC_STEP_KEY, SyncStep.FINISH.ordinal).build())
             actualLocalVersions
        }
    }

    private suspend fun getNewManualTasksAndResponses(
        manualTasksVersions: List<ManualTaskVersion>,
    ): Map<Long, List<Version>> {
        // associate keeps the last entry when two tasks share an id.
        return manualTasksVersions.associate { manualTask ->
            manualTask.responses.forEach { version ->
                version.overdue = manualTask.overdue
            }
            manualTask.id to manualTask.responses
        }
    }
    /**
     * The local versions are read after updateManualTasks has run. One difference anywhere sets
     * needUpdate, and then updateExecutableTasks receives the full response list, not only the
     * entries that differ.
     */
    private suspend fun getNewExecutableTasks(
        responses: Map<Long, List<Version>>,
        db: TaskDb,
        responsesTasks: List<ExecutableTaskResponse>,
    ) {
        val localVersions = db.executableTasksVersions
        val localVersionsMap = localVersions.associateBy { it.id }

        LoggingManager.log("getNewExecutableTasks localVersionsMap: $localVersionsMap")
        val responsesIdToUpdate = mutableSetOf<Long>()
        var needUpdate = false

        // Responses from all tasks are flattened and matched to local rows by response id.
        responses.values.flatten().forEach { responseVersion ->
            val localVersion = localVersionsMap[responseVersion.id]
            LoggingManager.log("getNewExecutableTasks localVersion id: ${localVersion?.id}, localVersion overdue: ${localVersion?.overdue},\n responseVersion id: ${responseVersion.id},  responseVersion overdue: ${responseVersion.overdue}")
            if (checkNeedUpdateAndMarkOverdue(responseVersion, localVersion, responsesIdToUpdate)) {
                needUpdate = true
            }
        }

        if (needUpdate) {
            updateExecutableTasks(responsesIdToUpdate, db, responsesTasks)
        }
    }

    // A response whose version is not newer but whose overdue flag changed still needs an update;
    // its id is collected so that only the task itself, not its related data, is refreshed.
    private fun checkNeedUpdateAndMarkOverdue(
        responseVersion: Version,
        localVersion: Version?,
        responsesIdToUpdate: MutableSet<Long>
    ): Boolean {
        // For example, local version 3 not overdue against server version 3 overdue adds the id
        // and returns true. Server version 4 returns true without adding the id, and a response
        // with no local row also returns true without adding it.
        return when {
            localVersion == null -> true
            responseVersion.version > localVersion.version -> true
            responseVersion.version <= localVersion.version -> {
                if (responseVersion.overdue != localVersion.overdue) {
                    responsesIdToUpdate.add(responseVersion.id)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Every mapped response with a non-null id is written through updateExecutableTaskSingle with
     * its parent task id and true. Unsold goods and equipment are refreshed only for responses
     * whose id was not collected in responsesIdToUpdate, and UpdateGroupCounter is posted last.
     */
    private suspend fun updateExecutableTasks(
        responsesIdToUpdate: Set<Long>,
        db: TaskDb,
        responsesTasks: List<ExecutableTaskResponse>,
    ) {
        val responsesExecutable = responsesTasks.map { it.toExecutableTask() }
        LoggingManager.log("responsesExecutable: $responsesExecutable")

        responsesExecutable.forEach { executable ->
            executable.id?.let { id ->
                db.updateExecutableTaskSingle(
                    executable,
                    executable.taskId.toLong(),
                    true
                )
            }
        }

        // For example, with {12} collected, responses 11 and 12 reduce to [11], so response 12
        // keeps its current unsold goods and equipment.
        val responsesWithoutOverdue = responsesTasks.filter { it.id.toLong() !in responsesIdToUpdate }

        LoggingManager.log("responsesWithoutOverdue: $responsesWithoutOverdue")
        updateExecutableTasksData(responsesWithoutOverdue)

        EventBus.getDefault().post(UpdateGroupCounter())
    }
    /**
     * Unsold goods are saved before equipment, and each save is skipped when no response carries
     * that kind of data.
     */
    private suspend fun updateExecutableTasksData(
        responsesTasks: List<ExecutableTaskResponse>
    ) {

        updateUnsoldGoods(responsesTasks)
        updateEquipments(responsesTasks)
    }

    private suspend fun updateUnsoldGoods(responsesTasks: List<ExecutableTaskResponse>) {
        // Keys are response ids. Responses with null unsoldGoods are dropped, while an empty list
        // still produces an entry with no goods; toMap keeps the last entry for a duplicate id.
        val unsoldGoodsMap = responsesTasks
            .mapNotNull { response ->
                response.unsoldGoods?.let { unsoldGoods ->
                    response.id to unsoldGoods.map {
                        LoggingManager.log("updateUnsoldGoods ExecutableTaskResponse id: ${response.id}, unsoldGood: ${it.log}")
                        it.toUnsoldGoodDBO(response.id, response.taskId)
                    }
                }
            }.toMap()
        LoggingManager.log("updateUnsoldGoods map size = ${unsoldGoodsMap.size}")
        if (unsoldGoodsMap.isNotEmpty()) {
            unsoldGoodsRepository.saveUnsoldGoods(unsoldGoodsMap)
        }
    }

    private suspend fun updateEquipments(responsesTasks: List<ExecutableTaskResponse>) {
        // Same shape as updateUnsoldGoods but with Long keys; return@mapNotNull null drops
        // responses whose equipments is null.
        val equipmentMap = responsesTasks.mapNotNull { response ->
            (response.equipments ?: return@mapNotNull null)
                .map { it.toEquipmentDBO(response.id.toLong(), response.taskId.toLong()) }
                .let { response.id.toLong() to it }
        }.toMap()
        if (equipmentMap.isNotEmpty()) {
            equipmentRepository.saveEquipments(equipmentMap)
        }
    }

    /**
     * The channel is silent (IMPORTANCE_NONE) and private on the lock screen. Creating it again on
     * every run is allowed, because the platform does not add a second channel for an existing id.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel()
    {
        val notificationChannel = NotificationChannel(CHANNEL_ID,"Synchronization", NotificationManager.IMPORTANCE_NONE )
            .apply {
                lightColor = Color.BLUE
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    companion object {
        /**
         * Used both as the work tag and as the unique work name in startWorker, which ties
         * isWorkInProgress to the same requests.
         */
        @JvmField
        val TAG: String = ManualTaskSyncWorker::class.java.simpleName
        private const val CHANNEL_ID = "SYNC_CHANNEL"
        private const val SYNC_STEP_KEY = "sync_step"
        private const val DEFAULT_MINUTES_INTERVAL = 10
        private const val IS_STARTED_FROM_FULL_SYNC_KEY = "IS_STARTED_FROM_FULL_SYNC_KEY"
        private const val MILLISECONDS_IN_MINUTE = 60_000


        /**
         * Foreground Service ID
         */
        private const val MT_SERVICE_ID = 3

        /**
         * Work tagged with TAG counts as in progress when it is running, enqueued or blocked.
         * get() waits synchronously on the WorkManager future and so blocks the calling thread;
         * any exception is printed and the result is false.
         */
        @JvmStatic
        fun isWorkInProgress(context: Context): Boolean {
            var running = false
            val workManager = WorkManager.getInstance(context)
            val lstStatuses = workManager.getWorkInfosByTag(TAG)
            try {
                val workInfoList = lstStatuses.get()
                workInfoList.firstOrNull {
                    WorkInfo.State.RUNNING == it.state ||
                            WorkInfo.State.ENQUEUED == it.state ||
                            WorkInfo.State.BLOCKED == it.state
                }?.let {
                    running = true
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
            return running
        }

        @JvmStatic
        @JvmOverloads
        fun startWorker(context: Context, startedFromFullSync: Boolean = false) {
            LoggingManager.log("Manual Sync Started")
            OneTimeWorkRequest
                .Builder(ManualTaskSyncWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(TAG)
                .setInputData(
                    Data.Builder()
                        .put(IS_STARTED_FROM_FULL_SYNC_KEY, startedFromFullSync)
                        .build(),
                )
                .build()
                .let { request ->
                    WorkManager.getInstance(context).enqueueUniqueWork(TAG,
                        ExistingWorkPolicy.KEEP, request)
                }
        }
    }

    /**
     * Inspectors are checked before region-level users, and anyone not authorized gets 10 minutes.
     * A missing or non-positive property also falls back to 10, e.g. an ssb value of 0 gives 10
     * and a value of 5 gives 5.
     */
    private fun getGeolocationFrequency(): Int {
        return when {
            appSettings.isAuthorized() && UserRole.isInspector(appSettings) -> {
                val frequency = systemPropertyRepository.getIntegerProperty("ssb.geoposition.frequency")
                frequency?.takeIf { it > 0 } ?: DEFAULT_MINUTES_INTERVAL
            }
            appSettings.isAuthorized() && appSettings.level == UserLevel.REGION -> {
                val frequency = systemPropertyRepository.getIntegerProperty("mpp.geoposition.frequency")
                frequency?.takeIf { it > 0 } ?: DEFAULT_MINUTES_INTERVAL
            }
            else -> DEFAULT_MINUTES_INTERVAL
        }
    }
}
