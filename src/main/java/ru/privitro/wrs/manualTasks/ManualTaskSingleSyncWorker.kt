/*
 * Synchronizes one manual task with the server as a WorkManager background job. startWorker
 * enqueues a unique expedited request keyed by the task id. doWork reads that id and runs sync2
 * through sync2wrapper, which turns network errors into EventBus messages and a false result.
 * sync2 first sends the account, system properties, permissions and the task's queued attachments,
 * comments and statuses. If the server version is newer than the saved one, it downloads the task
 * and its child tasks into TaskDb and the unsold goods, equipment, meter and expiration date
 * repositories, and the outcome is broadcast as TasksLoaded.
 */
package ru.privitro.wrs.manualTasks

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.analytics.FirebaseAnalytics
import de.greenrobot.event.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit.RetrofitError
import retrofit2.HttpException
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCase
import ru.privitro.wrs.core.legacy.eventbus.ReauthRequired
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.core.net.model.Version
import ru.privitro.wrs.core.util.DebugLogger
import ru.privitro.wrs.core.util.NotificationUtil
import ru.privitro.wrs.event.ShowSnack
import ru.privitro.wrs.event.UpdateGroupCounter
import ru.privitro.wrs.expirationdates.data.ExpirationDateGoodsMapper
import ru.privitro.wrs.expirationdates.domain.repository.IExpirationDateGoodsRepository
import ru.privitro.wrs.manualTasks.event.TasksLoaded
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.reporting.data.EquipmentRepository
import ru.privitro.wrs.reporting.data.toEquipmentDBO
import ru.privitro.wrs.repository.MetersDataRepository
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository
import ru.privitro.wrs.unsoldgoods.data.toUnsoldGoodDBO
import ru.privitro.wrs.util.CrashlyticsWrapper
import ru.privitro.wrs.util.Logger

/**
 * Repositories and use cases come lazily from Koin through inject. The constructor context is also
 * used for analytics, notifications and the connectivity check.
 */
class ManualTaskSingleSyncWorker(private val context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters), KoinComponent {

    companion object {
        private const val CHANNEL_ID = "SYNC_CHANNEL"
        /**
         * Notification id that getForegroundInfo pairs with the sync notification.
         */
        private const val MT_SINGLE_SERVICE_ID = 8
        val TAG = ManualTaskSingleSyncWorker::class.java.simpleName
        /**
         * Key of the input Data entry that carries the task id; doWork falls back to -1 when it is
         * absent.
         */
        const val EXTRA_TASK_ID = "taskId"

        /**
         * The unique name is built from TAG and the id, so taskId 42 gives
         * "ManualTaskSingleSyncWorker-42". With KEEP, a second call for the same id is ignored
         * while the first request is still pending or running. When the expedited quota is
         * exhausted, the request runs as ordinary work.
         */
        fun startWorker(context: Context, taskId: Long) {
            val data = Data.Builder()
                .putLong(EXTRA_TASK_ID, taskId)
                .build()

            val request = OneTimeWorkRequest.Builder(ManualTaskSingleSyncWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .addTag(TAG)
                .setInputData(data)
                .build()

            WorkManager
                .getInstance(context)
                .enqueueUniqueWork("$TAG-$taskId", ExistingWorkPolicy.KEEP, request)
        }
    }

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val unsoldGoodsRepository: UnsoldGoodsRepository by inject()
    private val equipmentRepository: EquipmentRepository by inject()
    private val metersDataRepository: MetersDataRepository by inject()
    private val expirationDateGoodsRepository: IExpirationDateGoodsRepository by inject()
    private val systemPropertyRepository: SystemPropertyRepository by inject()
    private val expirationDateGoodsMapper: ExpirationDateGoodsMapper by inject()
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase by inject()

    private val updateSystemPropertiesUseCase: UpdateSystemPropertiesUseCase by inject()

    /**
     * Set in doWork before sync2 reads it. The default -1 makes sync2 return at once, and the run
     * still counts as a success.
     */
    var taskId: Long = -1

    override suspend fun doWork(): Result {
        logStartWorkerEvent()

        // Notification channels exist only from API 26. Creating an already existing channel id
        // again is allowed by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID, "Synchronization")
        }
        taskId = inputData.getLong(EXTRA_TASK_ID, -1)
        val result = sync2wrapper()
        // Posted on every outcome. When sync2 has already posted TasksLoaded(true) itself,
        // listeners receive the event twice.
        EventBus.getDefault().post(TasksLoaded(result))
        return if (result) Result.success() else Result.failure()
    }

    /**
     * WorkManager asks for this foreground notification when an expedited request has to run as a
     * foreground service.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification =
            NotificationUtil.createServiceNotification(context, ru.fixprice.fpa.android.R.string.fpa_start_sync_service, "Synchronization", null)
        return ForegroundInfo(MT_SINGLE_SERVICE_ID, notification)
    }

    private fun logStartWorkerEvent() {
        DebugLogger.i(TAG, "$TAG work started")
        val bundle = Bundle()
        bundle.putString("worker_name", TAG)
        analytics.logEvent(TAG, bundle)
    }

    /**
     * Returns false when there is no network or when a NetError, RetrofitError, HttpException or
     * NullPointerException is caught; any other exception propagates to WorkManager. For NetError,
     * the code picks the reaction: "no_connection" shows a snack, "reauth" posts ReauthRequired,
     * and any other code shows a server error snack and is logged to Crashlytics.
     */
    private suspend fun sync2wrapper(): Boolean {
        if (!isNetworkAvailable()) {
            EventBus.getDefault().post(ShowSnack(ru.fixprice.fpa.android.R.string.fpa_no_connection))
            return false
        }
        try {
            sync2()
        } catch (e: NetError) {
            if ("no_connection" == e.code) {
                EventBus.getDefault()
                    .post(ShowSnack(e.getErrorMessage(context, ru.fixprice.fpa.android.R.string.fpa_no_connection)))
            } else if ("reauth" == e.code) {
                EventBus.getDefault().post(ReauthRequired())
            } else {
                EventBus.getDefault()
                    .post(ShowSnack(e.getErrorMessage(context, ru.fixprice.fpa.android.R.string.fpa_message_common_server_error)))
                CrashlyticsWrapper.logException(Exception("Tasks sync error: " + e.code))
            }
            return false
        } catch (e: RetrofitError) {
            EventBus.getDefault().post(TasksLoaded(false))
            return false
        } catch (e: HttpException) {
            EventBus.getDefault().post(TasksLoaded(false))
            return false
        } catch (e: NullPointerException) {
            EventBus.getDefault().post(TasksLoaded(false))
            return false
        }
        return true
    }

    @Throws(NetError::class)
    private suspend fun sync2() {
        // The order below matters: the outgoing steps finish before the server version is
        // requested and before local rows are replaced.
        if (taskId < 0) return
        val db = TaskDb.getInstance()
        val helper = ManualTaskSyncHelper(checkNetworkAvailableUseCase)
        helper.updateAccount()
        updateSystemPropertiesUseCase.execute()
        helper.updatePermissions()

        helper.sendSingleMTExecutorAttachmentsQueue(taskId)
        helper.sendSingleMTCommentsQueue(taskId)
        helper.sendSingleMTStatusQueue(taskId)

        // A null property is treated as disabled. Each template form is inserted, and the
        // resulting ids are then passed together to disableTemplates.
        var isFormsEnabled = systemPropertyRepository.getBooleanProperty("forms.enabled")
        if (isFormsEnabled != null && isFormsEnabled) {
            WrsNet.getSession().templatesForm?.let {
                val listOfIds = IntArray(it.size)
                for (i in 0..it.size - 1) {
                    listOfIds[i] = db.insertTemplateForm(it[i])
                }
                db.disableTemplates(listOfIds)
            }
        }

        // Only the first entry of taskVersions is read. A null entry means the server has no
        // version for the task, so the local task and its exemplars are cascade-deleted and the
        // sync counts as successful.
        val singleTaskVersionResponse = WrsNet.getSession().getManualSingleTaskVersion(taskId)
        val response: Version? = singleTaskVersionResponse.taskVersions[0]
        val savedTask = db.getOneManualTaskVersion(taskId)

        if (response == null) {
            Logger.l("SingleManualTaskSync, will delete task id -> ${savedTask.id}")
            db.deleteFromManualTaskCascade(taskId)
            db.deleteFromManualTaskExemplarsCascade(taskId)
            EventBus.getDefault().post(TasksLoaded(true))
            return
        }
        var tasks = ArrayList<TaskListItem>()
        // Versions are compared as Int values. For example, server 5 against saved 4 triggers the
        // download. An equal or lower server version leaves tasks empty, so sync2 returns below
        // without posting TasksLoaded.
        if (response.version.toInt() > savedTask.version.toInt()) {
            val pageSize = 10
            var pageNum = 0
            var hasNext: Boolean
            // Pages of 10 are filtered by this task id and fetched until the response marks the
            // last page. The next page number is taken from the response's pageNumber plus one,
            // not from a local counter, and each non-null page is stored in TaskDb right away.
            do {
                val responseTasks = WrsNet.getSession().getTasksList(pageSize, pageNum, taskId.toString())
                responseTasks.tasks?.let { tasks.addAll(it) }
                if (responseTasks.tasks != null) db.updateManualTasks(responseTasks.tasks)
                pageNum = responseTasks.pageNumber + 1
                hasNext = !responseTasks.last
            } while (hasNext)
        }
        if (tasks.isNotEmpty()) {
            tasks.forEach { task ->
                if ((task.periodic != null && task.periodic!!)) return@forEach
                if (task.isCleaning) return@forEach
                val taskList = ArrayList<ExecutableTask>()
                val pageSize = 30
                var pageNum = 0
                var hasNext: Boolean
                // Child tasks are paged 30 at a time using the same last-flag loop, and all pages
                // are collected before anything is stored.
                do {
                    val taskResponse =
                        WrsNet.getSession().getTaskChildrenSync(task.id.toInt().toLong(), pageSize, pageNum)
                    taskList.addAll(taskResponse.tasks)
                    pageNum = taskResponse.pageNumber + 1
                    hasNext = !taskResponse.last
                } while (hasNext)
                // An empty child list skips every repository update. Meter data is refreshed only
                // for the METER task type, while equipment and expiration dates are refreshed for
                // every type.
                if (taskList.isNotEmpty()) {
                    db.updateExecutableTask(taskList, task.id.toLong(), true)
                    updateUnsoldGoods(task.id.toInt(), taskList)
                    if (TaskTypeE.fromString(task.taskType) == TaskTypeE.METER) {
                        updateMetersData(task.id.toInt().toLong(), taskList)
                    }
                    updateEquipments(task.id.toInt().toLong(), taskList)
                    updateExpirationDateGoods(task.id.toInt().toLong(), taskList)
                }
                // Posted once for each task that was not skipped, even when it had no children.
                EventBus.getDefault().post(UpdateGroupCounter())
            }
        } else return
        EventBus.getDefault().post(TasksLoaded(true))
    }

    /**
     * Builds a map from child task id to its unsold goods converted to DBOs, skipping children
     * with a null list. If two children share an id, associate keeps the last one. Nothing is
     * saved when no child has goods.
     */
    private suspend fun updateUnsoldGoods(taskId: Int, list: ArrayList<ExecutableTask>) {
        val tasks = list.filter { it.unsoldGoods != null }
        val map = tasks.associate { task ->
            Pair(task.id, task.unsoldGoods.map { it.toUnsoldGoodDBO(task.id.toInt(), taskId) })
        }

        if (map.isNotEmpty()) {
            DebugLogger.d("UNSOLD_GOODS", "ManualTaskSingleSyncWorker.updateUnsoldGoods(). Size = ${map.size}")

            unsoldGoodsRepository.saveUnsoldGoods(map)
        }
    }

    /**
     * Same pattern as updateUnsoldGoods, with the map keyed by the child id as a Long and each
     * equipment tagged with the parent task id.
     */
    private suspend fun updateEquipments(taskId: Long, list: ArrayList<ExecutableTask>) {
        val tasks = list.filter { it.equipments != null }
        val map = tasks.associate { task ->
            val id = task.id.toInt().toLong()
            Pair(id, task.equipments.map { it.toEquipmentDBO(id, taskId) })
        }

        if (map.isNotEmpty()) {
            DebugLogger.d("EQUIPMENT", "ManualTaskSingleSyncWorker.updateEquipments(). Size = ${map.size} ")

            equipmentRepository.saveEquipments(map)
        }
    }

    /**
     * Maps every child id to the parent task id, including children without meter data. For
     * example, children 7 and 8 of task 3 give {7=3, 8=3}.
     */
    private suspend fun updateMetersData(taskId: Long, list: ArrayList<ExecutableTask>) {
        metersDataRepository.updateMetersDataFromResponse(list.map { it.id.toInt().toLong() }.associateWith { taskId })
    }

    /**
     * Each map value pairs the mapped entity with the raw expirationDate from the response. As in
     * the other helpers, children with a null list are left out, and an empty map saves nothing.
     */
    private suspend fun updateExpirationDateGoods(taskId: Long, list: ArrayList<ExecutableTask>) {
        val map = list.filter { it.expirationDateGoods != null }.associate { task ->
            val id = task.id.toInt().toLong()
            id to task.expirationDateGoods.map { Pair(expirationDateGoodsMapper.responseToEntity(it, id, taskId), it.expirationDate) }
        }

        if (map.isNotEmpty()) {
            DebugLogger.d("EXPIRATION_DATE_GOODS", "ManualTaskSyncWorker.updateExpirationDateGoods(). Size = ${map.size} ")

            expirationDateGoodsRepository.updateExpirationDateGoods(map)
        }
    }

    /**
     * IMPORTANCE_NONE keeps the channel silent and hidden. VISIBILITY_PRIVATE hides the
     * notification's content on the lock screen.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_NONE
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(channel)
        return channelId
    }

    /**
     * Returns true whenever ConnectivityManager reports an active network. No request is made to
     * the server.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null
    }
}
